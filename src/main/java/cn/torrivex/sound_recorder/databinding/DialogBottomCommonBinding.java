/*
 * Wraps the dialog_bottom_common layout so callers reach its seventeen child views through typed
 * final fields instead of repeated id lookups. A caller starts with one of the two inflate
 * methods, or with bind when it already holds an inflated view. Each inflate passes its new root
 * to bind, which looks up every child by id and only then calls the private constructor. Because
 * bind throws on the first absent view, a returned instance has every field set, which is why each
 * one is marked non-null. The fields never change after construction and no state is shared
 * between instances.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class DialogBottomCommonBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and handed out through getRoot; bind casts to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six dialog buttons are found by id under the root; bind fails rather than leave any of
   * them null.
   */
  @NonNull
  public final Button btnDialogBackMusic;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogConvert;

  @NonNull
  public final Button btnDialogCut;

  @NonNull
  public final Button btnDialogDelete;

  @NonNull
  public final Button btnDialogRename;

  /**
   * A FrameLayout rather than a Button, so callers get only FrameLayout methods on it without a
   * cast.
   */
  @NonNull
  public final FrameLayout frameDialogClose;

  @NonNull
  public final LinearLayout linearShareAudio;

  @NonNull
  public final LinearLayout linearShareTxt;

  @NonNull
  public final LinearLayout linearShareWord;

  /**
   * linearType1 to linearType3 are three separate LinearLayout groups; this class holds references
   * only and shows or hides none of them.
   */
  @NonNull
  public final LinearLayout linearType1;

  @NonNull
  public final LinearLayout linearType2;

  @NonNull
  public final LinearLayout linearType3;

  /**
   * Four TextViews, one per format named in the field names; they are plain view references with
   * no state kept by this class.
   */
  @NonNull
  public final TextView tvFormatAac;

  @NonNull
  public final TextView tvFormatM4a;

  @NonNull
  public final TextView tvFormatMp3;

  @NonNull
  public final TextView tvFormatWav;

  /**
   * Private so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DialogBottomCommonBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDialogBackMusic, @NonNull Button btnDialogCancel,
      @NonNull Button btnDialogConvert, @NonNull Button btnDialogCut,
      @NonNull Button btnDialogDelete, @NonNull Button btnDialogRename,
      @NonNull FrameLayout frameDialogClose, @NonNull LinearLayout linearShareAudio,
      @NonNull LinearLayout linearShareTxt, @NonNull LinearLayout linearShareWord,
      @NonNull LinearLayout linearType1, @NonNull LinearLayout linearType2,
      @NonNull LinearLayout linearType3, @NonNull TextView tvFormatAac,
      @NonNull TextView tvFormatM4a, @NonNull TextView tvFormatMp3, @NonNull TextView tvFormatWav) {
    this.rootView = rootView;
    this.btnDialogBackMusic = btnDialogBackMusic;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConvert = btnDialogConvert;
    this.btnDialogCut = btnDialogCut;
    this.btnDialogDelete = btnDialogDelete;
    this.btnDialogRename = btnDialogRename;
    this.frameDialogClose = frameDialogClose;
    this.linearShareAudio = linearShareAudio;
    this.linearShareTxt = linearShareTxt;
    this.linearShareWord = linearShareWord;
    this.linearType1 = linearType1;
    this.linearType2 = linearType2;
    this.linearType3 = linearType3;
    this.tvFormatAac = tvFormatAac;
    this.tvFormatM4a = tvFormatM4a;
    this.tvFormatMp3 = tvFormatMp3;
    this.tvFormatWav = tvFormatWav;
  }

  /**
   * Returns the same FrameLayout that bind received, so callers attach or show the whole layout
   * through it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so the call returns the layout's own root rather
   * than parent, while passing parent still lets its layout params apply. When attachToParent is
   * true the root is added by hand afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the view tree the same way whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, writing its resource id into id before each lookup so
   * that, when a lookup returns null, the break leaves id naming exactly that view. Example: if
   * btn_dialog_cut is absent, the first three lookups succeed, id holds R.id.btn_dialog_cut at the
   * fourth, and the exception names that id.
   */
  @NonNull
  public static DialogBottomCommonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break jumps past the return to the throw below, and normal flow never
    // reaches the throw because the block ends in return.
    missingId: {
      id = R.id.btn_dialog_back_music;
      Button btnDialogBackMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBackMusic == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_convert;
      Button btnDialogConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConvert == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cut;
      Button btnDialogCut = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCut == null) {
        break missingId;
      }

      id = R.id.btn_dialog_delete;
      Button btnDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDelete == null) {
        break missingId;
      }

      id = R.id.btn_dialog_rename;
      Button btnDialogRename = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRename == null) {
        break missingId;
      }

      id = R.id.frame_dialog_close;
      FrameLayout frameDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (frameDialogClose == null) {
        break missingId;
      }

      id = R.id.linear_share_audio;
      LinearLayout linearShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (linearShareAudio == null) {
        break missingId;
      }

      id = R.id.linear_share_txt;
      LinearLayout linearShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (linearShareTxt == null) {
        break missingId;
      }

      id = R.id.linear_share_word;
      LinearLayout linearShareWord = ViewBindings.findChildViewById(rootView, id);
      if (linearShareWord == null) {
        break missingId;
      }

      id = R.id.linear_type1;
      LinearLayout linearType1 = ViewBindings.findChildViewById(rootView, id);
      if (linearType1 == null) {
        break missingId;
      }

      id = R.id.linear_type2;
      LinearLayout linearType2 = ViewBindings.findChildViewById(rootView, id);
      if (linearType2 == null) {
        break missingId;
      }

      id = R.id.linear_type3;
      LinearLayout linearType3 = ViewBindings.findChildViewById(rootView, id);
      if (linearType3 == null) {
        break missingId;
      }

      id = R.id.tv_format_aac;
      TextView tvFormatAac = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatAac == null) {
        break missingId;
      }

      id = R.id.tv_format_m4a;
      TextView tvFormatM4a = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatM4a == null) {
        break missingId;
      }

      id = R.id.tv_format_mp3;
      TextView tvFormatMp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatMp3 == null) {
        break missingId;
      }

      id = R.id.tv_format_wav;
      TextView tvFormatWav = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatWav == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast throws ClassCastException
      // if rootView is not a FrameLayout.
      return new DialogBottomCommonBinding((FrameLayout) rootView, btnDialogBackMusic,
          btnDialogCancel, btnDialogConvert, btnDialogCut, btnDialogDelete, btnDialogRename,
          frameDialogClose, linearShareAudio, linearShareTxt, linearShareWord, linearType1,
          linearType2, linearType3, tvFormatAac, tvFormatM4a, tvFormatMp3, tvFormatWav);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
