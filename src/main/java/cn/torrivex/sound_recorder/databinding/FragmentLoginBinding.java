/*
 * Binds the fragment_login layout to typed fields. Both inflate overloads hand the inflated root
 * to bind, which finds ten required children in a fixed order and passes them to the private
 * constructor. One child, topBar, is wrapped in LayoutTopBarBinding, so its views are reached
 * through a nested binding rather than directly. Instances do not change after creation, and a
 * layout missing any listed id fails at binding time with an exception that names that id.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLocalLogin;

  @NonNull
  public final Button btnOtherLogin;

  @NonNull
  public final CheckBox checkAgree;

  /**
   * A FrameLayout child separate from the root FrameLayout held in rootView; bind finds this one
   * by id, while the root is the view passed in.
   */
  @NonNull
  public final FrameLayout frameCheck;

  @NonNull
  public final LinearLayout linearPrivacy;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvLocalPhone;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSlogan;

  /**
   * Called only from bind after every lookup has succeeded, so no argument arrives as null.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLocalLogin,
      @NonNull Button btnOtherLogin, @NonNull CheckBox checkAgree, @NonNull FrameLayout frameCheck,
      @NonNull LinearLayout linearPrivacy, @NonNull SwipeRefreshLayout swipe,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvLocalPhone,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLocalLogin = btnLocalLogin;
    this.btnOtherLogin = btnOtherLogin;
    this.checkAgree = checkAgree;
    this.frameCheck = frameCheck;
    this.linearPrivacy = linearPrivacy;
    this.swipe = swipe;
    this.topBar = topBar;
    this.tvLocalPhone = tvLocalPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than by the inflater, so the returned root is the
    // layout's FrameLayout; a true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // break skips the return with id still holding the failed lookup. For example, if
    // btn_local_login and btn_other_login are found but check_agree is not, the exception names
    // check_agree, even if later views are also missing.
    missingId: {
      id = R.id.btn_local_login;
      Button btnLocalLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalLogin == null) {
        break missingId;
      }

      id = R.id.btn_other_login;
      Button btnOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherLogin == null) {
        break missingId;
      }

      id = R.id.check_agree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.linear_privacy;
      LinearLayout linearPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // topBar is checked for null before being wrapped, so the nested bind always gets a real
      // view.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_local_phone;
      TextView tvLocalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPhone == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout with any other root class throws
      // ClassCastException here, after every child has been found.
      return new FragmentLoginBinding((FrameLayout) rootView, btnLocalLogin, btnOtherLogin,
          checkAgree, frameCheck, linearPrivacy, swipe, binding_topBar, tvLocalPhone, tvPrivacy,
          tvSlogan);
    }
    // Reached only through break; getResourceName turns the failed id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
