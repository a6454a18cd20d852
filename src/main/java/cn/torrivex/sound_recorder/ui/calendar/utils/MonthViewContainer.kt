/*
 * Holds a month header view, cast to ViewGroup so its child title views can be reached.
 */
package cn.torrivex.sound_recorder.ui.calendar.utils

import android.view.View
import android.view.ViewGroup

import com.kizitonwose.calendar.view.ViewContainer

internal class MonthViewContainer(view: View) : ViewContainer(view) {
    val titlesContainer = view as ViewGroup
}
