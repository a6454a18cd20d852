/*
 * Supplies CalendarRepository objects for Dagger. get() resolves the network service and the
 * UserDao from their providers and hands both to the constructor through newInstance. create()
 * only stores the providers, and newInstance builds a repository from values that are already
 * resolved.
 */
package cn.torrivex.sound_recorder.data.repository;

import cn.torrivex.sound_recorder.data.db.UserDao;
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepository_Factory implements Factory<CalendarRepository> {
  private final Provider<DuoSoundRecorderService> serviceProvider;

  private final Provider<UserDao> userDaoProvider;

  public CalendarRepository_Factory(Provider<DuoSoundRecorderService> serviceProvider,
      Provider<UserDao> userDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public CalendarRepository get() {
    // The service comes first and the DAO second, matching the constructor's parameter order.
    return newInstance(serviceProvider.get(), userDaoProvider.get());
  }

  public static CalendarRepository_Factory create(
      Provider<DuoSoundRecorderService> serviceProvider, Provider<UserDao> userDaoProvider) {
    return new CalendarRepository_Factory(serviceProvider, userDaoProvider);
  }

  public static CalendarRepository newInstance(DuoSoundRecorderService service,
      UserDao userDao) {
    return new CalendarRepository(service, userDao);
  }
}
