/*
 * Binds the account screen layout. inflate builds the tree from R.layout.fragment_mine, optionally
 * adds it to a parent and calls bind. bind fetches fifteen required child views by id and
 * constructs the binding only if all of them are present. The result exposes each view as a public
 * final field, plus the FrameLayout root through getRoot. Lookups run in a fixed order, and the
 * first id not found ends binding with a NullPointerException that names it.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

/**
 * Instances come only from bind via the private constructor, so all fifteen view fields are
 * non-null once a caller holds one.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameVip;

  @NonNull
  public final FrameLayout frameVipTag;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout linearAbout;

  @NonNull
  public final LinearLayout linearAccount;

  @NonNull
  public final LinearLayout linearContact;

  @NonNull
  public final LinearLayout linearLoginOut;

  @NonNull
  public final LinearLayout linearPersonalMsg;

  @NonNull
  public final LinearLayout linearUpdate;

  /**
   * Found by id like the others, so this SwipeRefreshLayout is a descendant of the root, not the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipExpire;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View viewStatusFill;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameVip,
      @NonNull FrameLayout frameVipTag, @NonNull ImageView ivUserPhoto,
      @NonNull LinearLayout linearAbout, @NonNull LinearLayout linearAccount,
      @NonNull LinearLayout linearContact, @NonNull LinearLayout linearLoginOut,
      @NonNull LinearLayout linearPersonalMsg, @NonNull LinearLayout linearUpdate,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvCapacity,
      @NonNull TextView tvUserName, @NonNull TextView tvVipExpire, @NonNull TextView tvVipTitle,
      @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.frameVip = frameVip;
    this.frameVipTag = frameVipTag;
    this.ivUserPhoto = ivUserPhoto;
    this.linearAbout = linearAbout;
    this.linearAccount = linearAccount;
    this.linearContact = linearContact;
    this.linearLoginOut = linearLoginOut;
    this.linearPersonalMsg = linearPersonalMsg;
    this.linearUpdate = linearUpdate;
    this.swipe = swipe;
    this.tvCapacity = tvCapacity;
    this.tvUserName = tvUserName;
    this.tvVipExpire = tvVipExpire;
    this.tvVipTitle = tvVipTitle;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with a manual addView below: parent only shapes the root's layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Order decides the error: with both tv_user_name and view_status_fill absent, id is
    // R.id.tv_user_name at the break, so only that view is named.
    missingId: {
      id = R.id.frame_vip;
      // Assigning to a typed local casts the found view, so a view with the right id but another
      // class throws ClassCastException, not the missing-view error.
      FrameLayout frameVip = ViewBindings.findChildViewById(rootView, id);
      if (frameVip == null) {
        break missingId;
      }

      id = R.id.frame_vip_tag;
      FrameLayout frameVipTag = ViewBindings.findChildViewById(rootView, id);
      if (frameVipTag == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.linear_about;
      LinearLayout linearAbout = ViewBindings.findChildViewById(rootView, id);
      if (linearAbout == null) {
        break missingId;
      }

      id = R.id.linear_account;
      LinearLayout linearAccount = ViewBindings.findChildViewById(rootView, id);
      if (linearAccount == null) {
        break missingId;
      }

      id = R.id.linear_contact;
      LinearLayout linearContact = ViewBindings.findChildViewById(rootView, id);
      if (linearContact == null) {
        break missingId;
      }

      id = R.id.linear_login_out;
      LinearLayout linearLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginOut == null) {
        break missingId;
      }

      id = R.id.linear_personal_msg;
      LinearLayout linearPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (linearPersonalMsg == null) {
        break missingId;
      }

      id = R.id.linear_update;
      LinearLayout linearUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdate == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire;
      TextView tvVipExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups pass, so a root that is not a
      // FrameLayout fails here with ClassCastException.
      return new FragmentMineBinding((FrameLayout) rootView, frameVip, frameVipTag, ivUserPhoto,
          linearAbout, linearAccount, linearContact, linearLoginOut, linearPersonalMsg,
          linearUpdate, swipe, tvCapacity, tvUserName, tvVipExpire, tvVipTitle, viewStatusFill);
    }
    // getResourceName gives the full package:id/entry form, for example one ending in :id/swipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
