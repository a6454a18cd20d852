/*
 * Binds the H5 layout to a nested LayoutTopBarBinding and a FrameLayout, held in non-null fields.
 * Unlike the other bindings here, its root is a LinearLayout. Both inflate overloads inflate
 * R.layout.fragment_h5 and hand the root to bind. bind checks topBar and then web_container, and
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentH5Binding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final FrameLayout webContainer;

  private FragmentH5Binding(@NonNull LinearLayout rootView, @NonNull LayoutTopBarBinding topBar,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind receives the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If topBar is found but web_container is not, the top-bar binding is built and then dropped,
    // and the exception names web_container.
    missingId: {
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only reached with a non-null topBar view, which LayoutTopBarBinding.bind turns into the
      // nested binding.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout. A FrameLayout root, as in the
      // sibling layouts, would throw ClassCastException here.
      return new FragmentH5Binding((LinearLayout) rootView, binding_topBar, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
