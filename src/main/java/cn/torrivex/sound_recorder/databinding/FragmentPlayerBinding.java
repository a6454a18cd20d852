/*
 * Holds typed references to the player layout's children: a seek bar, text views, image views, and
 * frame and linear layout containers. inflate builds the tree from the layout resource and passes
 * its root to bind. bind looks up all twenty-two children in a fixed order and only then calls the
 * private constructor, so a returned binding never has a null field. One missing ID aborts the
 * whole lookup with a NullPointerException that names that ID.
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

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to FrameLayout. getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final FrameLayout frameLastFive;

  @NonNull
  public final FrameLayout frameLoop;

  @NonNull
  public final FrameLayout frameNextFive;

  @NonNull
  public final FrameLayout frameSpeed;

  /**
   * Typed FrameLayout despite its name. The view with ID iv_back in this layout must therefore be
   * a FrameLayout, or its assignment in bind throws ClassCastException.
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
  public final LinearLayout linearBackMusic;

  @NonNull
  public final LinearLayout linearCut;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final LinearLayout linearVoiceToText;

  @NonNull
  public final SeekBar playerSeek;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Typed ImageView, so the view with ID tv_sub_title in this layout must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSubTitle;

  @NonNull
  public final TextView tvTotalProgress;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View viewStatusFill;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null; the constructor only stores them.
   */
  private FragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameDelete,
      @NonNull FrameLayout frameLastFive, @NonNull FrameLayout frameLoop,
      @NonNull FrameLayout frameNextFive, @NonNull FrameLayout frameSpeed,
      @NonNull FrameLayout ivBack, @NonNull ImageView ivLastFive, @NonNull ImageView ivLoopType,
      @NonNull ImageView ivNextFive, @NonNull ImageView ivPlayerPause,
      @NonNull LinearLayout linearBackMusic, @NonNull LinearLayout linearCut,
      @NonNull LinearLayout linearShare, @NonNull LinearLayout linearTitle,
      @NonNull LinearLayout linearVoiceToText, @NonNull SeekBar playerSeek,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSpeed, @NonNull ImageView tvSubTitle,
      @NonNull TextView tvTotalProgress, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.frameDelete = frameDelete;
    this.frameLastFive = frameLastFive;
    this.frameLoop = frameLoop;
    this.frameNextFive = frameNextFive;
    this.frameSpeed = frameSpeed;
    this.ivBack = ivBack;
    this.ivLastFive = ivLastFive;
    this.ivLoopType = ivLoopType;
    this.ivNextFive = ivNextFive;
    this.ivPlayerPause = ivPlayerPause;
    this.linearBackMusic = linearBackMusic;
    this.linearCut = linearCut;
    this.linearShare = linearShare;
    this.linearTitle = linearTitle;
    this.linearVoiceToText = linearVoiceToText;
    this.playerSeek = playerSeek;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvMainTitle = tvMainTitle;
    this.tvSpeed = tvSpeed;
    this.tvSubTitle = tvSubTitle;
    this.tvTotalProgress = tvTotalProgress;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with true it would return the parent, and bind
    // would receive that instead of the layout root. addView attaches afterwards, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a null result breaks out of this block with id still
    // holding the ID that was not found. The code after the block reports that ID. Checks run in
    // the listed order, so if both frame_loop and tv_speed were absent, only frame_loop would be
    // named.
    missingId: {
      id = R.id.frame_delete;
      FrameLayout frameDelete = ViewBindings.findChildViewById(rootView, id);
      if (frameDelete == null) {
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

      id = R.id.linear_back_music;
      LinearLayout linearBackMusic = ViewBindings.findChildViewById(rootView, id);
      if (linearBackMusic == null) {
        break missingId;
      }

      id = R.id.linear_cut;
      LinearLayout linearCut = ViewBindings.findChildViewById(rootView, id);
      if (linearCut == null) {
        break missingId;
      }

      id = R.id.linear_share;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.linear_voice_to_text;
      LinearLayout linearVoiceToText = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceToText == null) {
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

      id = R.id.tv_sub_title;
      ImageView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      // Reached only after every lookup has succeeded. The cast requires the view passed to bind
      // to be a FrameLayout; otherwise ClassCastException is thrown here, after all children were
      // already found.
      return new FragmentPlayerBinding((FrameLayout) rootView, frameDelete, frameLastFive, frameLoop,
          frameNextFive, frameSpeed, ivBack, ivLastFive, ivLoopType, ivNextFive, ivPlayerPause,
          linearBackMusic, linearCut, linearShare, linearTitle, linearVoiceToText, playerSeek,
          tvCurrentProgress, tvMainTitle, tvSpeed, tvSubTitle, tvTotalProgress, viewStatusFill);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example
    // cn.torrivex.sound_recorder:id/player_seek, so the message shows the name used in the layout
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
