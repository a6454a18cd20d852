package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.net.DuoSoundRecorderLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFrameLogServiceFactory implements Factory<DuoSoundRecorderLogService> {
  private final NetworkModule module;

  public NetworkModule_ProvideFrameLogServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DuoSoundRecorderLogService get() {
    // The method name differs from the returned type's name; the binding is on
    // DuoSoundRecorderLogService.
    return provideFrameLogService(module);
  }

  public static NetworkModule_ProvideFrameLogServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFrameLogServiceFactory(module);
  }

  public static DuoSoundRecorderLogService provideFrameLogService(NetworkModule instance) {
    // The module method must return a non-null service, or this call throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFrameLogService());
  }
}
