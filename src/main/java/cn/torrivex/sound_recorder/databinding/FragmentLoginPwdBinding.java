/*
 * Binds the password-login screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_login_pwd, optionally adds it to a parent, then hands it to bind. bind looks
 * up each required child by id in a fixed order and wraps the included top bar in its own
 * LayoutTopBarBinding. Only after every lookup succeeds does it pass them all to the private
 * constructor. Callers then read the public final fields and getRoot, and each instance holds the
 * views of the single tree it was bound to.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

/**
 * Every field is assigned once by the private constructor, which only bind calls after all lookups
 * pass, so a caller never holds a half-filled binding or a null view.
 */
public final class FragmentLoginPwdBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to FrameLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HuaweiIdAuthButton btnHuaweiLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwdCode;

  @NonNull
  public final FrameLayout frameCheck;

  @NonNull
  public final VerCodeTextView getCode;

  @NonNull
  public final ImageView ivPwdIsVisible;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout linearPrivacy;

  /**
   * Not a raw view: the included top bar is wrapped in its own binding, so its children are
   * reached through topBar's fields rather than through fields here.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvTips;

  /**
   * Plain field assignment with no checks; bind is responsible for having found every argument
   * first.
   */
  private FragmentLoginPwdBinding(@NonNull FrameLayout rootView,
      @NonNull HuaweiIdAuthButton btnHuaweiLogin, @NonNull Button btnLogin,
      @NonNull CheckBox checkAgree, @NonNull EditText etPhone, @NonNull EditText etPwdCode,
      @NonNull FrameLayout frameCheck, @NonNull VerCodeTextView getCode,
      @NonNull ImageView ivPwdIsVisible, @NonNull ImageView ivWechatLogin,
      @NonNull LinearLayout linearPrivacy, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvCodeLogin, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPwdLogin, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnHuaweiLogin = btnHuaweiLogin;
    this.btnLogin = btnLogin;
    this.checkAgree = checkAgree;
    this.etPhone = etPhone;
    this.etPwdCode = etPwdCode;
    this.frameCheck = frameCheck;
    this.getCode = getCode;
    this.ivPwdIsVisible = ivPwdIsVisible;
    this.ivWechatLogin = ivWechatLogin;
    this.linearPrivacy = linearPrivacy;
    this.topBar = topBar;
    this.tvAgreement = tvAgreement;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPrivacy = tvPrivacy;
    this.tvPwdLogin = tvPwdLogin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater uses parent only to build layout
    // params for the root; attachment is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in this fixed order and stop at the first absent id. For example, if
    // btn_huawei_login is present but btn_login is not, id holds R.id.btn_login when the block is
    // left, and the message names btn_login even if later views are also missing.
    missingId: {
      id = R.id.btn_huawei_login;
      // findChildViewById searches the root's descendants, and assigning to a typed local casts
      // the result, so a view with this id but another class fails with ClassCastException rather
      // than the missing-view error.
      HuaweiIdAuthButton btnHuaweiLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnHuaweiLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_agree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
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

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.get_code;
      VerCodeTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.iv_pwd_is_visible;
      ImageView ivPwdIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.linear_privacy;
      LinearLayout linearPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is wrapped before tv_agreement and the later ids are checked, so anything
      // LayoutTopBarBinding.bind throws surfaces ahead of those lookups.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // FrameLayout throws ClassCastException instead of the missing-view message.
      return new FragmentLoginPwdBinding((FrameLayout) rootView, btnHuaweiLogin, btnLogin,
          checkAgree, etPhone, etPwdCode, frameCheck, getCode, ivPwdIsVisible, ivWechatLogin,
          linearPrivacy, binding_topBar, tvAgreement, tvCodeLogin, tvForgetPwd, tvPrivacy,
          tvPwdLogin, tvTips);
    }
    // Reached only via break; getResourceName turns the int id into a name of the form
    // package:id/entry, for example one ending in :id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception propagates to whoever inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
