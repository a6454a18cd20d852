/*
 * Binds the divider layout, whose root is a single ImageView with no child views to look up. Both
 * inflate overloads pass the new view to bind, which only checks it for null and casts it, and
 * getRoot returns that same ImageView.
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

public final class DividerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private DividerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on parent directly, so attachToParent must come with a non-null parent;
    // the inflater itself never attaches.
    View root = inflater.inflate(R.layout.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null can still arrive here and is
    // rejected with an explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new DividerBinding((ImageView) rootView);
  }
}
