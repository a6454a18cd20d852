/*
 * Gives typed access to the views of the dialog_rename_items layout: a hint layout, two radio
 * buttons in a RadioGroup, and a text input. Both inflate overloads build the view tree and pass
 * it to bind, which finds each required child by its id and hands them all to the private
 * constructor. The root RelativeLayout is both getRoot's result and the renameItemsHolder field. A
 * missing child ends binding with a NullPointerException naming its id, so bind never returns a
 * half-filled instance.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pelveno.commons.R;

import com.example.commons.views.MyCompatRadioButton;
import com.example.commons.views.MyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogRenameItemsBinding implements ViewBinding {
  /**
   * Same object as renameItemsHolder, because bind passes the root view in both places.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextInputLayout renameItemsHint;

  @NonNull
  public final RelativeLayout renameItemsHolder;

  @NonNull
  public final MyCompatRadioButton renameItemsRadioAppend;

  @NonNull
  public final RadioGroup renameItemsRadioGroup;

  @NonNull
  public final MyCompatRadioButton renameItemsRadioPrepend;

  @NonNull
  public final TextInputEditText renameItemsValue;

  private DialogRenameItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextInputLayout renameItemsHint, @NonNull RelativeLayout renameItemsHolder,
      @NonNull MyCompatRadioButton renameItemsRadioAppend,
      @NonNull RadioGroup renameItemsRadioGroup,
      @NonNull MyCompatRadioButton renameItemsRadioPrepend,
      @NonNull TextInputEditText renameItemsValue) {
    this.rootView = rootView;
    this.renameItemsHint = renameItemsHint;
    this.renameItemsHolder = renameItemsHolder;
    this.renameItemsRadioAppend = renameItemsRadioAppend;
    this.renameItemsRadioGroup = renameItemsRadioGroup;
    this.renameItemsRadioPrepend = renameItemsRadioPrepend;
    this.renameItemsValue = renameItemsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DialogRenameItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters,
    // while the addView step below decides on attaching.
    View root = inflater.inflate(R.layout.dialog_rename_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and reaches
    // the error code with id still set to the view that was not found.
    missingId: {
      id = R.id.rename_items_hint;
      MyTextInputLayout renameItemsHint = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsHint == null) {
        break missingId;
      }

      // The holder is the root itself, so this cast throws ClassCastException for a root that is
      // not a RelativeLayout, but only after the hint lookup has succeeded.
      RelativeLayout renameItemsHolder = (RelativeLayout) rootView;

      id = R.id.rename_items_radio_append;
      MyCompatRadioButton renameItemsRadioAppend = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsRadioAppend == null) {
        break missingId;
      }

      id = R.id.rename_items_radio_group;
      RadioGroup renameItemsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsRadioGroup == null) {
        break missingId;
      }

      id = R.id.rename_items_radio_prepend;
      MyCompatRadioButton renameItemsRadioPrepend = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsRadioPrepend == null) {
        break missingId;
      }

      id = R.id.rename_items_value;
      TextInputEditText renameItemsValue = ViewBindings.findChildViewById(rootView, id);
      if (renameItemsValue == null) {
        break missingId;
      }

      return new DialogRenameItemsBinding((RelativeLayout) rootView, renameItemsHint,
          renameItemsHolder, renameItemsRadioAppend, renameItemsRadioGroup,
          renameItemsRadioPrepend, renameItemsValue);
    }
    // For example, if the radio group is absent, id holds rename_items_radio_group here and the
    // message ends with a name of the form package:id/rename_items_radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
