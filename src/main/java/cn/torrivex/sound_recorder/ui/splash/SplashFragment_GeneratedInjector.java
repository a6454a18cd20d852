package cn.torrivex.sound_recorder.ui.splash;

public interface SplashFragment_GeneratedInjector {
  /**
   * Injection for SplashFragment is requested through this method on the component.
   */
  void injectSplashFragment(SplashFragment splashFragment);
}
