/*
 * Attaches a presenter to each supported activity screen. ActivityComponentBuilder collects an
 * ActivityModule and an ActivityDependencies, and both are required. build() then constructs the
 * component, whose initialize wraps the router and presenter factories in DoubleCheck providers
 * and keeps only the dependencies reference. Each ActivityInjector method (the names ending in 2)
 * forwards to a typed inject method. That method creates a new presenter of one fixed class and
 * passes it, with the activity, to ActivityPresenterInjector.injectPresenter. Nothing is cached
 * between calls, so every injection builds its own presenter.
 */
package app.injection;

import com.gx.aiclassify.ui.activity.AllCameraActivity;
import com.gx.aiclassify.ui.activity.CancelAccountActivity;
import com.gx.aiclassify.ui.activity.CustomerActivity;
import com.gx.aiclassify.ui.activity.ExchangePhoneActivity;
import com.gx.aiclassify.ui.activity.LineUpSuccessActivity;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.MapViewInfoActivity;
import com.gx.aiclassify.ui.activity.MessageInfoActivity;
import com.gx.aiclassify.ui.activity.MyOrderActivity;
import com.gx.aiclassify.ui.activity.OrderActivity;
import com.gx.aiclassify.ui.activity.OrderInfoActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.RealNameActivity;
import com.gx.aiclassify.ui.activity.ScanActivity;
import com.gx.aiclassify.ui.activity.SearchResultActivity;
import com.gx.aiclassify.ui.activity.SearchSceneActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.activity.SettingActivity;
import com.gx.aiclassify.ui.activity.SystemMessageActivity;
import com.gx.aiclassify.ui.activity.UpdateInfoActivity;
import com.gx.aiclassify.ui.activity.UpdateNickActivity;
import com.gx.aiclassify.ui.activity.VRImageActivity;
import com.gx.aiclassify.ui.activity.VideoPlayActivity;

import app.client.core.base.ActivityPresenterInjector;
import app.di.ActivityModule;
import app.di.ActivityPresenterFactory;
import app.di.ActivityRouterFactory;
import app.presenter.AccountPresenter;
import app.presenter.CodeSubmitPresenter;
import app.presenter.OrderTypePresenter;
import app.presenter.MyOrderPresenter;
import app.presenter.AllCameraPresenter;
import app.presenter.LivePresenter;
import app.presenter.UpdateNickPresenter;
import app.presenter.ExchangePhonePresenter;
import app.presenter.MessagePresenter;
import app.presenter.NewsPresenter;
import app.presenter.MapViewInfoPresenter;
import app.presenter.FaqPresenter;
import app.presenter.RealNamePresenter;
import app.presenter.PayPresenter;
import app.presenter.VRImagePresenter;
import app.presenter.SearchScenePresenter;
import app.presenter.SettingPresenter;
import app.presenter.SelectScenePresenter;
import app.presenter.ScanPresenter;
import app.presenter.SpotSearchPresenter;
import app.presenter.StubPresenter;
import app.presenter.LineUpSuccessPresenter;
import app.presenter.UserPresenter;
import app.presenter.VersionPresenter;
import app.presenter.VideoPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The only field is the dependencies reference, and no inject method reads it or any other field.
 * One component can therefore serve any number of activities, with calls in any order.
 */
public final class ActivityComponentImpl implements ActivityInjector {

  /**
   * Non-null when the component comes from ActivityComponentBuilder.build(), which checks it. The
   * public constructor skips that check, so a builder with unset fields would leave null here.
   */
  public ActivityDependencies dependencies;

