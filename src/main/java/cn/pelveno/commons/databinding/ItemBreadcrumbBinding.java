/*
 * Binds the item_breadcrumb layout, whose root is a single MyTextView exposed as breadcrumbText.
 * inflate builds the view without attaching it, adds it to a parent on request, and passes it to
 * bind. bind checks for null and casts the root, so no ID lookups are made.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelveno.commons.R;

import com.example.commons.views.MyTextView;

public final class ItemBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MyTextView breadcrumbText;

  private ItemBreadcrumbBinding(@NonNull MyTextView rootView, @NonNull MyTextView breadcrumbText) {
    this.rootView = rootView;
    this.breadcrumbText = breadcrumbText;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent set to true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreadcrumbBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text view; a root of another type throws ClassCastException.
    MyTextView breadcrumbText = (MyTextView) rootView;
    return new ItemBreadcrumbBinding((MyTextView) rootView, breadcrumbText);
  }
}
