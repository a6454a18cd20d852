package cn.torrivex.sound_recorder.ui.mine;

/**
 * Hilt_AboutFragment casts its component to this type to inject the fragment.
 */
public interface AboutFragment_GeneratedInjector {
  /**
   * Injection for AboutFragment is requested through this method on the component.
   */
  void injectAboutFragment(AboutFragment aboutFragment);
}
