/*
 * Exposes the module's provideUpdateService as a Factory; unlike the DAO factories it takes no
 * dependencies, so the module instance is the only state it holds.
 */
package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.net.UpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUpdateServiceFactory implements Factory<UpdateService> {
  private final NetworkModule module;

  public NetworkModule_ProvideUpdateServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UpdateService get() {
    return provideUpdateService(module);
  }

  public static NetworkModule_ProvideUpdateServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUpdateServiceFactory(module);
  }

  public static UpdateService provideUpdateService(NetworkModule instance) {
    // The null check throws rather than letting a null service reach injected fields.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateService());
  }
}