  /**
   * All setup happens in initialize; the builder is read during construction and is not retained
   * afterwards.
   */
  public ActivityComponentImpl(ActivityComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Reads the module twice and the dependencies once through the builder's static accessors, so
   * the values used are whatever the builder's fields hold at the moment of construction.
   */
  public final void initialize(final ActivityComponentBuilder builder) {
    // the scoped providers are created but not kept
    DoubleCheck.provider(
        ActivityRouterFactory.create(ActivityComponentBuilder.getActivityModule(builder)));
    // Copies the reference, not the builder. Calling setDependencies on the same builder
    // afterwards affects later builds only, not this component.
    this.dependencies = ActivityComponentBuilder.getDependencies(builder);
    DoubleCheck.provider(
        ActivityPresenterFactory.create(ActivityComponentBuilder.getActivityModule(builder)));
  }

  /**
   * Each method ending in 2 is an interface entry point that only forwards to the typed inject
   * method for the same activity and discards its return value. For example,
   * injectOrderInfoActivity2 ends with the activity being handed a new PayPresenter.
   */
  @Override
  public void injectOrderInfoActivity2(OrderInfoActivity orderInfoActivity) {
    injectOrderInfoActivity(orderInfoActivity);
  }

  @Override
  public void injectMainActivity2(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void injectSelectSceneActivity2(SelectSceneActivity selectSceneActivity) {
    injectSelectSceneActivity(selectSceneActivity);
  }

  @Override
  public void injectMapViewInfoActivity2(MapViewInfoActivity mapViewInfoActivity) {
    injectMapViewInfoActivity(mapViewInfoActivity);
  }

  @Override
  public void injectSearchResultActivity2(SearchResultActivity searchResultActivity) {
    injectSearchResultActivity(searchResultActivity);
  }

  @Override
  public void injectQRCodeActivity2(QRCodeActivity qRCodeActivity) {
    injectQRCodeActivity(qRCodeActivity);
  }

  @Override
  public void injectCustomerActivity2(CustomerActivity customerActivity) {
    injectCustomerActivity(customerActivity);
  }

  @Override
  public void injectLineUpSuccessActivity2(LineUpSuccessActivity lineUpSuccessActivity) {
    injectLineUpSuccessActivity(lineUpSuccessActivity);
  }

  @Override
  public void injectMessageInfoActivity2(MessageInfoActivity messageInfoActivity) {
    injectMessageInfoActivity(messageInfoActivity);
  }

  @Override
  public void injectUpdateNickActivity2(UpdateNickActivity updateNickActivity) {
    injectUpdateNickActivity(updateNickActivity);
  }

  @Override
  public void injectLivePlayActivity2(LivePlayActivity livePlayActivity) {
    injectLivePlayActivity(livePlayActivity);
  }

  @Override
  public void injectExchangePhoneActivity2(ExchangePhoneActivity exchangePhoneActivity) {
    injectExchangePhoneActivity(exchangePhoneActivity);
  }

  @Override
  public void injectSystemMessageActivity2(SystemMessageActivity systemMessageActivity) {
    injectSystemMessageActivity(systemMessageActivity);
  }

  @Override
  public void injectRealNameActivity2(RealNameActivity realNameActivity) {
    injectRealNameActivity(realNameActivity);
  }

  @Override
  public void injectScanActivity2(ScanActivity scanActivity) {
    injectScanActivity(scanActivity);
  }

  @Override
  public void injectOrderActivity2(OrderActivity orderActivity) {
    injectOrderActivity(orderActivity);
  }

  @Override
  public void injectSearchSceneActivity2(SearchSceneActivity searchSceneActivity) {
    injectSearchSceneActivity(searchSceneActivity);
  }

  @Override
  public void injectAllCameraActivity2(AllCameraActivity allCameraActivity) {
    injectAllCameraActivity(allCameraActivity);
  }

  @Override
  public void injectMyOrderActivity2(MyOrderActivity myOrderActivity) {
    injectMyOrderActivity(myOrderActivity);
  }

  @Override
  public void injectLoginActivity2(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void injectCancelAccountActivity2(CancelAccountActivity cancelAccountActivity) {
    injectCancelAccountActivity(cancelAccountActivity);
  }

  @Override
  public void injectSettingActivity2(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void injectUpdateInfoActivity2(UpdateInfoActivity updateInfoActivity) {
    injectUpdateInfoActivity(updateInfoActivity);
  }

  @Override
  public void injectVideoPlayActivity2(VideoPlayActivity videoPlayActivity) {
    injectVideoPlayActivity(videoPlayActivity);
  }

  @Override
  public void injectVRImageActivity2(VRImageActivity vRImageActivity) {
    injectVRImageActivity(vRImageActivity);
  }

  /**
   * Starting point for construction: call setActivityModule and setDependencies, then build().
   * Skipping either setter makes build() throw IllegalStateException.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * The typed inject methods share one pattern. Each creates a presenter with new on every call,
   * passes it with the activity to ActivityPresenterInjector.injectPresenter, and returns the same
   * activity. Injecting one activity twice therefore supplies two distinct presenter objects.
   */
  public final AllCameraActivity injectAllCameraActivity(AllCameraActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new AllCameraPresenter());
    return instance;
  }

  /**
   * CancelAccountActivity receives a CodeSubmitPresenter and LoginActivity an AccountPresenter.
   * The pairing is set in these methods rather than derived from the screen's name.
   */
  public final CancelAccountActivity injectCancelAccountActivity(CancelAccountActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new CodeSubmitPresenter());
    return instance;
  }

  public final CustomerActivity injectCustomerActivity(CustomerActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new FaqPresenter());
    return instance;
  }

  public final ExchangePhoneActivity injectExchangePhoneActivity(ExchangePhoneActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new ExchangePhonePresenter());
    return instance;
  }

