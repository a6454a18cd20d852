package cn.torrivex.sound_recorder.ui.record;

public interface RecordFragment_GeneratedInjector {
  /**
   * Injection for RecordFragment is requested through this method on the component.
   */
  void injectRecordFragment(RecordFragment recordFragment);
}
