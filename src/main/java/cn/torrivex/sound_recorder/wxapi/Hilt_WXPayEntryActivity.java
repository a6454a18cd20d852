package cn.torrivex.sound_recorder.wxapi;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint activity WXPayEntryActivity, which extends it in source
 * because no bytecode rewrite takes place; the activity is injected as soon as its context is
 * available, before onCreate runs.
 */
public abstract class Hilt_WXPayEntryActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Made on first use and kept for the life of the activity.
   */
  private ActivityComponentManager componentManager;

  Hilt_WXPayEntryActivity() {
    super();
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager;
  }

  /**
   * This is the only injection path. An override of inject that does not call super leaves the
   * activity's fields uninjected.
   */
  protected void inject() {
    ((WXPayEntryActivity_GeneratedInjector) generatedComponent())
        .injectWXPayEntryActivity(UnsafeCasts.<WXPayEntryActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so @HiltViewModel classes are built with their
    // dependencies and others fall back to the default.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
