/*
 * Registers WhineViewModel with Hilt's view model lookup, adding the bound instance to the
 * string-keyed map and its class name to the key set.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WhineViewModel_HiltModules {
  private WhineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.torrivex.sound_recorder.viewmodel.WhineViewModel")
    public abstract ViewModel binds(WhineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned name has to equal the StringKey on binds, since the key set and the map are
     * matched by this string.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.torrivex.sound_recorder.viewmodel.WhineViewModel";
    }
  }
}
