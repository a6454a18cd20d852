/*
 * Builds CalendarViewModel objects for dependency injection by pulling a SavedStateHandle and a
 * CalendarRepository from two providers and passing them to the constructor. create wraps the
 * providers in a factory, get resolves them at call time, and newInstance is the plain constructor
 * call shared by the factory path and by any caller that already holds both values.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import cn.torrivex.sound_recorder.data.repository.CalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  public CalendarViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  /**
   * Each call asks both providers again and builds a new view model, so the factory keeps no
   * instance of its own; the handle is fetched before the repository.
   */
  @Override
  public CalendarViewModel get() {
    return newInstance(savedStateHandleProvider.get(), calendarRepositoryProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    return new CalendarViewModel_Factory(savedStateHandleProvider, calendarRepositoryProvider);
  }

  public static CalendarViewModel newInstance(SavedStateHandle savedStateHandle,
      CalendarRepository calendarRepository) {
    return new CalendarViewModel(savedStateHandle, calendarRepository);
  }
}
