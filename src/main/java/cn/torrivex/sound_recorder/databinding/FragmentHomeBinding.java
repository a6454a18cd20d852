/*
 * Inflates the fragment_home layout, or wraps an already inflated one, and keeps typed references
 * to its children so callers avoid repeated id lookups. Both inflate overloads end in bind, which
 * resolves each child, wraps the self-render area in a nested LayoutNativeSelfBinding and passes
 * everything to the private constructor. Every field is final and assigned once, so the object
 * never changes after creation. bind is where the layout is checked: an id renamed or removed from
 * the XML shows up as an exception when the binding is built, not later when a field is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

import com.anythink.nativead.api.ATNativeView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which can return a FrameLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHomeRecord;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivShareApp;

  @NonNull
  public final ImageView ivVipShow;

  @NonNull
  public final LinearLayout linearLead;

  @NonNull
  public final LinearLayout linearMerge;

  @NonNull
  public final LinearLayout linearRealToTxt;

  @NonNull
  public final LinearLayout linearRecord;

  @NonNull
  public final LinearLayout linearVideoToAudio;

  @NonNull
  public final LinearLayout linearVideoToTxt;

  @NonNull
  public final ATNativeView nativeAdView;

  /**
   * Holds the nested binding built from the native_selfrender_view child rather than the raw view,
   * so that subtree's children are reached through this object.
   */
  @NonNull
  public final LayoutNativeSelfBinding nativeSelfrenderView;

  @NonNull
  public final TextView tvHomeVipTag1;

  @NonNull
  public final TextView tvHomeVipTag2;

  @NonNull
  public final TextView tvHomeVipTag3;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final View viewStatusFill;

  /**
   * Private so that instances come only from bind, which has already found every argument
   * non-null; it just stores references and does no checks of its own.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHomeRecord,
      @NonNull ImageView ivOpenVip, @NonNull ImageView ivShareApp, @NonNull ImageView ivVipShow,
      @NonNull LinearLayout linearLead, @NonNull LinearLayout linearMerge,
      @NonNull LinearLayout linearRealToTxt, @NonNull LinearLayout linearRecord,
      @NonNull LinearLayout linearVideoToAudio, @NonNull LinearLayout linearVideoToTxt,
      @NonNull ATNativeView nativeAdView, @NonNull LayoutNativeSelfBinding nativeSelfrenderView,
      @NonNull TextView tvHomeVipTag1, @NonNull TextView tvHomeVipTag2,
      @NonNull TextView tvHomeVipTag3, @NonNull TextView tvOpenVip, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.ivHomeRecord = ivHomeRecord;
    this.ivOpenVip = ivOpenVip;
    this.ivShareApp = ivShareApp;
    this.ivVipShow = ivVipShow;
    this.linearLead = linearLead;
    this.linearMerge = linearMerge;
    this.linearRealToTxt = linearRealToTxt;
    this.linearRecord = linearRecord;
    this.linearVideoToAudio = linearVideoToAudio;
    this.linearVideoToTxt = linearVideoToTxt;
    this.nativeAdView = nativeAdView;
    this.nativeSelfrenderView = nativeSelfrenderView;
    this.tvHomeVipTag1 = tvHomeVipTag1;
    this.tvHomeVipTag2 = tvHomeVipTag2;
    this.tvHomeVipTag3 = tvHomeVipTag3;
    this.tvOpenVip = tvOpenVip;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater cannot build layout params for the root, so the
    // root's layout size attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it create matching
    // layout params, and attaching by hand below keeps the returned root the layout's own view
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block is an early exit: break jumps past the return and leaves id set to
    // whichever lookup failed. For example, if iv_home_record is found but iv_open_vip is not, id
    // still holds R.id.iv_open_vip when the message is built.
    missingId: {
      id = R.id.iv_home_record;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id; a view of the wrong class is not null and instead fails this typed assignment with
      // ClassCastException.
      ImageView ivHomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecord == null) {
        break missingId;
      }

      id = R.id.iv_open_vip;
      ImageView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_share_app;
      ImageView ivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApp == null) {
        break missingId;
      }

      id = R.id.iv_vip_show;
      ImageView ivVipShow = ViewBindings.findChildViewById(rootView, id);
      if (ivVipShow == null) {
        break missingId;
      }

      id = R.id.linear_lead;
      LinearLayout linearLead = ViewBindings.findChildViewById(rootView, id);
      if (linearLead == null) {
        break missingId;
      }

      id = R.id.linear_merge;
      LinearLayout linearMerge = ViewBindings.findChildViewById(rootView, id);
      if (linearMerge == null) {
        break missingId;
      }

      id = R.id.linear_real_to_txt;
      LinearLayout linearRealToTxt = ViewBindings.findChildViewById(rootView, id);
      if (linearRealToTxt == null) {
        break missingId;
      }

      id = R.id.linear_record;
      LinearLayout linearRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearRecord == null) {
        break missingId;
      }

      id = R.id.linear_video_to_audio;
      LinearLayout linearVideoToAudio = ViewBindings.findChildViewById(rootView, id);
      if (linearVideoToAudio == null) {
        break missingId;
      }

      id = R.id.linear_video_to_txt;
      LinearLayout linearVideoToTxt = ViewBindings.findChildViewById(rootView, id);
      if (linearVideoToTxt == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      ATNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_selfrender_view;
      View nativeSelfrenderView = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfrenderView == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind never receives null; its
      // result, not the view, becomes the nativeSelfrenderView field.
      LayoutNativeSelfBinding binding_nativeSelfrenderView = LayoutNativeSelfBinding.bind(nativeSelfrenderView);

      id = R.id.tv_home_vip_tag1;
      TextView tvHomeVipTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVipTag1 == null) {
        break missingId;
      }

      id = R.id.tv_home_vip_tag2;
      TextView tvHomeVipTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVipTag2 == null) {
        break missingId;
      }

      id = R.id.tv_home_vip_tag3;
      TextView tvHomeVipTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVipTag3 == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root class throws ClassCastException here, after
      // all child lookups have already succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, ivHomeRecord, ivOpenVip, ivShareApp,
          ivVipShow, linearLead, linearMerge, linearRealToTxt, linearRecord, linearVideoToAudio,
          linearVideoToTxt, nativeAdView, binding_nativeSelfrenderView, tvHomeVipTag1, tvHomeVipTag2,
          tvHomeVipTag3, tvOpenVip, viewStatusFill);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/name
    // form so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
