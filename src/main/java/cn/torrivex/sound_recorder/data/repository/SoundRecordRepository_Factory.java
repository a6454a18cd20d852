/*
 * Supplies SoundRecordRepository objects for Dagger by resolving three providers (network service,
 * SoundRecordDao, UserDao) on each get() call. The results go in that order to the constructor
 * through newInstance. create() and the constructor only store the providers; nothing is resolved
 * until get() runs, so a failing provider surfaces at that point.
 */
package cn.torrivex.sound_recorder.data.repository;

import cn.torrivex.sound_recorder.data.db.SoundRecordDao;
import cn.torrivex.sound_recorder.data.db.UserDao;
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundRecordRepository_Factory implements Factory<SoundRecordRepository> {
  private final Provider<DuoSoundRecorderService> serviceProvider;

  private final Provider<SoundRecordDao> soundRecordDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public SoundRecordRepository_Factory(Provider<DuoSoundRecorderService> serviceProvider,
      Provider<SoundRecordDao> soundRecordDaoProvider, Provider<UserDao> userDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.soundRecordDaoProvider = soundRecordDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public SoundRecordRepository get() {
    // Each call builds a new repository; whether its dependencies are shared with other instances
    // depends on how their providers are scoped.
    return newInstance(serviceProvider.get(), soundRecordDaoProvider.get(), userDaoProvider.get());
  }

  public static SoundRecordRepository_Factory create(
      Provider<DuoSoundRecorderService> serviceProvider,
      Provider<SoundRecordDao> soundRecordDaoProvider, Provider<UserDao> userDaoProvider) {
    return new SoundRecordRepository_Factory(serviceProvider, soundRecordDaoProvider, userDaoProvider);
  }

  public static SoundRecordRepository newInstance(DuoSoundRecorderService service,
      SoundRecordDao soundRecordDao, UserDao userDao) {
    return new SoundRecordRepository(service, soundRecordDao, userDao);
  }
}
