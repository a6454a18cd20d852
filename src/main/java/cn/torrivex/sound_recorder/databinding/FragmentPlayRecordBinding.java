/*
 * Binds the play-record layout's views to typed fields, so callers can reach them without doing
 * their own ID lookups. Either inflate overload inflates the layout and hands its root to bind.
 * bind resolves every required child by ID, fails fast on the first one that is absent, and only
 * then calls the private constructor. Because instances are built only through bind, every public
 * field holds a view that was found, and topBar holds the result of LayoutTopBarBinding.bind on
 * the view with that ID.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentPlayRecordBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out through getRoot; bind casts it to LinearLayout,
   * so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameEditTitle;

  @NonNull
  public final FrameLayout frameLast;

  @NonNull
  public final FrameLayout frameLastFive;

  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final FrameLayout frameNextFive;

  @NonNull
  public final FrameLayout framePlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearWhine;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Holds the binding built from the view with ID topBar, not that view itself.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private, so bind is the only place instances are made, and only after each of its lookups has
   * returned a view; nothing here checks for null again.
   */
  private FragmentPlayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameEditTitle, @NonNull FrameLayout frameLast,
      @NonNull FrameLayout frameLastFive, @NonNull FrameLayout frameNext,
      @NonNull FrameLayout frameNextFive, @NonNull FrameLayout framePlay,
      @NonNull ImageView ivPlay, @NonNull LinearLayout linearShare,
      @NonNull LinearLayout linearWhine, @NonNull SeekBar seekbar,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvCurrentDuration,
      @NonNull TextView tvSize, @NonNull TextView tvTitle, @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.frameEditTitle = frameEditTitle;
    this.frameLast = frameLast;
    this.frameLastFive = frameLastFive;
    this.frameNext = frameNext;
    this.frameNextFive = frameNextFive;
    this.framePlay = framePlay;
    this.ivPlay = ivPlay;
    this.linearShare = linearShare;
    this.linearWhine = linearWhine;
    this.seekbar = seekbar;
    this.topBar = topBar;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params and the call
    // returns the layout root rather than the parent; attaching is done separately below so that
    // bind receives that root.
    View root = inflater.inflate(R.layout.fragment_play_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayRecordBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; it is set before each lookup, so when a lookup
    // returns null and control breaks out of the labeled block, it names the missing view.
    int id;
    // The lookups run in the listed order, and the first one that returns null jumps past the
    // return to the throw below; e.g. if frame_edit_title is found but frame_last is not, id is
    // R.id.frame_last when the exception is built.
    missingId: {
      id = R.id.frame_edit_title;
      FrameLayout frameEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameEditTitle == null) {
        break missingId;
      }

      id = R.id.frame_last;
      FrameLayout frameLast = ViewBindings.findChildViewById(rootView, id);
      if (frameLast == null) {
        break missingId;
      }

      id = R.id.frame_last_five;
      FrameLayout frameLastFive = ViewBindings.findChildViewById(rootView, id);
      if (frameLastFive == null) {
        break missingId;
      }

      id = R.id.frame_next;
      FrameLayout frameNext = ViewBindings.findChildViewById(rootView, id);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.frame_next_five;
      FrameLayout frameNextFive = ViewBindings.findChildViewById(rootView, id);
      if (frameNextFive == null) {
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

      id = R.id.linear_share;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.linear_whine;
      LinearLayout linearWhine = ViewBindings.findChildViewById(rootView, id);
      if (linearWhine == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View because it is passed on to LayoutTopBarBinding.bind, and the
      // field stores that method's result.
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

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      return new FragmentPlayRecordBinding((LinearLayout) rootView, frameEditTitle, frameLast,
          frameLastFive, frameNext, frameNextFive, framePlay, ivPlay, linearShare, linearWhine,
          seekbar, binding_topBar, tvCurrentDuration, tvSize, tvTitle, tvTotalDuration);
    }
    // getResourceName gives the full name, of the form package:id/frame_last, which becomes the
    // text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
