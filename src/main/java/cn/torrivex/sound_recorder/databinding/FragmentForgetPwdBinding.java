/*
 * Binds the forgotten-password layout to nine non-null fields: a Button, two EditTexts, a
 * VerCodeTextView, two ImageViews, a LinearLayout, a TextView and a nested LayoutTopBarBinding.
 * Both inflate overloads inflate R.layout.fragment_forget_pwd and end in bind. bind checks the ids
 * in a fixed order, builds the nested top-bar binding when its view is found, and throws a
 * NullPointerException naming the first missing id. getRoot returns the FrameLayout root.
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

public final class FragmentForgetPwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwdCode;

  /**
   * Typed as the app's VerCodeTextView, so the view under get_code must be that class or a
   * subclass for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final VerCodeTextView getCode;

  @NonNull
  public final ImageView ivPwdIsVisible1;

  @NonNull
  public final ImageView ivPwdIsVisible2;

  @NonNull
  public final LinearLayout linearCode;

  /**
   * Holds the nested binding built from the view under R.id.topBar, not that view itself.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all nine lookups have succeeded, so no field is null.
   */
  private FragmentForgetPwdBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPhone, @NonNull EditText etPwdCode, @NonNull VerCodeTextView getCode,
      @NonNull ImageView ivPwdIsVisible1, @NonNull ImageView ivPwdIsVisible2,
      @NonNull LinearLayout linearCode, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhone = etPhone;
    this.etPwdCode = etPwdCode;
    this.getCode = getCode;
    this.ivPwdIsVisible1 = ivPwdIsVisible1;
    this.ivPwdIsVisible2 = ivPwdIsVisible2;
    this.linearCode = linearCode;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root. When attachToParent is true, the
    // root is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: btn_submit, et_phone, et_pwd_code, get_code, iv_pwd_is_visible1,
    // iv_pwd_is_visible2, linear_code, topBar, tv_title. For example, if both iv_pwd_is_visible
    // ids are absent, the loop breaks at the first, and only iv_pwd_is_visible1 is named in the
    // exception.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd_code;
      EditText etPwdCode = ViewBindings.findChildViewById(rootView, id);
      if (etPwdCode == null) {
        break missingId;
      }

      id = R.id.get_code;
      // The generic lookup casts to VerCodeTextView. A plain TextView under this id would throw
      // ClassCastException rather than be reported as missing.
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

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Built before tv_title is checked. If tv_title then turns out to be missing, this nested
      // binding is dropped and the exception names tv_title.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a FrameLayout.
      return new FragmentForgetPwdBinding((FrameLayout) rootView, btnSubmit, etPhone, etPwdCode,
          getCode, ivPwdIsVisible1, ivPwdIsVisible2, linearCode, binding_topBar, tvTitle);
    }
    // Resolves the failing id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
