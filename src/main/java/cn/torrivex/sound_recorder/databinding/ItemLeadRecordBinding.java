/*
 * Wraps the item_lead_record layout, whose root is a LinearLayout, and exposes five of its
 * children as typed fields: an add frame, a batch icon and three labels for duration, size and
 * title. inflate builds the tree and always ends in bind, which looks up each child in field order
 * and stops at the first one missing. The instance holds only references, so a binding is tied to
 * the one view tree it was built from.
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

public final class ItemLeadRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLeadAdd;

  @NonNull
  public final ImageView ivIsBatch;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private ItemLeadRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLeadAdd, @NonNull ImageView ivIsBatch,
      @NonNull TextView tvDuration, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLeadAdd = frameLeadAdd;
    this.ivIsBatch = ivIsBatch;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root take the parent's layout params
    // without being added twice; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lead_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view just searched for, so code after
    // the block can report exactly which one was absent.
    missingId: {
      id = R.id.frame_lead_add;
      FrameLayout frameLeadAdd = ViewBindings.findChildViewById(rootView, id);
      if (frameLeadAdd == null) {
        break missingId;
      }

      id = R.id.iv_is_batch;
      ImageView ivIsBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivIsBatch == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; a tree with any other root type
      // fails here with a ClassCastException instead of the missing-view message.
      return new ItemLeadRecordBinding((LinearLayout) rootView, frameLeadAdd, ivIsBatch, tvDuration,
          tvSize, tvTitle);
    }
    // getResourceName gives the form package:id/entry, so a missing title yields a message ending
    // in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
