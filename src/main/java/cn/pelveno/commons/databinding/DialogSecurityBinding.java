/*
 * Binds the dialog_security layout, whose root is a MyScrollView with a RelativeLayout holder, a
 * TabLayout and a MyDialogViewPager under it. inflate builds the tree and delegates to bind, which
 * looks up the holder, tab layout and view pager by id. It fails fast with a NullPointerException
 * naming the first one that is absent. The root scroll view is returned by getRoot and also stored
 * as dialogScrollview.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pelveno.commons.R;

import com.example.commons.views.MyDialogViewPager;
import com.example.commons.views.MyScrollView;
import com.google.android.material.tabs.TabLayout;

public final class DialogSecurityBinding implements ViewBinding {
  /**
   * Same object as dialogScrollview.
   */
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final RelativeLayout dialogHolder;

  @NonNull
  public final MyScrollView dialogScrollview;

  @NonNull
  public final TabLayout dialogTabLayout;

  @NonNull
  public final MyDialogViewPager dialogTabViewPager;

  private DialogSecurityBinding(@NonNull MyScrollView rootView,
      @NonNull RelativeLayout dialogHolder, @NonNull MyScrollView dialogScrollview,
      @NonNull TabLayout dialogTabLayout, @NonNull MyDialogViewPager dialogTabViewPager) {
    this.rootView = rootView;
    this.dialogHolder = dialogHolder;
    this.dialogScrollview = dialogScrollview;
    this.dialogTabLayout = dialogTabLayout;
    this.dialogTabViewPager = dialogTabViewPager;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater call never attaches, which leaves
   * that to addView below.
   */
  @NonNull
  public static DialogSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order holder, tab layout, view pager, and the first null breaks out with
    // id still set to that view.
    missingId: {
      id = R.id.dialog_holder;
      RelativeLayout dialogHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogHolder == null) {
        break missingId;
      }

      // The scroll view is the root itself rather than a child, so it needs no lookup and cannot
      // be missing, but the cast throws ClassCastException if the root is some other type.
      MyScrollView dialogScrollview = (MyScrollView) rootView;

      id = R.id.dialog_tab_layout;
      TabLayout dialogTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTabLayout == null) {
        break missingId;
      }

      id = R.id.dialog_tab_view_pager;
      MyDialogViewPager dialogTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dialogTabViewPager == null) {
        break missingId;
      }

      return new DialogSecurityBinding((MyScrollView) rootView, dialogHolder, dialogScrollview,
          dialogTabLayout, dialogTabViewPager);
    }
    // For example, a layout without the view pager ends here with a message ending in a name of
    // the form package:id/dialog_tab_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
