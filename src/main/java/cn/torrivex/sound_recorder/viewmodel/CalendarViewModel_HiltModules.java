/*
 * Registers CalendarViewModel with Hilt's view model lookup. BindsModule puts the injected
 * instance into a string-keyed ViewModel map under its class name, and KeyModule adds the same
 * name to the key set.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by KeyModule.provide must stay identical, or the
     * map entry and the key set fall out of step.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.torrivex.sound_recorder.viewmodel.CalendarViewModel")
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.torrivex.sound_recorder.viewmodel.CalendarViewModel";
    }
  }
}
