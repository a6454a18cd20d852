package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.net.DuoSoundRecorderLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDuoSoundRecorderLogServiceFactory implements Factory<DuoSoundRecorderLogService> {
  private final NetworkModule module;

  public NetworkModule_ProvideDuoSoundRecorderLogServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DuoSoundRecorderLogService get() {
    return provideDuoSoundRecorderLogService(module);
  }

  public static NetworkModule_ProvideDuoSoundRecorderLogServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDuoSoundRecorderLogServiceFactory(module);
  }

  public static DuoSoundRecorderLogService provideDuoSoundRecorderLogService(NetworkModule instance) {
    // The module method must return a non-null service, or this call throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDuoSoundRecorderLogService());
  }
}
