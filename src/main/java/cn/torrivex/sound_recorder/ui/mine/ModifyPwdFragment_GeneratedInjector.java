/*
 * Single method through which a ModifyPwdFragment gets its dependencies filled in.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface ModifyPwdFragment_GeneratedInjector {
  void injectModifyPwdFragment(ModifyPwdFragment modifyPwdFragment);
}