  public final LineUpSuccessActivity injectLineUpSuccessActivity(LineUpSuccessActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new LineUpSuccessPresenter());
    return instance;
  }

  public final LivePlayActivity injectLivePlayActivity(LivePlayActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new LivePresenter());
    return instance;
  }

  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new AccountPresenter());
    return instance;
  }

  /**
   * MainActivity gets a VersionPresenter; no other activity in this component is paired with that
   * class.
   */
  public final MainActivity injectMainActivity(MainActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new VersionPresenter());
    return instance;
  }

  public final MapViewInfoActivity injectMapViewInfoActivity(MapViewInfoActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new MapViewInfoPresenter());
    return instance;
  }

  public final MessageInfoActivity injectMessageInfoActivity(MessageInfoActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new MessagePresenter());
    return instance;
  }

  public final MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new MyOrderPresenter());
    return instance;
  }

  public final OrderActivity injectOrderActivity(OrderActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new OrderTypePresenter());
    return instance;
  }

  public final OrderInfoActivity injectOrderInfoActivity(OrderInfoActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new PayPresenter());
    return instance;
  }

  /**
   * QRCodeActivity is paired with ScanPresenter, while ScanActivity gets StubPresenter. Go by this
   * mapping, not by the activity names.
   */
  public final QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new ScanPresenter());
    return instance;
  }

  public final RealNameActivity injectRealNameActivity(RealNameActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new RealNamePresenter());
    return instance;
  }

  /**
   * ScanActivity is the only activity here paired with StubPresenter.
   */
  public final ScanActivity injectScanActivity(ScanActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new StubPresenter());
    return instance;
  }

  public final SearchResultActivity injectSearchResultActivity(SearchResultActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new SpotSearchPresenter());
    return instance;
  }

  public final SearchSceneActivity injectSearchSceneActivity(SearchSceneActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new SearchScenePresenter());
    return instance;
  }

  public final SelectSceneActivity injectSelectSceneActivity(SelectSceneActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new SelectScenePresenter());
    return instance;
  }

  public final SettingActivity injectSettingActivity(SettingActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new SettingPresenter());
    return instance;
  }

  public final SystemMessageActivity injectSystemMessageActivity(SystemMessageActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new NewsPresenter());
    return instance;
  }

  public final UpdateInfoActivity injectUpdateInfoActivity(UpdateInfoActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new UserPresenter());
    return instance;
  }

  public final UpdateNickActivity injectUpdateNickActivity(UpdateNickActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new UpdateNickPresenter());
    return instance;
  }

  public final VRImageActivity injectVRImageActivity(VRImageActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new VRImagePresenter());
    return instance;
  }

  public final VideoPlayActivity injectVideoPlayActivity(VideoPlayActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, new VideoPresenter());
    return instance;
  }

  /**
   * The fields are public, so they can be assigned directly and bypass the setters' null checks.
   * build() checks both again, so a null cannot reach the constructor through build().
   */
  public static final class ActivityComponentBuilder {
    public ActivityModule activityModule;
    public ActivityDependencies dependencies;

    /**
     * Static accessors that initialize uses to read the builder; they return the raw field, null
     * included.
     */
    public static ActivityModule getActivityModule(ActivityComponentBuilder builder) {
      return builder.activityModule;
    }

    public static ActivityDependencies getDependencies(ActivityComponentBuilder builder) {
      return builder.dependencies;
    }

    public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a missing
      // value fails here rather than at build(). Returning this allows chaining.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder setDependencies(ActivityDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Checks the module before the dependencies, so when both are missing the message names only
     * ActivityModule, giving "app.di.ActivityModule must be set". Each call makes a new component
     * from the builder's current fields, returned as ActivityInjector.
     */
    public ActivityInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityDependencies.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }
  }
}
