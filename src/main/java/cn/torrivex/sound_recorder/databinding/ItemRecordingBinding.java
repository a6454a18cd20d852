/*
 * Wraps the item_recording layout, a FrameLayout row around a ConstraintLayout holder with date,
 * duration, format, size and title labels and an overflow menu icon plus a separate anchor view.
 * inflate builds the tree and always ends in bind, which looks up the children one at a time and
 * stops at the first missing id. The root FrameLayout is exposed twice, through getRoot and
 * through recordingFrame, so both refer to one view. The binding keeps references only and belongs
 * to the tree it was built from.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

/**
 * 每个列表项的类
 */
public final class ItemRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemHolder;

  /**
   * Typed as plain View, so callers get no widget methods from it; it is a separate view from
   * overflowMenuIcon.
   */
  @NonNull
  public final View overflowMenuAnchor;

  @NonNull
  public final ImageView overflowMenuIcon;

  @NonNull
  public final TextView recordingDate;

  @NonNull
  public final TextView recordingDuration;

  @NonNull
  public final TextView recordingFormat;

  /**
   * Set from the root itself in bind, so this is the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout recordingFrame;

  @NonNull
  public final TextView recordingSize;

  @NonNull
  public final TextView recordingTitle;

  private ItemRecordingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout itemHolder, @NonNull View overflowMenuAnchor,
      @NonNull ImageView overflowMenuIcon, @NonNull TextView recordingDate,
      @NonNull TextView recordingDuration, @NonNull TextView recordingFormat,
      @NonNull FrameLayout recordingFrame, @NonNull TextView recordingSize,
      @NonNull TextView recordingTitle) {
    this.rootView = rootView;
    this.itemHolder = itemHolder;
    this.overflowMenuAnchor = overflowMenuAnchor;
    this.overflowMenuIcon = overflowMenuIcon;
    this.recordingDate = recordingDate;
    this.recordingDuration = recordingDuration;
    this.recordingFormat = recordingFormat;
    this.recordingFrame = recordingFrame;
    this.recordingSize = recordingSize;
    this.recordingTitle = recordingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView step that runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordingBinding bind(@NonNull View rootView) {
    int id;
    // After each failed lookup id still holds the id just searched for, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.item_holder;
      ConstraintLayout itemHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
        break missingId;
      }

      id = R.id.overflow_menu_anchor;
      View overflowMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuAnchor == null) {
        break missingId;
      }

      id = R.id.overflow_menu_icon;
      ImageView overflowMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuIcon == null) {
        break missingId;
      }

      id = R.id.recording_date;
      TextView recordingDate = ViewBindings.findChildViewById(rootView, id);
      if (recordingDate == null) {
        break missingId;
      }

      id = R.id.recording_duration;
      TextView recordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordingDuration == null) {
        break missingId;
      }

      id = R.id.recording_format;
      TextView recordingFormat = ViewBindings.findChildViewById(rootView, id);
      if (recordingFormat == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step cannot break out of the block; a
      // root of any other type fails here with a ClassCastException instead.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.recording_size;
      TextView recordingSize = ViewBindings.findChildViewById(rootView, id);
      if (recordingSize == null) {
        break missingId;
      }

      id = R.id.recording_title;
      TextView recordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, while rootFrame fills the
      // recordingFrame slot, so both constructor arguments are the same object.
      return new ItemRecordingBinding((FrameLayout) rootView, itemHolder, overflowMenuAnchor,
          overflowMenuIcon, recordingDate, recordingDuration, recordingFormat, rootFrame,
          recordingSize, recordingTitle);
    }
    // getResourceName returns the package:id/entry form, so a missing recording_title yields a
    // message ending in id/recording_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
