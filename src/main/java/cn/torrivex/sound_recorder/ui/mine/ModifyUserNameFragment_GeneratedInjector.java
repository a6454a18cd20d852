/*
 * Declares the hook through which a ModifyUserNameFragment receives its injected fields.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface ModifyUserNameFragment_GeneratedInjector {
  void injectModifyUserNameFragment(ModifyUserNameFragment modifyUserNameFragment);
}
