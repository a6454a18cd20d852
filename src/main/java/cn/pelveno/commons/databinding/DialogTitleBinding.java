/*
 * Binds the dialog_title layout, whose root is one MyTextView, so bind does no child lookups and
 * dialogTitleTextview is the same object as the root returned by getRoot.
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

public final class DialogTitleBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  @NonNull
  public final MyTextView dialogTitleTextview;

  private DialogTitleBinding(@NonNull MyTextView rootView,
      @NonNull MyTextView dialogTitleTextview) {
    this.rootView = rootView;
    this.dialogTitleTextview = dialogTitleTextview;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called directly on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root; the exception
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is some other view type.
    MyTextView textView = (MyTextView) rootView;

    return new DialogTitleBinding((MyTextView) rootView, textView);
  }
}
