/*
 * Declares the injection entry point for a HomeFragment instance.
 */
package cn.torrivex.sound_recorder.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
