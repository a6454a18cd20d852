/*
 * Hands out a WhineTypeDao taken from DatabaseModule.provideWhineTypeDao, feeding it whatever
 * AppDatabase the injected provider returns. The static provideWhineTypeDao lets a caller that
 * already holds a module and a database skip building a factory.
 */
package cn.torrivex.sound_recorder.di;

import cn.torrivex.sound_recorder.data.db.AppDatabase;
import cn.torrivex.sound_recorder.data.db.WhineTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWhineTypeDaoFactory implements Factory<WhineTypeDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideWhineTypeDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WhineTypeDao get() {
    // The database is requested at call time, not in the constructor, so building this factory
    // never touches the database.
    return provideWhineTypeDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideWhineTypeDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideWhineTypeDaoFactory(module, appDatabaseProvider);
  }

  public static WhineTypeDao provideWhineTypeDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWhineTypeDao(appDatabase));
  }
}
