/*
 * Binds dialog_common, whose views cover a title, a content text, an agree and disagree button
 * row, a rename field with a clear icon and a contact block, all under one FrameLayout root.
 * inflate creates the tree and forwards the root to bind. bind resolves all twelve children in
 * declaration order and only then calls the private constructor, so each field is non-null once an
 * instance exists. One binding type holds every section; this class does not choose which of them
 * are visible.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  /**
   * Held by reference only; this class reads or writes no text in it.
   */
  @NonNull
  public final EditText etRename;

  /**
   * frameRenameEdit and ivEditClear sit beside etRename in the rename section; the binding keeps
   * them as separate fields so callers need no lookups.
   */
  @NonNull
  public final FrameLayout frameRenameEdit;

  @NonNull
  public final ImageView ivEditClear;

  /**
   * Two LinearLayouts: linearBtn for the button row and linearDialogContact for the contact block,
   * going by their ids.
   */
  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearDialogContact;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOnlineContact;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, after all twelve lookups succeeded.
   */
  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull EditText etRename,
      @NonNull FrameLayout frameRenameEdit, @NonNull ImageView ivEditClear,
      @NonNull LinearLayout linearBtn, @NonNull LinearLayout linearDialogContact,
      @NonNull TextView tvContactPhone, @NonNull TextView tvContent,
      @NonNull TextView tvOnlineContact, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.etRename = etRename;
    this.frameRenameEdit = frameRenameEdit;
    this.ivEditClear = ivEditClear;
    this.linearBtn = linearBtn;
    this.linearDialogContact = linearDialogContact;
    this.tvContactPhone = tvContactPhone;
    this.tvContent = tvContent;
    this.tvOnlineContact = tvOnlineContact;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the layout's own root comes back; when attachToParent is true the root is
   * added afterwards and parent must then be non-null.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Example: if et_rename is missing, btn_agree and
    // btn_disagree are found, id becomes R.id.et_rename, the break fires, and the message reads
    // "Missing required view with ID: " followed by the package:id/et_rename name.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.et_rename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.frame_rename_edit;
      FrameLayout frameRenameEdit = ViewBindings.findChildViewById(rootView, id);
      if (frameRenameEdit == null) {
        break missingId;
      }

      id = R.id.iv_edit_clear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linear_dialog_contact;
      LinearLayout linearDialogContact = ViewBindings.findChildViewById(rootView, id);
      if (linearDialogContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_online_contact;
      TextView tvOnlineContact = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Even this plain View is required; its absence aborts bind like any widget.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogCommonBinding((FrameLayout) rootView, btnAgree, btnDisagree, etRename,
          frameRenameEdit, ivEditClear, linearBtn, linearDialogContact, tvContactPhone, tvContent,
          tvOnlineContact, tvTitle, viewLine);
    }
    // Converts the recorded int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
