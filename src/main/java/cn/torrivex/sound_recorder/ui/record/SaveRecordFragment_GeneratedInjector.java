/*
 * Declares a Hilt entry point that lets the fragment component supply dependencies to a
 * SaveRecordFragment it is given.
 */
package cn.torrivex.sound_recorder.ui.record;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SaveRecordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SaveRecordFragment_GeneratedInjector {
  /**
   * This injects into the SaveRecordFragment that is passed in, rather than creating a new
   * instance.
   */
  void injectSaveRecordFragment(SaveRecordFragment saveRecordFragmentUnsafe);
}
