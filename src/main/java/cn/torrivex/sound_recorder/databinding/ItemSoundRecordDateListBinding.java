/*
 * Wraps the item_sound_record_date_list layout, a LinearLayout holding one date label, so callers
 * reach that label as a typed field. inflate builds the tree and ends in bind, which either
 * returns the binding or throws when the label is absent.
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

public final class ItemSoundRecordDateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecordListDate;

  private ItemSoundRecordDateListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecordListDate) {
    this.rootView = rootView;
    this.tvRecordListDate = tvRecordListDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundRecordDateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundRecordDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached here; the addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sound_record_date_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundRecordDateListBinding bind(@NonNull View rootView) {
    // With only one required child, the check is a plain if instead of a labeled block, and the
    // thrown message always names tv_record_list_date.
    int id = R.id.tv_record_list_date;
    TextView tvRecordListDate = ViewBindings.findChildViewById(rootView, id);
    if (tvRecordListDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
    return new ItemSoundRecordDateListBinding((LinearLayout) rootView, tvRecordListDate);
  }
}
