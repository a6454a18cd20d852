/*
 * Binds the dialog_calendar layout: a CalendarView from the com.kizitonwose.calendar library, two
 * FrameLayouts and two TextViews under a FrameLayout root. inflate builds the tree and hands the
 * root to bind, which resolves the five children by id in order. bind either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

import com.kizitonwose.calendar.view.CalendarView;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is held; no calendar setup, such as a month range or day binder, happens
   * here.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * frameNext and framePre are plain FrameLayouts; this class attaches no listeners to them.
   */
  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final FrameLayout framePre;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrentDate;

  /**
   * Private; bind is the only caller.
   */
  private DialogCalendarBinding(@NonNull FrameLayout rootView, @NonNull CalendarView calendarView,
      @NonNull FrameLayout frameNext, @NonNull FrameLayout framePre, @NonNull TextView tvCount,
      @NonNull TextView tvCurrentDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.frameNext = frameNext;
    this.framePre = framePre;
    this.tvCount = tvCount;
    this.tvCurrentDate = tvCurrentDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the FrameLayout is returned; it is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is camel-case, unlike the snake_case ids below, and must match the layout exactly
      // or bind throws here.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.frame_next;
      FrameLayout frameNext = ViewBindings.findChildViewById(rootView, id);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.frame_pre;
      FrameLayout framePre = ViewBindings.findChildViewById(rootView, id);
      if (framePre == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast needs a FrameLayout root.
      return new DialogCalendarBinding((FrameLayout) rootView, calendarView, frameNext, framePre,
          tvCount, tvCurrentDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
