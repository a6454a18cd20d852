package cn.torrivex.sound_recorder.ui.record;

public interface VideoToAudioFragment_GeneratedInjector {
  /**
   * Injection for VideoToAudioFragment is requested through this method on the component.
   */
  void injectVideoToAudioFragment(VideoToAudioFragment videoToAudioFragment);
}
