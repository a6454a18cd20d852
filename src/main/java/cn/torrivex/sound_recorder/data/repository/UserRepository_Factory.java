/*
 * Supplies UserRepository objects for Dagger from four providers: the main network service, an
 * update service, a log service and the UserDao. create() or the constructor stores the providers,
 * and get() resolves them only when called. The four results are passed by position into
 * newInstance. Because newInstance takes plain values, it can build a repository without any
 * providers.
 */
package cn.torrivex.sound_recorder.data.repository;

import cn.torrivex.sound_recorder.data.db.UserDao;
import cn.torrivex.sound_recorder.net.DuoSoundRecorderLogService;
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService;
import cn.torrivex.sound_recorder.net.UpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<DuoSoundRecorderService> serviceProvider;

  private final Provider<UpdateService> updateServiceProvider;

  private final Provider<DuoSoundRecorderLogService> logServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  public UserRepository_Factory(Provider<DuoSoundRecorderService> serviceProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<DuoSoundRecorderLogService> logServiceProvider, Provider<UserDao> userDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    // The order must match the UserRepository constructor: service, update service, log service,
    // then DAO. All four types differ, so swapping two of them would not compile.
    return newInstance(serviceProvider.get(), updateServiceProvider.get(), logServiceProvider.get(), userDaoProvider.get());
  }

  public static UserRepository_Factory create(Provider<DuoSoundRecorderService> serviceProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<DuoSoundRecorderLogService> logServiceProvider, Provider<UserDao> userDaoProvider) {
    return new UserRepository_Factory(serviceProvider, updateServiceProvider, logServiceProvider, userDaoProvider);
  }

  public static UserRepository newInstance(DuoSoundRecorderService service,
      UpdateService updateService, DuoSoundRecorderLogService logService, UserDao userDao) {
    return new UserRepository(service, updateService, logService, userDao);
  }
}
