/*
 * Binds the layout_native_self layout to eighteen public final view fields plus a private
 * RelativeLayout root, with the same ids, types and lookup order as LayoutNativeRecordBinding;
 * only the inflated layout differs. inflate creates the tree and passes it to bind, which checks
 * each id in turn, bails out at the first absent one, and builds the binding only if every lookup
 * succeeds. A failed lookup ends in a NullPointerException naming that id.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

import com.anythink.nativead.api.ATNativeImageView;

public final class LayoutNativeSelfBinding implements ViewBinding {
  /**
   * The view passed to bind, not a looked-up child; getRoot() is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView developerTest;

  @NonNull
  public final TextView functionTest;

  @NonNull
  public final ImageView nativeAdClose;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final FrameLayout nativeAdImage;

  @NonNull
  public final TextView nativeAdInstallBtn;

  /**
   * Holds the view with id native_ad_logo, which bind requires to be an ATNativeImageView; the
   * other fields use platform view types.
   */
  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdLogoContainer;

  @NonNull
  public final FrameLayout nativeAdShakeViewContainer;

  @NonNull
  public final FrameLayout nativeAdSlideViewContainer;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final ImageView nativeSelfAdlogo;

  @NonNull
  public final TextView permissionTest;

  @NonNull
  public final TextView privacyTest;

  @NonNull
  public final LinearLayout sixInfo;

  @NonNull
  public final TextView versionTest;

  /**
   * Reachable only from bind, so every argument is a view already found under its id and checked
   * non-null; arguments follow the field order.
   */
  private LayoutNativeSelfBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView developerTest, @NonNull TextView functionTest,
      @NonNull ImageView nativeAdClose, @NonNull FrameLayout nativeAdContentImageArea,
      @NonNull TextView nativeAdDesc, @NonNull TextView nativeAdFrom,
      @NonNull FrameLayout nativeAdImage, @NonNull TextView nativeAdInstallBtn,
      @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdLogoContainer,
      @NonNull FrameLayout nativeAdShakeViewContainer,
      @NonNull FrameLayout nativeAdSlideViewContainer, @NonNull TextView nativeAdTitle,
      @NonNull ImageView nativeSelfAdlogo, @NonNull TextView permissionTest,
      @NonNull TextView privacyTest, @NonNull LinearLayout sixInfo,
      @NonNull TextView versionTest) {
    this.rootView = rootView;
    this.developerTest = developerTest;
    this.functionTest = functionTest;
    this.nativeAdClose = nativeAdClose;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdImage = nativeAdImage;
    this.nativeAdInstallBtn = nativeAdInstallBtn;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdLogoContainer = nativeAdLogoContainer;
    this.nativeAdShakeViewContainer = nativeAdShakeViewContainer;
    this.nativeAdSlideViewContainer = nativeAdSlideViewContainer;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeSelfAdlogo = nativeSelfAdlogo;
    this.permissionTest = permissionTest;
    this.privacyTest = privacyTest;
    this.sixInfo = sixInfo;
    this.versionTest = versionTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent serves only for layout params,
    // and attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeSelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run alphabetically by id; when several views are missing, this order picks the one
      // reported.
      id = R.id.developer_test;
      // A missing id yields null here, not an exception, while a view of the wrong type under the
      // id throws ClassCastException at this assignment before the null check runs.
      TextView developerTest = ViewBindings.findChildViewById(rootView, id);
      if (developerTest == null) {
        break missingId;
      }

      id = R.id.function_test;
      TextView functionTest = ViewBindings.findChildViewById(rootView, id);
      if (functionTest == null) {
        break missingId;
      }

      id = R.id.native_ad_close;
      ImageView nativeAdClose = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdClose == null) {
        break missingId;
      }

      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView nativeAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrom == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      FrameLayout nativeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdImage == null) {
        break missingId;
      }

      id = R.id.native_ad_install_btn;
      TextView nativeAdInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdInstallBtn == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      // The declared type ATNativeImageView means the view carrying native_ad_logo in
      // layout_native_self must be of that exact type or a subclass.
      ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_logo_container;
      FrameLayout nativeAdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogoContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_shake_view_container;
      FrameLayout nativeAdShakeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdShakeViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_slide_view_container;
      FrameLayout nativeAdSlideViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSlideViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_self_adlogo;
      ImageView nativeSelfAdlogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfAdlogo == null) {
        break missingId;
      }

      id = R.id.permission_test;
      TextView permissionTest = ViewBindings.findChildViewById(rootView, id);
      if (permissionTest == null) {
        break missingId;
      }

      id = R.id.privacy_test;
      TextView privacyTest = ViewBindings.findChildViewById(rootView, id);
      if (privacyTest == null) {
        break missingId;
      }

      id = R.id.six_info;
      LinearLayout sixInfo = ViewBindings.findChildViewById(rootView, id);
      if (sixInfo == null) {
        break missingId;
      }

      id = R.id.version_test;
      TextView versionTest = ViewBindings.findChildViewById(rootView, id);
      if (versionTest == null) {
        break missingId;
      }

      // Only reached when none of the eighteen lookups broke out; the root cast follows them, so a
      // non-RelativeLayout root fails after every child check has passed.
      return new LayoutNativeSelfBinding((RelativeLayout) rootView, developerTest, functionTest,
          nativeAdClose, nativeAdContentImageArea, nativeAdDesc, nativeAdFrom, nativeAdImage,
          nativeAdInstallBtn, nativeAdLogo, nativeAdLogoContainer, nativeAdShakeViewContainer,
          nativeAdSlideViewContainer, nativeAdTitle, nativeSelfAdlogo, permissionTest, privacyTest,
          sixInfo, versionTest);
    }
    // id is whatever was assigned right before the lookup that failed; for example, with
    // privacy_test and six_info both absent, only privacy_test appears in the message, since
    // six_info is never tried. getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
