/*
 * Builds SoundRecordViewModel objects for injection from a SavedStateHandle provider and a
 * SoundRecordRepository provider. create stores the two providers, get resolves both and hands
 * them to newInstance, and newInstance only calls the constructor, so code outside the injection
 * graph can build the same object from values it already has.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import cn.torrivex.sound_recorder.data.repository.SoundRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundRecordViewModel_Factory implements Factory<SoundRecordViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SoundRecordRepository> soundRecordRepositoryProvider;

  public SoundRecordViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SoundRecordRepository> soundRecordRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.soundRecordRepositoryProvider = soundRecordRepositoryProvider;
  }

  /**
   * Providers are resolved on every call rather than once in the constructor, so each get returns
   * a fresh view model built from whatever the providers yield at that moment.
   */
  @Override
  public SoundRecordViewModel get() {
    return newInstance(savedStateHandleProvider.get(), soundRecordRepositoryProvider.get());
  }

  public static SoundRecordViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SoundRecordRepository> soundRecordRepositoryProvider) {
    return new SoundRecordViewModel_Factory(savedStateHandleProvider, soundRecordRepositoryProvider);
  }

  public static SoundRecordViewModel newInstance(SavedStateHandle savedStateHandle,
      SoundRecordRepository soundRecordRepository) {
    return new SoundRecordViewModel(savedStateHandle, soundRecordRepository);
  }
}
