/*
 * One-method interface that receives a PersonalMsgFragment and injects its dependencies.
 */
package cn.torrivex.sound_recorder.ui.mine;

public interface PersonalMsgFragment_GeneratedInjector {
  void injectPersonalMsgFragment(PersonalMsgFragment personalMsgFragment);
}
