/*
 * Declares the hook through which a LoginFragment receives its injected fields.
 */
package cn.torrivex.sound_recorder.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
