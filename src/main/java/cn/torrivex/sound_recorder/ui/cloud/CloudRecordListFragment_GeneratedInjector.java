/*
 * Declares how a CloudRecordListFragment instance is handed over for field injection.
 */
package cn.torrivex.sound_recorder.ui.cloud;

public interface CloudRecordListFragment_GeneratedInjector {
  void injectCloudRecordListFragment(CloudRecordListFragment cloudRecordListFragment);
}
