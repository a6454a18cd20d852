/*
 * Declares how a VipFragment instance is handed over for field injection.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface VipFragment_GeneratedInjector {
  void injectVipFragment(VipFragment vipFragment);
}
