/*
 * Gives typed access to the rename-recording dialog: agree and disagree buttons plus a title
 * TextView, an EditText, an ImageView, a FrameLayout and a LinearLayout. bind resolves all seven
 * child views in one pass and either returns a fully populated instance or throws, so no field is
 * left null. The two inflate overloads differ only in how the root is created and optionally
 * attached before bind runs.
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

public final class DialogRenameRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final FrameLayout frameRenameEdit;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final TextView tvTitle;

  private DialogRenameRecordingBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull EditText etRename,
      @NonNull FrameLayout frameRenameEdit, @NonNull ImageView ivEditClear,
      @NonNull LinearLayout linearBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.etRename = etRename;
    this.frameRenameEdit = frameRenameEdit;
    this.ivEditClear = ivEditClear;
    this.linearBtn = linearBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be resolved for
    // that parent; the addView below then attaches it, so parent must not be null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rename_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameRecordingBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order; the first null breaks out of the labeled block with id
    // naming the missing view, and the later views are not searched.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException unless
      // the layout root is a FrameLayout.
      return new DialogRenameRecordingBinding((FrameLayout) rootView, btnAgree, btnDisagree,
          etRename, frameRenameEdit, ivEditClear, linearBtn, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
