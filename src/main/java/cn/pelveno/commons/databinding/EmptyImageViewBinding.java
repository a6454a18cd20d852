/*
 * Binds the empty_image_view layout, a lone ImageView that serves as both the root and the
 * emptyImageView field. inflate creates the view without attaching it, adds it to a parent only on
 * request, then hands it to bind. bind null-checks and casts the view and does no child lookups.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelveno.commons.R;

public final class EmptyImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as rootView.
   */
  @NonNull
  public final ImageView emptyImageView;

  private EmptyImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView emptyImageView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; when attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.empty_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the named view, so no findChildViewById search is needed; a root that is
    // not an ImageView throws ClassCastException.
    ImageView emptyImageView = (ImageView) rootView;
    return new EmptyImageViewBinding((ImageView) rootView, emptyImageView);
  }
}
