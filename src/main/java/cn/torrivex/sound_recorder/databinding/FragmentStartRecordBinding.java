/*
 * Binds the start-record layout's chronometer and four image views to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks each required child by ID in
 * order, then either builds the instance through the private constructor or throws, naming the
 * first view that is absent.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentStartRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometerTime;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivSave;

  private FragmentStartRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometerTime, @NonNull ImageView ivCancel,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRecording, @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.chronometerTime = chronometerTime;
    this.ivCancel = ivCancel;
    this.ivRecord = ivRecord;
    this.ivRecording = ivRecording;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; when
    // attachToParent is true, that root is added to parent afterwards, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_start_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that view; e.g. a
    // layout lacking iv_recording fails after chronometer_time, iv_cancel and iv_record have been
    // found.
    missingId: {
      id = R.id.chronometer_time;
      Chronometer chronometerTime = ViewBindings.findChildViewById(rootView, id);
      if (chronometerTime == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      return new FragmentStartRecordBinding((LinearLayout) rootView, chronometerTime, ivCancel,
          ivRecord, ivRecording, ivSave);
    }
    // The resource name, of the form package:id/entry, makes the exception message say which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
