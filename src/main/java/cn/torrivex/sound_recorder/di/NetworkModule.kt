package cn.torrivex.sound_recorder.di

import cn.torrivex.sound_recorder.net.DuoSoundRecorderLogService
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService
import cn.torrivex.sound_recorder.net.UpdateService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Each create() builds its own OkHttpClient, so the services are singletons and built once.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideDuoSoundRecorderService(): DuoSoundRecorderService {
        return DuoSoundRecorderService.create()
    }

    @Provides
    @Singleton
    fun provideDuoSoundRecorderLogService(): DuoSoundRecorderLogService {
        return DuoSoundRecorderLogService.create()
    }

    @Provides
    @Singleton
    fun provideUpdateService(): UpdateService {
        return UpdateService.create()
    }
}
