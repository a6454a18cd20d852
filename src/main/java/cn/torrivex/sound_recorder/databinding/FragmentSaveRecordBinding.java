/*
 * Binds the save-record layout's views to typed fields. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each required child by ID in a fixed order, throws on
 * the first one that is absent, and otherwise calls the private constructor, so every public field
 * of a built instance holds a view that was found. topBar stores the result of
 * LayoutTopBarBinding.bind on the view with that ID, rather than the view itself.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentSaveRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final FrameLayout framePlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView rvSoundType;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private, so instances come only from bind, and only after all of its lookups succeed.
   */
  private FragmentSaveRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull Button btnShare, @NonNull FrameLayout framePlay, @NonNull ImageView ivPlay,
      @NonNull RecyclerView rvSoundType, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvCurrentDuration, @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.framePlay = framePlay;
    this.ivPlay = ivPlay;
    this.rvSoundType = rvSoundType;
    this.topBar = topBar;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only shapes layout params and the
    // inflater returns the layout root, not the parent; attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.fragment_save_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveRecordBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out here with id still holding that view's ID;
    // e.g. if btn_save and btn_share are found but frame_play is not, the message names
    // frame_play.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.frame_play;
      FrameLayout framePlay = ViewBindings.findChildViewById(rootView, id);
      if (framePlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rv_sound_type;
      RecyclerView rvSoundType = ViewBindings.findChildViewById(rootView, id);
      if (rvSoundType == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Kept as a View and wrapped by LayoutTopBarBinding.bind below.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_duration;
      TextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      return new FragmentSaveRecordBinding((LinearLayout) rootView, btnSave, btnShare, framePlay,
          ivPlay, rvSoundType, binding_topBar, tvCurrentDuration, tvTotalDuration);
    }
    // Turns the missing ID into its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
