/*
 * Creates UserViewModel instances for injection by combining a SavedStateHandle and a
 * UserRepository taken from providers. The factory keeps only the providers and resolves them on
 * each get call, so no view model is cached here. newInstance is the bare constructor call, shared
 * with any caller that already has both values.
 */
package cn.torrivex.sound_recorder.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import cn.torrivex.sound_recorder.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserViewModel_Factory(savedStateHandleProvider, userRepositoryProvider);
  }

  public static UserViewModel newInstance(SavedStateHandle savedStateHandle,
      UserRepository userRepository) {
    // Argument order matches the constructor: the handle first, the repository second.
    return new UserViewModel(savedStateHandle, userRepository);
  }
}
