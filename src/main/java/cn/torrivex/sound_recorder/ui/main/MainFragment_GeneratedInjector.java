/*
 * Declares the injection entry point for a MainFragment instance.
 */
package cn.torrivex.sound_recorder.ui.main;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
