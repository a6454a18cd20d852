/*
 * Declares the injection entry point for a MineFragment instance.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
