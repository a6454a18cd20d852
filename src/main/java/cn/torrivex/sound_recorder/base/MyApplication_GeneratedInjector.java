/*
 * Declares one method, implemented by SingletonC, through which Dagger injects the fields of a
 * MyApplication instance.
 */
package cn.torrivex.sound_recorder.base;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
