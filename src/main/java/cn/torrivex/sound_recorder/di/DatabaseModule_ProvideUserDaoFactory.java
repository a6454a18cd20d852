/*
 * Builds a UserDao from the module's provideUserDao, pulling the AppDatabase from its provider
 * each time get() runs; create only wraps the constructor.
 */
package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.data.db.AppDatabase;
import cn.torrivex.sound_recorder.data.db.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideUserDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideUserDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideUserDaoFactory(module, appDatabaseProvider);
  }

  public static UserDao provideUserDao(DatabaseModule instance, AppDatabase appDatabase) {
    // Dagger's checkNotNullFromProvides turns a null result from the module method into an
    // exception, so callers never receive a null UserDao.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(appDatabase));
  }
}
