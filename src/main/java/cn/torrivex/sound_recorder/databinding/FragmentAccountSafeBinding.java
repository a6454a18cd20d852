/*
 * Binds the account-safety screen layout, exposing three LinearLayout rows named
 * linearChangeBindPhone, linearDestroy and linearModifyPwd and an included top bar wrapped in
 * LayoutTopBarBinding. Construction always goes through bind, which resolves the rows first and
 * the top bar last, then builds the instance around a FrameLayout root.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentAccountSafeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearChangeBindPhone;

  @NonNull
  public final LinearLayout linearDestroy;

  @NonNull
  public final LinearLayout linearModifyPwd;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Private, so each instance comes from bind, which only constructs one after every lookup has
   * returned a non-null view.
   */
  private FragmentAccountSafeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearChangeBindPhone, @NonNull LinearLayout linearDestroy,
      @NonNull LinearLayout linearModifyPwd, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.linearChangeBindPhone = linearChangeBindPhone;
    this.linearDestroy = linearDestroy;
    this.linearModifyPwd = linearModifyPwd;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSafeBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the about binding, the top bar here is looked up after the three rows, so a missing
    // row is reported before the top bar is even searched.
    missingId: {
      id = R.id.linear_change_bind_phone;
      LinearLayout linearChangeBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (linearChangeBindPhone == null) {
        break missingId;
      }

      id = R.id.linear_destroy;
      LinearLayout linearDestroy = ViewBindings.findChildViewById(rootView, id);
      if (linearDestroy == null) {
        break missingId;
      }

      id = R.id.linear_modify_pwd;
      LinearLayout linearModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearModifyPwd == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only the wrapped binding is kept; the raw top bar View is not stored as a field.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentAccountSafeBinding((FrameLayout) rootView, linearChangeBindPhone,
          linearDestroy, linearModifyPwd, binding_topBar);
    }
    // Reached from any break in the block above; id is whichever identifier was last assigned, for
    // example R.id.linear_destroy if that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
