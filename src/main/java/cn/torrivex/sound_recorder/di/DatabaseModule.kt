/*
 * Hilt bindings for storage. provideAppDatabase is scoped to the singleton component, so
 * AppDatabase.getInstance runs once with the application context, and each DAO provider takes that
 * instance and returns its DAO.
 */
package cn.torrivex.sound_recorder.di

import android.content.Context
import cn.torrivex.sound_recorder.data.db.AppDatabase
import cn.torrivex.sound_recorder.data.db.SoundRecordDao
import cn.torrivex.sound_recorder.data.db.UserDao
import cn.torrivex.sound_recorder.data.db.WhineTypeDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The DAOs come from the one process-wide database, so every repository sees the same tables.
 */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    /**
     * This provider is unscoped, so Hilt calls it on each injection, but the DAO still comes from
     * the single AppDatabase above.
     */
    @Provides
    fun provideUserDao(appDatabase: AppDatabase): UserDao {
        return appDatabase.userDao()
    }

    @Provides
    fun provideWhineTypeDao(appDatabase: AppDatabase): WhineTypeDao {
        return appDatabase.whineTypeDao()
    }

    @Provides
    fun provideSoundRecordDao(appDatabase: AppDatabase): SoundRecordDao {
        return appDatabase.soundRecordDao()
    }
}
