/*
 * Wraps the speed bubble layout, whose root is a LinearLayout, and exposes four text views named
 * tvSpeed1 to tvSpeed4. A caller gets an instance by inflating the layout or by binding an already
 * inflated root; either way bind checks that all four text views exist before construction.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class DialogSpeedBubbleBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout-rooted dialog bindings in this package, the root type here is
   * LinearLayout, which is also what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  @NonNull
  public final TextView tvSpeed4;

  private DialogSpeedBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpeed1,
      @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3, @NonNull TextView tvSpeed4) {
    this.rootView = rootView;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed4 = tvSpeed4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run from tvSpeed1 to tvSpeed4; if tv_speed3 is missing, the first two
    // succeed, id is set to R.id.tv_speed3 and the block exits to the throw.
    missingId: {
      id = R.id.tv_speed1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_speed2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_speed3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      id = R.id.tv_speed4;
      TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed4 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching the field type.
      return new DialogSpeedBubbleBinding((LinearLayout) rootView, tvSpeed1, tvSpeed2, tvSpeed3,
          tvSpeed4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
