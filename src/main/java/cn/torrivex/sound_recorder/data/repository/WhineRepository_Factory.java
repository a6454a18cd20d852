/*
 * Supplies WhineRepository objects for Dagger. get() resolves the network service and the
 * WhineTypeDao from their providers and passes them to the constructor through newInstance.
 */
package cn.torrivex.sound_recorder.data.repository;

import cn.torrivex.sound_recorder.data.db.WhineTypeDao;
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhineRepository_Factory implements Factory<WhineRepository> {
  private final Provider<DuoSoundRecorderService> serviceProvider;

  private final Provider<WhineTypeDao> whineTypeDaoProvider;

  public WhineRepository_Factory(Provider<DuoSoundRecorderService> serviceProvider,
      Provider<WhineTypeDao> whineTypeDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.whineTypeDaoProvider = whineTypeDaoProvider;
  }

  @Override
  public WhineRepository get() {
    // Both dependencies are fetched at call time, so each get() returns a new repository built
    // around whatever instances the providers return.
    return newInstance(serviceProvider.get(), whineTypeDaoProvider.get());
  }

  public static WhineRepository_Factory create(Provider<DuoSoundRecorderService> serviceProvider,
      Provider<WhineTypeDao> whineTypeDaoProvider) {
    return new WhineRepository_Factory(serviceProvider, whineTypeDaoProvider);
  }

  public static WhineRepository newInstance(DuoSoundRecorderService service,
      WhineTypeDao whineTypeDao) {
    return new WhineRepository(service, whineTypeDao);
  }
}
