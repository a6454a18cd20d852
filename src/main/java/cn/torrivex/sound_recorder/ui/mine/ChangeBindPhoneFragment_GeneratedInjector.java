/*
 * Declares the hook through which a ChangeBindPhoneFragment receives its injected fields.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface ChangeBindPhoneFragment_GeneratedInjector {
  void injectChangeBindPhoneFragment(ChangeBindPhoneFragment changeBindPhoneFragment);
}
