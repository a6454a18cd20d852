/*
 * Makes UserViewModel findable through Hilt's view model lookup. BindsModule maps its class name
 * to the injected instance, and KeyModule adds that name to the key set.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.torrivex.sound_recorder.viewmodel.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must match the StringKey on binds above, so renaming or moving UserViewModel
     * means updating both together.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.torrivex.sound_recorder.viewmodel.UserViewModel";
    }
  }
}
