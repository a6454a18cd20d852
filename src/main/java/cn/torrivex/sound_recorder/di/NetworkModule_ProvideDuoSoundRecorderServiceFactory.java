package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.net.DuoSoundRecorderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDuoSoundRecorderServiceFactory implements Factory<DuoSoundRecorderService> {
  private final NetworkModule module;

  public NetworkModule_ProvideDuoSoundRecorderServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DuoSoundRecorderService get() {
    // No dependencies are needed, so every get just calls the module; whether the same service
    // instance comes back depends on the module.
    return provideDuoSoundRecorderService(module);
  }

  public static NetworkModule_ProvideDuoSoundRecorderServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDuoSoundRecorderServiceFactory(module);
  }

  public static DuoSoundRecorderService provideDuoSoundRecorderService(NetworkModule instance) {
    // A null service from the module fails here instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideDuoSoundRecorderService());
  }
}
