/*
 * Single method through which a ForgetPwdFragment gets its dependencies filled in.
 */
package cn.torrivex.sound_recorder.ui.login;

public interface ForgetPwdFragment_GeneratedInjector {
  void injectForgetPwdFragment(ForgetPwdFragment forgetPwdFragment);
}
