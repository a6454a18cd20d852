/*
 * Declares the hook through which a MainActivity instance receives its injected fields.
 */
package cn.torrivex.sound_recorder.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
