/*
 * Single method through which an AccountSafeFragment gets its dependencies filled in.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface AccountSafeFragment_GeneratedInjector {
  void injectAccountSafeFragment(AccountSafeFragment accountSafeFragment);
}
