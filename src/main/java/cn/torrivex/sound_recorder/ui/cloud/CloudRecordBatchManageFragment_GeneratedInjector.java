/*
 * Single method through which a CloudRecordBatchManageFragment gets its dependencies filled in.
 */
package cn.torrivex.sound_recorder.ui.cloud;

public interface CloudRecordBatchManageFragment_GeneratedInjector {
  void injectCloudRecordBatchManageFragment(
      CloudRecordBatchManageFragment cloudRecordBatchManageFragment);
}
