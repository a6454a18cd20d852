/*
 * Wraps the fragment_change_bind_phone layout: bind finds six required children by id and returns
 * a binding whose FrameLayout root is available from getRoot. The child found under topBar is not
 * kept as a raw view; it is passed to LayoutTopBarBinding.bind, and the nested binding that call
 * returns is stored instead. inflate only creates the tree and forwards it to bind.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;
import cn.torrivex.sound_recorder.widget.VerCodeTextView;

public final class FragmentChangeBindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Typed as VerCodeTextView, so the view under get_code must be that class or a subclass.
   */
  @NonNull
  public final VerCodeTextView getCode;

  /**
   * Holds a nested binding rather than a View, built in bind from the view found under topBar.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentPhone;

  private FragmentChangeBindPhoneBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull VerCodeTextView getCode,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.topBar = topBar;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the check below, so bind gets the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.fragment_change_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      VerCodeTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View, so any view class passes this null check before it is passed to
      // LayoutTopBarBinding.bind.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before tv_current_phone is checked, so the nested bind happens even when that later
      // lookup fails and the error path discards the result.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      return new FragmentChangeBindPhoneBinding((FrameLayout) rootView, btnSubmit, etCode, etPhone,
          getCode, binding_topBar, tvCurrentPhone);
    }
    // Reports the id of the first absent child in lookup order; the message ends in id/et_code if
    // only the code field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
