/*
 * Exposes the SoundRecordViewModel key string as an injectable value. Every create call returns
 * the same holder-owned factory, and get and provide both read the module's constant.
 */
package cn.torrivex.sound_recorder.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoundRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SoundRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Enforces that the provides method never yields null, throwing a NullPointerException if it
    // does.
    return Preconditions.checkNotNullFromProvides(SoundRecordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SoundRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoundRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
