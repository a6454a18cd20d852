/*
 * Declares a Hilt entry point, installed in FragmentComponent, for member injection into a
 * PlayRecordFragment.
 */
package cn.torrivex.sound_recorder.ui.record;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlayRecordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlayRecordFragment_GeneratedInjector {
  void injectPlayRecordFragment(PlayRecordFragment playRecordFragmentUnsafe);
}
