/*
 * Hooks SoundRecordViewModel into Hilt's view model lookup by contributing the instance to a
 * string-keyed ViewModel map and its class name to the matching key set.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SoundRecordViewModel_HiltModules {
  private SoundRecordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the injected SoundRecordViewModel as a ViewModel with no body of its own; its
     * map key must equal the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel")
    public abstract ViewModel binds(SoundRecordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel";
    }
  }
}
