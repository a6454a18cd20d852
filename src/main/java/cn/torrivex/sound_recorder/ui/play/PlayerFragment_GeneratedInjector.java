package cn.torrivex.sound_recorder.ui.play;

/**
 * The component implements this. Hilt_PlayerFragment casts it to inject once per instance.
 */
public interface PlayerFragment_GeneratedInjector {
  /**
   * Injection for PlayerFragment is requested through this method on the component.
   */
  void injectPlayerFragment(PlayerFragment playerFragment);
}
