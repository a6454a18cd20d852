/*
 * Wraps the item_record_list layout, a LinearLayout row whose children include three action frames
 * (convert, edit, share), three icons (check, backup state, playing), an operation row and five
 * text labels for backup state, date, duration, format, name and size. bind resolves each child in
 * field order and stops at the first missing one; inflate builds the tree and always ends in bind.
 * The root itself is also exposed as linearItemBg, so the background can be set through either
 * that field or getRoot. The binding holds references only and works on the single tree it was
 * built from.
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

public final class ItemRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameItemConvert;

  @NonNull
  public final FrameLayout frameItemEdit;

  @NonNull
  public final FrameLayout frameItemShare;

  @NonNull
  public final ImageView ivIsCheck;

  @NonNull
  public final ImageView ivItemBackupState;

  @NonNull
  public final ImageView ivItemPlaying;

  /**
   * Points at the same LinearLayout as rootView, not at a separate child; changes made through
   * either field affect one view.
   */
  @NonNull
  public final LinearLayout linearItemBg;

  @NonNull
  public final LinearLayout linearItemOperation;

  @NonNull
  public final TextView tvItemBackupState;

  @NonNull
  public final TextView tvItemCreateDate;

  @NonNull
  public final TextView tvItemDuration;

  @NonNull
  public final TextView tvItemFormat;

  @NonNull
  public final TextView tvItemRecordName;

  @NonNull
  public final TextView tvItemSize;

  /**
   * Fifteen views go in by position, so the argument order in bind must match this parameter order
   * exactly, or same-typed views such as the five text labels would be swapped silently.
   */
  private ItemRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameItemConvert, @NonNull FrameLayout frameItemEdit,
      @NonNull FrameLayout frameItemShare, @NonNull ImageView ivIsCheck,
      @NonNull ImageView ivItemBackupState, @NonNull ImageView ivItemPlaying,
      @NonNull LinearLayout linearItemBg, @NonNull LinearLayout linearItemOperation,
      @NonNull TextView tvItemBackupState, @NonNull TextView tvItemCreateDate,
      @NonNull TextView tvItemDuration, @NonNull TextView tvItemFormat,
      @NonNull TextView tvItemRecordName, @NonNull TextView tvItemSize) {
    this.rootView = rootView;
    this.frameItemConvert = frameItemConvert;
    this.frameItemEdit = frameItemEdit;
    this.frameItemShare = frameItemShare;
    this.ivIsCheck = ivIsCheck;
    this.ivItemBackupState = ivItemBackupState;
    this.ivItemPlaying = ivItemPlaying;
    this.linearItemBg = linearItemBg;
    this.linearItemOperation = linearItemOperation;
    this.tvItemBackupState = tvItemBackupState;
    this.tvItemCreateDate = tvItemCreateDate;
    this.tvItemDuration = tvItemDuration;
    this.tvItemFormat = tvItemFormat;
    this.tvItemRecordName = tvItemRecordName;
    this.tvItemSize = tvItemSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row its layout params from the list; addView
    // below then attaches it only on request, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.item_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and left unchanged on a break, so the error after the
    // block reports the view that failed; for example, if frame_item_share is absent, id stays on
    // it and later views are not searched.
    missingId: {
      id = R.id.frame_item_convert;
      FrameLayout frameItemConvert = ViewBindings.findChildViewById(rootView, id);
      if (frameItemConvert == null) {
        break missingId;
      }

      id = R.id.frame_item_edit;
      FrameLayout frameItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (frameItemEdit == null) {
        break missingId;
      }

      id = R.id.frame_item_share;
      FrameLayout frameItemShare = ViewBindings.findChildViewById(rootView, id);
      if (frameItemShare == null) {
        break missingId;
      }

      id = R.id.iv_is_check;
      ImageView ivIsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_backup_state;
      ImageView ivItemBackupState = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBackupState == null) {
        break missingId;
      }

      id = R.id.iv_item_playing;
      ImageView ivItemPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlaying == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so this step cannot break out and adds no
      // id to the error path; a non-LinearLayout root would fail here with a ClassCastException.
      LinearLayout linearItemBg = (LinearLayout) rootView;

      id = R.id.linear_item_operation;
      LinearLayout linearItemOperation = ViewBindings.findChildViewById(rootView, id);
      if (linearItemOperation == null) {
        break missingId;
      }

      id = R.id.tv_item_backup_state;
      TextView tvItemBackupState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBackupState == null) {
        break missingId;
      }

      id = R.id.tv_item_create_date;
      TextView tvItemCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_item_duration;
      TextView tvItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_format;
      TextView tvItemFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFormat == null) {
        break missingId;
      }

      id = R.id.tv_item_record_name;
      TextView tvItemRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordName == null) {
        break missingId;
      }

      id = R.id.tv_item_size;
      TextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null, so all fields of the new binding are
      // set.
      return new ItemRecordListBinding((LinearLayout) rootView, frameItemConvert, frameItemEdit,
          frameItemShare, ivIsCheck, ivItemBackupState, ivItemPlaying, linearItemBg,
          linearItemOperation, tvItemBackupState, tvItemCreateDate, tvItemDuration, tvItemFormat,
          tvItemRecordName, tvItemSize);
    }
    // The thrown message carries the resource name, such as one ending in id/tv_item_size, rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
