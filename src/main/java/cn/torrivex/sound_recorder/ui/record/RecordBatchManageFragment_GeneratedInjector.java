package cn.torrivex.sound_recorder.ui.record;

public interface RecordBatchManageFragment_GeneratedInjector {
  /**
   * Injection for RecordBatchManageFragment is requested through this method on the component.
   */
  void injectRecordBatchManageFragment(RecordBatchManageFragment recordBatchManageFragment);
}
