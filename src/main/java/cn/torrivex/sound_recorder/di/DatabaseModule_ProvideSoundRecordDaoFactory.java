/*
 * Supplies a SoundRecordDao on demand by fetching an AppDatabase from its provider and passing it
 * to DatabaseModule.provideSoundRecordDao. The get() method and the static create and
 * provideSoundRecordDao methods share that one path, so how the DAO is built stays in the module
 * method.
 */
package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.data.db.AppDatabase;
import cn.torrivex.sound_recorder.data.db.SoundRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSoundRecordDaoFactory implements Factory<SoundRecordDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSoundRecordDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SoundRecordDao get() {
    // Each call asks the provider for the database again; any caching lives in that provider, not
    // in this factory.
    return provideSoundRecordDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSoundRecordDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSoundRecordDaoFactory(module, appDatabaseProvider);
  }

  public static SoundRecordDao provideSoundRecordDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSoundRecordDao(appDatabase));
  }
}
