/*
 * Wraps the item_gallery_image layout, a FrameLayout holding an image and a duration label, so
 * callers reach both children as typed fields. Callers either use inflate, which builds the view
 * tree and passes it to bind, or call bind on a tree they already have. bind checks each required
 * child and fails on the first one that is absent.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final TextView tvDuration;

  private ItemGalleryImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGalleryImage, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivGalleryImage = ivGalleryImage;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so after a break it names the missing view; if only the
    // image is found, the message names tv_duration.
    missingId: {
      id = R.id.iv_gallery_image;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemGalleryImageBinding((FrameLayout) rootView, ivGalleryImage, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
