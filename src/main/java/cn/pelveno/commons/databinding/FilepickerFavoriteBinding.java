/*
 * Binds the filepicker_favorite layout, whose root is a single MyTextView exposed as
 * filepickerFavoriteLabel. The inflate overloads create the view without attaching it, add it to
 * the parent only when asked, then call bind. bind rejects null and casts the root, so getRoot and
 * the label field return the same instance.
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

public final class FilepickerFavoriteBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final MyTextView filepickerFavoriteLabel;

  private FilepickerFavoriteBinding(@NonNull MyTextView rootView,
      @NonNull MyTextView filepickerFavoriteLabel) {
    this.rootView = rootView;
    this.filepickerFavoriteLabel = filepickerFavoriteLabel;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilepickerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilepickerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filepicker_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilepickerFavoriteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root cast to MyTextView; any other root type throws ClassCastException
    // before construction.
    MyTextView filepickerFavoriteLabel = (MyTextView) rootView;
    return new FilepickerFavoriteBinding((MyTextView) rootView, filepickerFavoriteLabel);
  }
}
