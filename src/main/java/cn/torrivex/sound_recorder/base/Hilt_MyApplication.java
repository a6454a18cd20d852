package cn.torrivex.sound_recorder.base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp application MyApplication, which extends it in source because
 * no bytecode rewrite takes place; it holds the singleton component and injects the application
 * before its own onCreate runs.
 */
public abstract class Hilt_MyApplication extends Application
    implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first generatedComponent call, with this application as the graph's
   * context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerMyApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    ((MyApplication_GeneratedInjector) generatedComponent())
        .injectMyApplication(UnsafeCasts.<MyApplication>unsafeCast(this));
    // Injection above runs before Application.onCreate and before MyApplication's code after its
    // super call.
    super.onCreate();
  }
}
