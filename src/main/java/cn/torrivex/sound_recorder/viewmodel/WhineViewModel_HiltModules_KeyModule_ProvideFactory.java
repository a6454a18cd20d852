/*
 * Serves the WhineViewModel key string through a single factory instance that create returns on
 * every call.
 */
package cn.torrivex.sound_recorder.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WhineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to the module's constant and throws a NullPointerException if it ever comes back
    // null.
    return Preconditions.checkNotNullFromProvides(WhineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WhineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
