/*
 * Wraps an inflated rxffmpeg_player_custom_controller view tree, keeping the RelativeLayout root
 * and eight typed child views. Callers use one of the inflate overloads or hand an existing tree
 * to bind. bind checks each ID in a fixed order, breaks out of a labeled block at the first one
 * missing and throws with that ID's resource name, so a constructed instance always has every
 * field filled.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class RxffmpegPlayerCustomControllerBinding implements ViewBinding {
  /**
   * The same view bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar progressView;

  @NonNull
  public final FrameLayout repeatPlay;

  @NonNull
  public final TextView timeView;

  private RxffmpegPlayerCustomControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomPanel, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivMute, @NonNull ImageView ivPlay, @NonNull ProgressBar progressBar,
      @NonNull SeekBar progressView, @NonNull FrameLayout repeatPlay, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.ivFullscreen = ivFullscreen;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.repeatPlay = repeatPlay;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxffmpegPlayerCustomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxffmpegPlayerCustomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build root layout params, with attaching left to the check below.
    View root = inflater.inflate(R.layout.rxffmpeg_player_custom_controller, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxffmpegPlayerCustomControllerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the view that was
    // absent.
    int id;
    // Lookups run in the order listed; when several IDs are missing only the first, starting from
    // bottomPanel, is reported.
    missingId: {
      id = R.id.bottomPanel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar and progressView come from two separate IDs, one a ProgressBar and one a
      // SeekBar; each must be present with a view of the matching class or bind fails.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SeekBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.repeatPlay;
      FrameLayout repeatPlay = ViewBindings.findChildViewById(rootView, id);
      if (repeatPlay == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new RxffmpegPlayerCustomControllerBinding((RelativeLayout) rootView, bottomPanel,
          ivFullscreen, ivMute, ivPlay, progressBar, progressView, repeatPlay, timeView);
    }
    // If, say, every view up to ivPlay is found but R.id.progressBar is not, id still holds that
    // value and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
