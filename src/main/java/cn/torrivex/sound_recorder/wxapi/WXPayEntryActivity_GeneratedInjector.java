package cn.torrivex.sound_recorder.wxapi;

/**
 * The activity component implements this, which lets inject cast to it.
 */
public interface WXPayEntryActivity_GeneratedInjector {
  /**
   * Injection for WXPayEntryActivity is requested through this method on the component.
   */
  void injectWXPayEntryActivity(WXPayEntryActivity wXPayEntryActivity);
}
