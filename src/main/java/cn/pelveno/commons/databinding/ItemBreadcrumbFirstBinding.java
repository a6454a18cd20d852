/*
 * Binds the item_breadcrumb_first layout: a FrameLayout root that must contain a MyTextView with
 * ID breadcrumb_text. Unlike ItemBreadcrumbBinding, the text here is a child, so bind searches for
 * it and, if it is absent, throws NullPointerException naming that ID's resource. inflate creates
 * the view detached, attaches it optionally, then binds it.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pelveno.commons.R;

import com.example.commons.views.MyTextView;

public final class ItemBreadcrumbFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by ID, not the root.
   */
  @NonNull
  public final MyTextView breadcrumbText;

  private ItemBreadcrumbFirstBinding(@NonNull FrameLayout rootView,
      @NonNull MyTextView breadcrumbText) {
    this.rootView = rootView;
    this.breadcrumbText = breadcrumbText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreadcrumbFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreadcrumbFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_breadcrumb_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreadcrumbFirstBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the error after the labeled block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.breadcrumb_text;
      // findChildViewById searches below rootView; a null result jumps to the error path.
      MyTextView breadcrumbText = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbText == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before any
      // ClassCastException.
      return new ItemBreadcrumbFirstBinding((FrameLayout) rootView, breadcrumbText);
    }
    // The message carries the resource name of breadcrumb_text, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
