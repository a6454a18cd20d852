/*
 * Binds the dialog_select_alarm_sound layout: a ScrollView root with a LinearLayout holder and two
 * label and RadioGroup pairs, named system and your, under it. Inflation passes the new tree to
 * bind, which resolves the holder and the four other children by id and then builds the instance.
 * If any child is absent, binding stops with a NullPointerException naming it. The root ScrollView
 * is both getRoot's result and dialogSelectAlarmScrollview.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pelveno.commons.R;

public final class DialogSelectAlarmSoundBinding implements ViewBinding {
  /**
   * Same object as dialogSelectAlarmScrollview.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dialogSelectAlarmHolder;

  @NonNull
  public final ScrollView dialogSelectAlarmScrollview;

  @NonNull
  public final TextView dialogSelectAlarmSystemLabel;

  @NonNull
  public final RadioGroup dialogSelectAlarmSystemRadio;

  @NonNull
  public final TextView dialogSelectAlarmYourLabel;

  @NonNull
  public final RadioGroup dialogSelectAlarmYourRadio;

  /**
   * Called only from bind after every lookup has succeeded; the first and third arguments are the
   * same root ScrollView.
   */
  private DialogSelectAlarmSoundBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout dialogSelectAlarmHolder, @NonNull ScrollView dialogSelectAlarmScrollview,
      @NonNull TextView dialogSelectAlarmSystemLabel,
      @NonNull RadioGroup dialogSelectAlarmSystemRadio,
      @NonNull TextView dialogSelectAlarmYourLabel,
      @NonNull RadioGroup dialogSelectAlarmYourRadio) {
    this.rootView = rootView;
    this.dialogSelectAlarmHolder = dialogSelectAlarmHolder;
    this.dialogSelectAlarmScrollview = dialogSelectAlarmScrollview;
    this.dialogSelectAlarmSystemLabel = dialogSelectAlarmSystemLabel;
    this.dialogSelectAlarmSystemRadio = dialogSelectAlarmSystemRadio;
    this.dialogSelectAlarmYourLabel = dialogSelectAlarmYourLabel;
    this.dialogSelectAlarmYourRadio = dialogSelectAlarmYourRadio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because inflation itself never attaches and
   * addView is called on parent directly.
   */
  @NonNull
  public static DialogSelectAlarmSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_alarm_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAlarmSoundBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Five children are looked up in turn, and the first null breaks out of this block, leaving id
    // on the failing one and skipping all later lookups.
    missingId: {
      id = R.id.dialog_select_alarm_holder;
      LinearLayout dialogSelectAlarmHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAlarmHolder == null) {
        break missingId;
      }

      // The root needs no lookup because it is itself the scroll view; a root of another type
      // throws ClassCastException here, after the holder lookup.
      ScrollView dialogSelectAlarmScrollview = (ScrollView) rootView;

      id = R.id.dialog_select_alarm_system_label;
      TextView dialogSelectAlarmSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAlarmSystemLabel == null) {
        break missingId;
      }

      id = R.id.dialog_select_alarm_system_radio;
      RadioGroup dialogSelectAlarmSystemRadio = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAlarmSystemRadio == null) {
        break missingId;
      }

      id = R.id.dialog_select_alarm_your_label;
      TextView dialogSelectAlarmYourLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAlarmYourLabel == null) {
        break missingId;
      }

      id = R.id.dialog_select_alarm_your_radio;
      RadioGroup dialogSelectAlarmYourRadio = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAlarmYourRadio == null) {
        break missingId;
      }

      return new DialogSelectAlarmSoundBinding((ScrollView) rootView, dialogSelectAlarmHolder,
          dialogSelectAlarmScrollview, dialogSelectAlarmSystemLabel, dialogSelectAlarmSystemRadio,
          dialogSelectAlarmYourLabel, dialogSelectAlarmYourRadio);
    }
    // For example, if only dialog_select_alarm_your_radio is absent, the four earlier lookups
    // succeed and the message ends with a name of the form
    // package:id/dialog_select_alarm_your_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
