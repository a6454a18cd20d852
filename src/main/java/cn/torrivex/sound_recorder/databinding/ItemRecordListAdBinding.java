/*
 * Wraps the item_record_list_ad layout, a FrameLayout holding an ATNativeView ad container and a
 * nested self-render view. bind finds both children, then hands the nested view to
 * LayoutNativeRecordBinding.bind, so its inner views are reached through selfRenderView rather
 * than direct fields here. inflate builds the tree and always ends in bind, as with the other item
 * bindings.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

import com.anythink.nativead.api.ATNativeView;

public final class ItemRecordListAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ATNativeView adContainer;

  /**
   * Holds a binding rather than a view, because the self-render view's children are resolved by
   * LayoutNativeRecordBinding.
   */
  @NonNull
  public final LayoutNativeRecordBinding selfRenderView;

  private ItemRecordListAdBinding(@NonNull FrameLayout rootView,
      @NonNull ATNativeView adContainer, @NonNull LayoutNativeRecordBinding selfRenderView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.selfRenderView = selfRenderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      ATNativeView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      // Looked up as a plain View, since only the nested binding needs to know its inner
      // structure.
      View selfRenderView = ViewBindings.findChildViewById(rootView, id);
      if (selfRenderView == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from LayoutNativeRecordBinding, not from the
      // missing-id message below.
      LayoutNativeRecordBinding binding_selfRenderView = LayoutNativeRecordBinding.bind(selfRenderView);

      return new ItemRecordListAdBinding((FrameLayout) rootView, adContainer,
          binding_selfRenderView);
    }
    // Reached only when the ad container or self-render view itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
