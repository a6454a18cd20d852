/*
 * Binds the password-change screen layout. inflate builds the tree from
 * R.layout.fragment_modify_pwd and passes it to bind. bind looks up twelve required views in a
 * fixed order, wraps the included top bar in a LayoutTopBarBinding, and only then calls the
 * private constructor. The first id not found ends binding with a NullPointerException that names
 * it; otherwise callers read the views through the public final fields and getRoot.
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
import cn.torrivex.sound_recorder.widget.VerCodeTextView;

public final class FragmentModifyPwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final VerCodeTextView getCode;

  @NonNull
  public final ImageView ivPwdIsVisible1;

  @NonNull
  public final ImageView ivPwdIsVisible2;

  @NonNull
  public final LinearLayout linearCode;

  @NonNull
  public final LinearLayout linearConfirmPwd;

  @NonNull
  public final LinearLayout linearPwd;

  /**
   * Holds a nested binding rather than a view; the top bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentPhone;

  /**
   * Stores the arguments as given with no checks; bind finds each one before calling.
   */
  private FragmentModifyPwdBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etCode, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull VerCodeTextView getCode, @NonNull ImageView ivPwdIsVisible1,
      @NonNull ImageView ivPwdIsVisible2, @NonNull LinearLayout linearCode,
      @NonNull LinearLayout linearConfirmPwd, @NonNull LinearLayout linearPwd,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.getCode = getCode;
    this.ivPwdIsVisible1 = ivPwdIsVisible1;
    this.ivPwdIsVisible2 = ivPwdIsVisible2;
    this.linearCode = linearCode;
    this.linearConfirmPwd = linearConfirmPwd;
    this.linearPwd = linearPwd;
    this.topBar = topBar;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachment is done by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // For example, with et_confirm_pwd and et_new_pwd both absent, id is R.id.et_confirm_pwd when
    // the block exits, so the message names only that view.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.get_code;
      VerCodeTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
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

      id = R.id.linear_code;
      LinearLayout linearCode = ViewBindings.findChildViewById(rootView, id);
      if (linearCode == null) {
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
      // Looked up as a plain View because it is only handed to LayoutTopBarBinding.bind; the typed
      // top-bar views come from that binding.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before tv_current_phone is checked, so this call happens even if binding later fails
      // on that lookup.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // after all lookups succeed.
      return new FragmentModifyPwdBinding((FrameLayout) rootView, btnSubmit, etCode, etConfirmPwd,
          etNewPwd, getCode, ivPwdIsVisible1, ivPwdIsVisible2, linearCode, linearConfirmPwd,
          linearPwd, binding_topBar, tvCurrentPhone);
    }
    // Only reached by break; the name comes back in package:id/entry form, for example one ending
    // in :id/tv_current_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
