/*
 * Holds the views of one calendar day cell so the calendar library can reuse them. Each field
 * binds the same view through CalendarDayLayoutBinding and keeps one child: the day label, the
 * count label or one of their containers.
 */
package cn.torrivex.sound_recorder.ui.calendar.utils

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.torrivex.sound_recorder.databinding.CalendarDayLayoutBinding

import com.kizitonwose.calendar.view.ViewContainer

internal class DayViewContainer(view: View) : ViewContainer(view) {
    val dayText: TextView = CalendarDayLayoutBinding.bind(view).tvDay
    val dayCountText: TextView = CalendarDayLayoutBinding.bind(view).tvDayCount
    val frameCount: FrameLayout = CalendarDayLayoutBinding.bind(view).frameCount
    val linearDay: LinearLayout = CalendarDayLayoutBinding.bind(view).linearDay
}
