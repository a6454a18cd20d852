/*
 * Binds the fragment_login_modify_pwd layout. The two inflate overloads produce the view tree and
 * pass its root to bind, which finds nine required children and gives them to the private
 * constructor. topBar is stored as a LayoutTopBarBinding, so its views are reached through that
 * nested object. Each field is final, and a layout without any of these ids fails when bind runs,
 * with an exception naming the missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentLoginModifyPwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  /**
   * Numbered 1 and 2 by id only; nothing in this class pairs either icon with etNewPwd or
   * etConfirmPwd, so that pairing is left to the layout and the calling code.
   */
  @NonNull
  public final ImageView ivPwdIsVisible1;

  @NonNull
  public final ImageView ivPwdIsVisible2;

  @NonNull
  public final LinearLayout linearConfirmPwd;

  @NonNull
  public final LinearLayout linearPwd;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all nine
   * lookups have returned non-null views.
   */
  private FragmentLoginModifyPwdBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull ImageView ivPwdIsVisible1, @NonNull ImageView ivPwdIsVisible2,
      @NonNull LinearLayout linearConfirmPwd, @NonNull LinearLayout linearPwd,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.ivPwdIsVisible1 = ivPwdIsVisible1;
    this.ivPwdIsVisible2 = ivPwdIsVisible2;
    this.linearConfirmPwd = linearConfirmPwd;
    this.linearPwd = linearPwd;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginModifyPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order written, and break leaves id at the first failure. If btn_submit
    // and et_new_pwd are both missing, only btn_submit is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.iv_pwd_is_visible1;
      ImageView ivPwdIsVisible1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible1 == null) {
        break missingId;
      }

      id = R.id.iv_pwd_is_visible2;
      ImageView ivPwdIsVisible2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible2 == null) {
        break missingId;
      }

      id = R.id.linear_confirm_pwd;
      LinearLayout linearConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearConfirmPwd == null) {
        break missingId;
      }

      id = R.id.linear_pwd;
      LinearLayout linearPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearPwd == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // topBar is confirmed non-null before this nested bind, which gives the field that bar's
      // typed children.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The root must be a FrameLayout; any other class throws ClassCastException, and only after
      // every child lookup has succeeded.
      return new FragmentLoginModifyPwdBinding((FrameLayout) rootView, btnCancel, btnSubmit,
          etConfirmPwd, etNewPwd, ivPwdIsVisible1, ivPwdIsVisible2, linearConfirmPwd, linearPwd,
          binding_topBar);
    }
    // Reached only through break; the resource name gives the message a readable package:type/name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
