/*
 * One-method interface that receives a CurrentBindPhoneFragment and injects its dependencies.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface CurrentBindPhoneFragment_GeneratedInjector {
  void injectCurrentBindPhoneFragment(CurrentBindPhoneFragment currentBindPhoneFragment);
}
