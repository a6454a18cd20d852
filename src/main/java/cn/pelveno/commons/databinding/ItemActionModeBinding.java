/*
 * Binds the item_action_mode layout, whose root is an ImageView with no named children, so the
 * binding exposes nothing beyond getRoot. All inflation goes through bind, which guards against
 * null and casts the view.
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

public final class ItemActionModeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemActionModeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root ignores its XML layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_action_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionModeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new ItemActionModeBinding((ImageView) rootView);
  }
}
