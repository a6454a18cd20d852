package cn.torrivex.sound_recorder.ui.record;

public interface LeadRecordFragment_GeneratedInjector {
  /**
   * Injection for LeadRecordFragment is requested through this method on the component.
   */
  void injectLeadRecordFragment(LeadRecordFragment leadRecordFragment);
}
