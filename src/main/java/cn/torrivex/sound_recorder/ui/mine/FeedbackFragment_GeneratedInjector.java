/*
 * Declares how a FeedbackFragment instance is handed over for field injection.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
