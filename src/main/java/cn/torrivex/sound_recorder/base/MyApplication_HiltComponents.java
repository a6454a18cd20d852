/*
 * Declares the app's dependency injection component tree using Dagger and Hilt. SingletonC is the
 * root component. Each XxxCBuilderModule names one subcomponent and binds that subcomponent's
 * nested Builder to the matching Hilt builder type, and any component that installs such a module
 * becomes that subcomponent's parent. The tree is SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. A child can only be built from a live parent, and each scope annotation
 * makes scoped bindings last as long as one instance of that component.
 */
package cn.torrivex.sound_recorder.base;

import cn.torrivex.sound_recorder.di.DatabaseModule;
import cn.torrivex.sound_recorder.di.NetworkModule;
import cn.torrivex.sound_recorder.ui.MainActivity_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.calendar.CalendarFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.cloud.CloudRecordBatchManageFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.cloud.CloudRecordListFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.file.FileFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.home.HomeFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.login.ForgetPwdFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.login.LoginFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.login.LoginModifyPwdFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.login.LoginPwdFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.main.MainFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.AboutFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.AccountSafeFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.ChangeBindPhoneFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.CurrentBindPhoneFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.FeedbackFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.MineFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.ModifyPwdFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.ModifyUserNameFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.PersonalMsgFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.mine.VipFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.play.PlayerFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.AudioToTextFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.LeadRecordFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.RecordBatchManageFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.RecordFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.SaveRecordFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.SpeechFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.StartRecordFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.VideoFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.record.VideoToAudioFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.ui.splash.SplashFragment_GeneratedInjector;
import cn.torrivex.sound_recorder.viewmodel.CalendarViewModel_HiltModules;
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel_HiltModules;
import cn.torrivex.sound_recorder.viewmodel.UserViewModel_HiltModules;
import cn.torrivex.sound_recorder.viewmodel.WhineViewModel_HiltModules;
import cn.torrivex.sound_recorder.wxapi.WXPayEntryActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of component definitions.
 */
public final class MyApplication_HiltComponents {
  /**
   * Private and empty so the class is never instantiated; it only groups the nested components and
   * modules.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Sits under SingletonC; its KeyModule entries supply the keys of the four view models.
   * Installing ActivityCBuilderModule and ViewModelCBuilderModule makes it the parent of ActivityC
   * and ViewModelC. ActivityComponentManager calls the builder entry point it implements to obtain
   * an ActivityC builder.
   */
  @Subcomponent(
      modules = {
          CalendarViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SoundRecordViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          WhineViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger supplies the implementation; extending ActivityRetainedComponentBuilder lets Hilt
    // code request it by that generic type, which ActivityRetainedCBuilderModule binds.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Built through ViewModelCBuilderModule from ActivityRetainedC; the BindsModule entries put the
   * four view model providers into the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. Bindings marked ViewModelScoped are shared only within one
   * ViewModelC instance.
   */
  @Subcomponent(
      modules = {
          CalendarViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SoundRecordViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          WhineViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound in ViewModelCBuilderModule, so Hilt's view model factory can obtain it by the generic
    // builder type.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements the injectors for MainActivity and WXPayEntryActivity, so these two are the
   * activities whose fields get injected here. FragmentCBuilderModule and ViewCBuilderModule make
   * it the parent of FragmentC and ViewC. Its entry points let the fragment and view component
   * managers and the default view model factories reach those builders and factories from an
   * activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      WXPayEntryActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound in ActivityCBuilderModule and obtained by ActivityComponentManager through
    // ActivityRetainedC's entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each listed injector contributes the inject method for one fragment, so a fragment's fields
   * can be injected here only if its injector appears in this list. FragmentScoped bindings last
   * for one FragmentC, and ViewWithFragmentCBuilderModule makes this the parent of
   * ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements CalendarFragment_GeneratedInjector,
      CloudRecordBatchManageFragment_GeneratedInjector, CloudRecordListFragment_GeneratedInjector,
      FileFragment_GeneratedInjector, HomeFragment_GeneratedInjector,
      ForgetPwdFragment_GeneratedInjector, LoginFragment_GeneratedInjector,
      LoginModifyPwdFragment_GeneratedInjector, LoginPwdFragment_GeneratedInjector,
      MainFragment_GeneratedInjector, AboutFragment_GeneratedInjector,
      AccountSafeFragment_GeneratedInjector, ChangeBindPhoneFragment_GeneratedInjector,
      CurrentBindPhoneFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector,
      MineFragment_GeneratedInjector, ModifyPwdFragment_GeneratedInjector,
      ModifyUserNameFragment_GeneratedInjector, PersonalMsgFragment_GeneratedInjector,
      VipFragment_GeneratedInjector, PlayerFragment_GeneratedInjector,
      AudioToTextFragment_GeneratedInjector, LeadRecordFragment_GeneratedInjector,
      RecordBatchManageFragment_GeneratedInjector, RecordFragment_GeneratedInjector,
      SaveRecordFragment_GeneratedInjector, SpeechFragment_GeneratedInjector,
      StartRecordFragment_GeneratedInjector, VideoFragment_GeneratedInjector,
      VideoToAudioFragment_GeneratedInjector, SplashFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound in FragmentCBuilderModule and reached by FragmentComponentManager through ActivityC's
    // builder entry point.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A view component under ActivityC with no modules of its own, so it offers only bindings
   * inherited from its ancestors plus types it scopes with ViewScoped.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Shares the ViewScoped annotation with ViewC but hangs under FragmentC, so views built from a
   * fragment context can see fragment-level bindings that ViewC cannot.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound in ViewWithFragmentCBuilderModule and reached by ViewComponentManager through
     * FragmentC's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule; it implements no injector interfaces, so no
   * service receives members injection from it.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound in ServiceCBuilderModule and reached by ServiceComponentManager through SingletonC's
     * entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree and the only Component here rather than a Subcomponent; its singleton
   * bindings from DatabaseModule, NetworkModule and ApplicationContextModule are visible to every
   * descendant. Implementing MyApplication_GeneratedInjector is how the application object
   * receives its fields, and the builder entry points let Hilt start ActivityRetainedC and
   * ServiceC from it.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listing ServiceC in subcomponents makes it a child of whichever component installs this
   * module, here SingletonC.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each ViewC is built from an activity-level component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by FragmentC, which ties ViewWithFragmentC to a fragment's component.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so view model components are children of the retained
   * component rather than ActivityC, and view models do not see activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC; an ActivityC can only be built once an ActivityRetainedC
   * exists.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, which makes ActivityRetainedC the first level below the root on the
   * activity branch.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityC, so fragment components inherit activity-scoped bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }
}
