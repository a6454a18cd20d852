/*
 * Binds the current-bind-phone layout to a Button, a TextView and a nested LayoutTopBarBinding,
 * each held in a non-null field. Both inflate overloads inflate
 * R.layout.fragment_current_bind_phone and end in bind. bind checks the three children in order
 * and throws a NullPointerException naming the first missing id, so a returned binding is fully
 * populated.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentCurrentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnToChangeBind;

  /**
   * Holds the binding built by LayoutTopBarBinding.bind from the view found under R.id.topBar, not
   * the raw view itself.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentPhone;

  private FragmentCurrentBindPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnToChangeBind, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.btnToChangeBind = btnToChangeBind;
    this.topBar = topBar;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root. When attachToParent is
    // true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_current_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentBindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_to_change_bind;
      Button btnToChangeBind = ViewBindings.findChildViewById(rootView, id);
      if (btnToChangeBind == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Typed as a plain View because it is only passed to LayoutTopBarBinding.bind, which builds
      // the nested binding from it.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built before tv_current_phone is checked. If that later lookup
      // fails, the nested binding is dropped and the exception names tv_current_phone.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a FrameLayout.
      return new FragmentCurrentBindPhoneBinding((FrameLayout) rootView, btnToChangeBind,
          binding_topBar, tvCurrentPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
