/*
 * Binds the dialog_bubble layout, whose LinearLayout root holds three buttons exposed as final
 * fields. Callers inflate it or bind an existing view; bind checks all three ids and throws,
 * naming the first missing one, instead of returning a partial binding.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class DialogBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopLead;

  @NonNull
  public final Button btnTopManage;

  @NonNull
  public final Button btnTopMerge;

  /**
   * Private; only bind calls it, after each button has been found.
   */
  private DialogBubbleBinding(@NonNull LinearLayout rootView, @NonNull Button btnTopLead,
      @NonNull Button btnTopManage, @NonNull Button btnTopMerge) {
    this.rootView = rootView;
    this.btnTopLead = btnTopLead;
    this.btnTopManage = btnTopManage;
    this.btnTopMerge = btnTopMerge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the LinearLayout as the returned root; it
    // is added to parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBubbleBinding bind(@NonNull View rootView) {
    int id;
    // If btn_top_manage is absent, id still holds R.id.btn_top_manage when the break runs, so the
    // message names that id and not btn_top_lead.
    missingId: {
      id = R.id.btn_top_lead;
      Button btnTopLead = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLead == null) {
        break missingId;
      }

      id = R.id.btn_top_manage;
      Button btnTopManage = ViewBindings.findChildViewById(rootView, id);
      if (btnTopManage == null) {
        break missingId;
      }

      id = R.id.btn_top_merge;
      Button btnTopMerge = ViewBindings.findChildViewById(rootView, id);
      if (btnTopMerge == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBubbleBinding((LinearLayout) rootView, btnTopLead, btnTopManage,
          btnTopMerge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
