/*
 * Declares how a LoginPwdFragment instance is handed over for field injection.
 */
package cn.torrivex.sound_recorder.ui.login;

public interface LoginPwdFragment_GeneratedInjector {
  void injectLoginPwdFragment(LoginPwdFragment loginPwdFragment);
}
