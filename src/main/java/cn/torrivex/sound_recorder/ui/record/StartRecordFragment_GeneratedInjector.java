/*
 * Declares a Hilt entry point for member injection into a StartRecordFragment through the
 * fragment-scoped component.
 */
package cn.torrivex.sound_recorder.ui.record;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StartRecordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StartRecordFragment_GeneratedInjector {
  /**
   * The fragment component implements this method by setting the fragment's injected members from
   * its bindings.
   */
  void injectStartRecordFragment(StartRecordFragment startRecordFragmentUnsafe);
}
