/*
 * Binds the item_sound_record_list layout to typed final fields: inflate turns the layout into a
 * view tree and hands it to bind, which finds each required child by id and passes them to the
 * private constructor. A binding is obtained only through these two paths, and both end in a
 * NullPointerException naming the first id bind could not find.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class ItemSoundRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMoreOperation;

  @NonNull
  public final ImageView ivIsDel;

  @NonNull
  public final LinearLayout linearItemBg;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private ItemSoundRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameMoreOperation, @NonNull ImageView ivIsDel,
      @NonNull LinearLayout linearItemBg, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameMoreOperation = frameMoreOperation;
    this.ivIsDel = ivIsDel;
    this.linearItemBg = linearItemBg;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching is left to
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_sound_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundRecordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.frame_more_operation;
      FrameLayout frameMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (frameMoreOperation == null) {
        break missingId;
      }

      id = R.id.iv_is_del;
      ImageView ivIsDel = ViewBindings.findChildViewById(rootView, id);
      if (ivIsDel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself becomes linearItemBg
      // and is the same view getRoot() returns; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout linearItemBg = (LinearLayout) rootView;

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSoundRecordListBinding((LinearLayout) rootView, frameMoreOperation, ivIsDel,
          linearItemBg, tvSize, tvTitle);
    }
    // id still holds the last id tried, so only the first missing view in lookup order is named;
    // e.g. with tv_size and tv_title both absent, the message names tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
