package cn.torrivex.sound_recorder.ui.record;

public interface VideoFragment_GeneratedInjector {
  /**
   * Injection for VideoFragment is requested through this method on the component.
   */
  void injectVideoFragment(VideoFragment videoFragment);
}
