/*
 * Gives typed access to the views of the dialog_rename_items_pattern layout: a hint layout, a
 * label and a text input under a RelativeLayout root. Inflation feeds bind, which resolves the
 * hint, label and value children by id in that order. It builds the instance only once all three
 * are found. The root doubles as getRoot's result and the renameItemsHolder field.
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

import com.example.commons.views.MyTextInputLayout;
import com.example.commons.views.MyTextView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogRenameItemsPatternBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextInputLayout renameItemsHint;

  @NonNull
  public final RelativeLayout renameItemsHolder;

  @NonNull
  public final MyTextView renameItemsLabel;

  @NonNull
  public final TextInputEditText renameItemsValue;

  /**
   * Stores references only; bind is the one caller, so every argument has already been checked to
   * be non-null.
   */
  private DialogRenameItemsPatternBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextInputLayout renameItemsHint, @NonNull RelativeLayout renameItemsHolder,
      @NonNull MyTextView renameItemsLabel, @NonNull TextInputEditText renameItemsValue) {
    this.rootView = rootView;
    this.renameItemsHint = renameItemsHint;
    this.renameItemsHolder = renameItemsHolder;
    this.renameItemsLabel = renameItemsLabel;
    this.renameItemsValue = renameItemsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameItemsPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogRenameItemsPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_items_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameItemsPatternBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first child not found breaks out here with id still naming it, and later lookups are
    // skipped.
    missingId: {
      id = R.id.rename_items_hint;
      MyTextInputLayout renameItemsHint = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsHint == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a RelativeLayout, but it runs
      // after the hint lookup, so a wrong root that also lacks the hint reports the missing id
      // instead.
      RelativeLayout renameItemsHolder = (RelativeLayout) rootView;

      id = R.id.rename_items_label;
      MyTextView renameItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsLabel == null) {
        break missingId;
      }

      id = R.id.rename_items_value;
      TextInputEditText renameItemsValue = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsValue == null) {
        break missingId;
      }

      return new DialogRenameItemsPatternBinding((RelativeLayout) rootView, renameItemsHint,
          renameItemsHolder, renameItemsLabel, renameItemsValue);
    }
    // getResourceName turns the remembered id into a readable name, for example one of the form
    // package:id/rename_items_label when the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
