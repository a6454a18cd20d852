package cn.torrivex.sound_recorder.ui.record;

/**
 * The component implements this. Hilt_AudioToTextFragment casts it to inject once per instance.
 */
public interface AudioToTextFragment_GeneratedInjector {
  /**
   * Injection for AudioToTextFragment is requested through this method on the component.
   */
  void injectAudioToTextFragment(AudioToTextFragment audioToTextFragment);
}
