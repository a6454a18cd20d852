/*
 * Connects the fragment_calendar layout to typed fields for fifteen required children, including a
 * week calendar view from the kizitonwose calendar library, a RecyclerView, a SwipeRefreshLayout
 * and several LinearLayouts. inflate creates the view tree and hands it to bind. bind finds each
 * child by id and builds the binding around the LinearLayout root, which getRoot returns, only
 * when every child is present. A missing id or a root of another type makes bind throw, so every
 * field of a returned binding is set.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

import com.kizitonwose.calendar.view.WeekCalendarView;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so the layout's top element must be one for the cast in bind
   * to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id calendarView, which is written in camel case, unlike the snake-case ids of
   * the other children.
   */
  @NonNull
  public final WeekCalendarView calendarView;

  @NonNull
  public final FrameLayout frameCalendar;

  @NonNull
  public final FrameLayout frameSelectList;

  @NonNull
  public final LinearLayout linearBatchDelete;

  @NonNull
  public final LinearLayout linearBatchDrive;

  @NonNull
  public final LinearLayout linearBatchManager;

  /**
   * Bound to its own id, linear_batch_manager2, separate from linear_batch_manager; both must
   * exist.
   */
  @NonNull
  public final LinearLayout linearBatchManager2;

  @NonNull
  public final LinearLayout linearBatchMerge;

  @NonNull
  public final LinearLayout linearSelectAll;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final View viewStatusFill;

  /**
   * Only bind calls this, after all fifteen lookups succeeded; it stores references and does no
   * checks of its own.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull WeekCalendarView calendarView, @NonNull FrameLayout frameCalendar,
      @NonNull FrameLayout frameSelectList, @NonNull LinearLayout linearBatchDelete,
      @NonNull LinearLayout linearBatchDrive, @NonNull LinearLayout linearBatchManager,
      @NonNull LinearLayout linearBatchManager2, @NonNull LinearLayout linearBatchMerge,
      @NonNull LinearLayout linearSelectAll, @NonNull RecyclerView recordRv,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvCurrentDate,
      @NonNull TextView tvFinish, @NonNull TextView tvSelectAll, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.frameCalendar = frameCalendar;
    this.frameSelectList = frameSelectList;
    this.linearBatchDelete = linearBatchDelete;
    this.linearBatchDrive = linearBatchDrive;
    this.linearBatchManager = linearBatchManager;
    this.linearBatchManager2 = linearBatchManager2;
    this.linearBatchMerge = linearBatchMerge;
    this.linearSelectAll = linearSelectAll;
    this.recordRv = recordRv;
    this.swipe = swipe;
    this.tvCurrentDate = tvCurrentDate;
    this.tvFinish = tvFinish;
    this.tvSelectAll = tvSelectAll;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root's layout params
    // unresolved until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, so root stays the inflated
    // layout; had the inflater attached it, the call would return parent and bind would receive
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // parent must be non-null here; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Labeled block: a break skips the constructor call and falls through to the error path with
    // id naming the child that was not found.
    missingId: {
      id = R.id.calendarView;
      // WeekCalendarView is assigned straight from the generic lookup, so a view of a different
      // type under calendarView throws ClassCastException, not the missing-view error.
      WeekCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.frame_calendar;
      FrameLayout frameCalendar = ViewBindings.findChildViewById(rootView, id);
      if (frameCalendar == null) {
        break missingId;
      }

      id = R.id.frame_select_list;
      FrameLayout frameSelectList = ViewBindings.findChildViewById(rootView, id);
      if (frameSelectList == null) {
        break missingId;
      }

      id = R.id.linear_batch_delete;
      LinearLayout linearBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearBatchDelete == null) {
        break missingId;
      }

      id = R.id.linear_batch_drive;
      LinearLayout linearBatchDrive = ViewBindings.findChildViewById(rootView, id);
      if (linearBatchDrive == null) {
        break missingId;
      }

      id = R.id.linear_batch_manager;
      LinearLayout linearBatchManager = ViewBindings.findChildViewById(rootView, id);
      if (linearBatchManager == null) {
        break missingId;
      }

      id = R.id.linear_batch_manager2;
      LinearLayout linearBatchManager2 = ViewBindings.findChildViewById(rootView, id);
      if (linearBatchManager2 == null) {
        break missingId;
      }

      id = R.id.linear_batch_merge;
      LinearLayout linearBatchMerge = ViewBindings.findChildViewById(rootView, id);
      if (linearBatchMerge == null) {
        break missingId;
      }

      id = R.id.linear_select_all;
      LinearLayout linearSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectAll == null) {
        break missingId;
      }

      id = R.id.record_rv;
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Last check; since checks stop at the first failure, if frame_calendar and view_status_fill
      // were both absent only frame_calendar would be reported.
      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      return new FragmentCalendarBinding((LinearLayout) rootView, calendarView, frameCalendar,
          frameSelectList, linearBatchDelete, linearBatchDrive, linearBatchManager,
          linearBatchManager2, linearBatchMerge, linearSelectAll, recordRv, swipe, tvCurrentDate,
          tvFinish, tvSelectAll, viewStatusFill);
    }
    // id still holds the failed lookup; getResourceName turns it into the package:id/name form for
    // the message, which ends in id/record_rv when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
