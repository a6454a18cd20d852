/*
 * Builds BaseRepository instances by pulling a UserDao from the injected provider on each get()
 * call and passing it to the constructor through newInstance.
 */
package cn.torrivex.sound_recorder.base.repository;

import cn.torrivex.sound_recorder.data.db.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<UserDao> userDaoProvider;

  public BaseRepository_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public BaseRepository get() {
    // The provider is asked on every call, so whether repositories share one DAO depends on how
    // that binding is scoped.
    return newInstance(userDaoProvider.get());
  }

  public static BaseRepository_Factory create(Provider<UserDao> userDaoProvider) {
    return new BaseRepository_Factory(userDaoProvider);
  }

  public static BaseRepository newInstance(UserDao userDao) {
    return new BaseRepository(userDao);
  }
}
