/*
 * Maps the fragment_audio_to_text layout's child views onto typed final fields, so callers can
 * reach them without repeated findViewById calls. Either inflate overload creates the view tree
 * and passes its root to bind. bind looks up the twenty required children by id and calls the
 * private constructor only after all of them are found; getRoot returns the FrameLayout root. A
 * layout that lacks any of these ids, or whose root is not a FrameLayout, makes bind throw, so it
 * never returns a partly filled binding.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.masoudss.lib.WaveformSeekBar;

public final class FragmentAudioToTextBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCopyTxt;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final FrameLayout frameLastFive;

  @NonNull
  public final FrameLayout frameLoop;

  @NonNull
  public final FrameLayout frameNextFive;

  @NonNull
  public final FrameLayout frameSpeed;

  /**
   * Declared as FrameLayout, so the view carrying iv_back must be a FrameLayout or a subclass; any
   * other type fails with ClassCastException during bind rather than with the missing-view
   * message.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivLastFive;

  @NonNull
  public final ImageView ivLoopType;

  @NonNull
  public final ImageView ivNextFive;

  @NonNull
  public final ImageView ivPlayerPause;

  @NonNull
  public final ImageView ivTopShare;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final SeekBar playerSeek;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTotalProgress;

  /**
   * Typed as plain View, so any view class is accepted under view_status_fill.
   */
  @NonNull
  public final View viewStatusFill;

  /**
   * Waveform widget from the com.masoudss library, found the same way as the platform widgets.
   */
  @NonNull
  public final WaveformSeekBar waveFormSeek;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned
   * non-null; each public field therefore refers to a view of the inflated tree.
   */
  private FragmentAudioToTextBinding(@NonNull FrameLayout rootView, @NonNull Button btnCopyTxt,
      @NonNull EditText etResult, @NonNull FrameLayout frameLastFive,
      @NonNull FrameLayout frameLoop, @NonNull FrameLayout frameNextFive,
      @NonNull FrameLayout frameSpeed, @NonNull FrameLayout ivBack, @NonNull ImageView ivLastFive,
      @NonNull ImageView ivLoopType, @NonNull ImageView ivNextFive,
      @NonNull ImageView ivPlayerPause, @NonNull ImageView ivTopShare,
      @NonNull LinearLayout linearTitle, @NonNull SeekBar playerSeek,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSpeed, @NonNull TextView tvTotalProgress, @NonNull View viewStatusFill,
      @NonNull WaveformSeekBar waveFormSeek) {
    this.rootView = rootView;
    this.btnCopyTxt = btnCopyTxt;
    this.etResult = etResult;
    this.frameLastFive = frameLastFive;
    this.frameLoop = frameLoop;
    this.frameNextFive = frameNextFive;
    this.frameSpeed = frameSpeed;
    this.ivBack = ivBack;
    this.ivLastFive = ivLastFive;
    this.ivLoopType = ivLoopType;
    this.ivNextFive = ivNextFive;
    this.ivPlayerPause = ivPlayerPause;
    this.ivTopShare = ivTopShare;
    this.linearTitle = linearTitle;
    this.playerSeek = playerSeek;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvMainTitle = tvMainTitle;
    this.tvSpeed = tvSpeed;
    this.tvTotalProgress = tvTotalProgress;
    this.viewStatusFill = viewStatusFill;
    this.waveFormSeek = waveFormSeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container and
    // nothing is attached; the caller adds the root wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while false
    // keeps the returned view as the layout root itself; with true, LayoutInflater would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_audio_to_text, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioToTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Any break lands just after this block with id still set to the lookup that failed, and the
    // error message reports that id.
    missingId: {
      id = R.id.btn_copy_txt;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view of
      // another class under this id throws ClassCastException here.
      Button btnCopyTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTxt == null) {
        break missingId;
      }

      id = R.id.et_result;
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.frame_last_five;
      FrameLayout frameLastFive = ViewBindings.findChildViewById(rootView, id);
      if (frameLastFive == null) {
        break missingId;
      }

      id = R.id.frame_loop;
      FrameLayout frameLoop = ViewBindings.findChildViewById(rootView, id);
      if (frameLoop == null) {
        break missingId;
      }

      id = R.id.frame_next_five;
      FrameLayout frameNextFive = ViewBindings.findChildViewById(rootView, id);
      if (frameNextFive == null) {
        break missingId;
      }

      id = R.id.frame_speed;
      FrameLayout frameSpeed = ViewBindings.findChildViewById(rootView, id);
      if (frameSpeed == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_last_five;
      ImageView ivLastFive = ViewBindings.findChildViewById(rootView, id);
      if (ivLastFive == null) {
        break missingId;
      }

      id = R.id.iv_loop_type;
      ImageView ivLoopType = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopType == null) {
        break missingId;
      }

      id = R.id.iv_next_five;
      ImageView ivNextFive = ViewBindings.findChildViewById(rootView, id);
      if (ivNextFive == null) {
        break missingId;
      }

      id = R.id.iv_player_pause;
      ImageView ivPlayerPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerPause == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      ImageView ivTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.player_seek;
      SeekBar playerSeek = ViewBindings.findChildViewById(rootView, id);
      if (playerSeek == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent only the first is
      // reported; if both tv_speed and wave_form_seek are missing, the message names tv_speed.
      id = R.id.wave_form_seek;
      WaveformSeekBar waveFormSeek = ViewBindings.findChildViewById(rootView, id);
      if (waveFormSeek == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentAudioToTextBinding((FrameLayout) rootView, btnCopyTxt, etResult,
          frameLastFive, frameLoop, frameNextFive, frameSpeed, ivBack, ivLastFive, ivLoopType,
          ivNextFive, ivPlayerPause, ivTopShare, linearTitle, playerSeek, tvCurrentProgress,
          tvMainTitle, tvSpeed, tvTotalProgress, viewStatusFill, waveFormSeek);
    }
    // getResourceName gives the full package:type/entry form, so a missing et_result yields a
    // message ending in id/et_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
