/*
 * One-method interface that receives a FileFragment and injects its dependencies.
 */
package cn.torrivex.sound_recorder.ui.file;

public interface FileFragment_GeneratedInjector {
  void injectFileFragment(FileFragment fileFragment);
}
