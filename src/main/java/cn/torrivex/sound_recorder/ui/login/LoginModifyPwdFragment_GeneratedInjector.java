/*
 * One-method interface that receives a LoginModifyPwdFragment and injects its dependencies.
 */
package cn.torrivex.sound_recorder.ui.login;

public interface LoginModifyPwdFragment_GeneratedInjector {
  void injectLoginModifyPwdFragment(LoginModifyPwdFragment loginModifyPwdFragment);
}
