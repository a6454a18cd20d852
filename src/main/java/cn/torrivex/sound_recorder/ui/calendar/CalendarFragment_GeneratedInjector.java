/*
 * Declares a Hilt entry point so that the fragment-scoped component can inject dependencies into
 * an existing CalendarFragment.
 */
package cn.torrivex.sound_recorder.ui.calendar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalendarFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalendarFragment_GeneratedInjector {
  /**
   * Hilt's fragment component implements this method and fills the given fragment's injected
   * members.
   */
  void injectCalendarFragment(CalendarFragment calendarFragmentUnsafe);
}
