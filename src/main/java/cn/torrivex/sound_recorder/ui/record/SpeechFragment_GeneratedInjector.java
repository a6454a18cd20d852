package cn.torrivex.sound_recorder.ui.record;

public interface SpeechFragment_GeneratedInjector {
  /**
   * Injection for SpeechFragment is requested through this method on the component.
   */
  void injectSpeechFragment(SpeechFragment speechFragment);
}
