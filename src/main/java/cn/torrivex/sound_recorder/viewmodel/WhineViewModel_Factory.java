/*
 * Produces WhineViewModel instances for injection from a SavedStateHandle provider and a
 * WhineRepository provider, the latter stored under the name whineTypeRepositoryProvider. create
 * builds the factory, get resolves both providers per call and forwards them to newInstance, which
 * only invokes the constructor.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import cn.torrivex.sound_recorder.data.repository.WhineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhineViewModel_Factory implements Factory<WhineViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<WhineRepository> whineTypeRepositoryProvider;

  public WhineViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WhineRepository> whineTypeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.whineTypeRepositoryProvider = whineTypeRepositoryProvider;
  }

  /**
   * No instance is kept: two get calls give two separate view models, each built from the values
   * the providers return at that moment.
   */
  @Override
  public WhineViewModel get() {
    return newInstance(savedStateHandleProvider.get(), whineTypeRepositoryProvider.get());
  }

  public static WhineViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WhineRepository> whineTypeRepositoryProvider) {
    return new WhineViewModel_Factory(savedStateHandleProvider, whineTypeRepositoryProvider);
  }

  public static WhineViewModel newInstance(SavedStateHandle savedStateHandle,
      WhineRepository whineTypeRepository) {
    return new WhineViewModel(savedStateHandle, whineTypeRepository);
  }
}
