/*
 * Attaches a presenter to each supported fragment, following the same structure as the activity
 * component. FragmentComponentBuilder requires a FragmentModule and an ActivityDependencies.
 * initialize wraps the router and presenter factories in DoubleCheck providers and keeps only the
 * dependencies. Each FragmentInjector method forwards to a typed inject method, which creates a
 * new presenter and passes it, with the fragment, to FragmentPresenterInjector.injectPresenter.
 * For most fragments the 2 suffix is on the interface side, but for five it is on the typed side,
 * so the suffix does not tell which role a method plays.
 */
package app.injection;

import com.gx.aiclassify.ui.fragment.AttractionsFragment;
import com.gx.aiclassify.ui.fragment.CustomerFragment;
import com.gx.aiclassify.ui.fragment.FreeLineUpFragment;
import com.gx.aiclassify.ui.fragment.HighlightFragment;
import com.gx.aiclassify.ui.fragment.HighlightsFragment;
import com.gx.aiclassify.ui.fragment.HomeFragment;
import com.gx.aiclassify.ui.fragment.InteractiveChatFragment;
import com.gx.aiclassify.ui.fragment.LineUpEndFragment;
import com.gx.aiclassify.ui.fragment.LineUpFragment;
import com.gx.aiclassify.ui.fragment.LineUpIngFragment;
import com.gx.aiclassify.ui.fragment.MineFragment;
import com.gx.aiclassify.ui.fragment.OrderFragment;
import com.gx.aiclassify.ui.fragment.OtherOrderFragment;
import com.gx.aiclassify.ui.fragment.RealSceneFragment;
import com.gx.aiclassify.ui.fragment.ScenicSpotServiceFragment;
import com.gx.aiclassify.ui.fragment.SearchHistoryFragment;
import com.gx.aiclassify.ui.fragment.SearchResultFragment;
import com.gx.aiclassify.ui.fragment.VipLineUpFragment;
import com.gx.aiclassify.ui.fragment.VipOrderFragment;

import app.client.core.base.FragmentPresenterInjector;
import app.di.FragmentModule;
import app.di.FragmentPresenterFactory;
import app.di.FragmentRouterFactory;
import app.presenter.AuthPresenter;
import app.presenter.HighlightPresenter;
import app.presenter.LineUpPresenter;
import app.presenter.ListPresenter;
import app.presenter.CustomTopPresenter;
import app.presenter.HomePresenter;
import app.presenter.AttractionsPresenter;
import app.presenter.RecordPresenter;
import app.presenter.InteractiveChatPresenter;
import app.presenter.ScenePresenter;
import app.presenter.ScenicSpotPresenter;
import app.presenter.SearchHintPresenter;
import app.presenter.OtherOrderPresenter;
import app.presenter.HotSearchPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The dependencies field is the only state, and the inject methods read no fields, so calls can be
 * made in any order and repeated.
 */
public final class FragmentComponentImpl implements FragmentInjector {

  /**
   * Typed as ActivityDependencies, the same type the activity component stores, so one
   * ModuleComponentImpl can be given to both builders.
   */
  public ActivityDependencies dependencies;

  public FragmentComponentImpl(FragmentComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Reads the module twice and the dependencies once through static accessors. The builder is not
   * retained, so later setter calls on it do not affect this component.
   */
  public final void initialize(final FragmentComponentBuilder builder) {
    // the scoped providers are created but not kept
    DoubleCheck.provider(
        FragmentRouterFactory.create(FragmentComponentBuilder.getFragmentModule(builder)));
    this.dependencies = FragmentComponentBuilder.getDependencies(builder);
    DoubleCheck.provider(
        FragmentPresenterFactory.create(FragmentComponentBuilder.getFragmentModule(builder)));
  }

  /**
   * Interface entry point; it forwards to the unsuffixed typed method and discards the returned
   * fragment.
   */
  @Override
  public void injectOtherOrderFragment2(OtherOrderFragment otherOrderFragment) {
    injectOtherOrderFragment(otherOrderFragment);
  }

  @Override
  public void injectLineUpFragment2(LineUpFragment lineUpFragment) {
    injectLineUpFragment(lineUpFragment);
  }

  @Override
  public void injectLineUpIngFragment2(LineUpIngFragment lineUpIngFragment) {
    injectLineUpIngFragment(lineUpIngFragment);
  }

  @Override
  public void injectScenicSpotServiceFragment2(ScenicSpotServiceFragment scenicSpotServiceFragment) {
    injectScenicSpotServiceFragment(scenicSpotServiceFragment);
  }

  @Override
  public void injectHomeFragment2(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void injectSearchResultFragment2(SearchResultFragment searchResultFragment) {
    injectSearchResultFragment(searchResultFragment);
  }

  /**
   * The direction is reversed here: the interface method has no suffix and forwards to
   * injectCustomerFragment2, which attaches a CustomTopPresenter. The FreeLineUp, Attractions,
   * Highlight and Highlights fragments follow the same reversed pattern.
   */
  @Override
  public void injectCustomerFragment(CustomerFragment customerFragment) {
    injectCustomerFragment2(customerFragment);
  }

  @Override
  public void injectSearchHistoryFragment2(SearchHistoryFragment searchHistoryFragment) {
    injectSearchHistoryFragment(searchHistoryFragment);
  }

  @Override
  public void injectVipLineUpFragment2(VipLineUpFragment vipLineUpFragment) {
    injectVipLineUpFragment(vipLineUpFragment);
  }

  @Override
  public void injectVipOrderFragment2(VipOrderFragment vipOrderFragment) {
    injectVipOrderFragment(vipOrderFragment);
  }

  @Override
  public void injectOrderFragment2(OrderFragment orderFragment) {
    injectOrderFragment(orderFragment);
  }

  @Override
  public void injectFreeLineUpFragment(FreeLineUpFragment freeLineUpFragment) {
    injectFreeLineUpFragment2(freeLineUpFragment);
  }

  @Override
  public void injectAttractionsFragment(AttractionsFragment attractionsFragment) {
    injectAttractionsFragment2(attractionsFragment);
  }

  @Override
  public void injectInteractiveChatFragment2(InteractiveChatFragment interactiveChatFragment) {
    injectInteractiveChatFragment(interactiveChatFragment);
  }

  @Override
  public void injectHighlightFragment(HighlightFragment highlightFragment) {
    injectHighlightFragment2(highlightFragment);
  }

  @Override
  public void injectLineUpEndFragment2(LineUpEndFragment lineUpEndFragment) {
    injectLineUpEndFragment(lineUpEndFragment);
  }

  @Override
  public void injectRealSceneFragment2(RealSceneFragment realSceneFragment) {
    injectRealSceneFragment(realSceneFragment);
  }

  @Override
  public void injectHighlightsFragment(HighlightsFragment highlightsFragment) {
    injectHighlightsFragment2(highlightsFragment);
  }

  @Override
  public void injectMineFragment2(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  /**
   * Start here, then call setFragmentModule and setDependencies before build(); if either is
   * missing, build() throws IllegalStateException.
   */
  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  /**
   * Every typed method, whatever its suffix, follows one pattern. It makes a presenter with new on
   * each call, passes it with the fragment to FragmentPresenterInjector.injectPresenter, and
   * returns the fragment.
   */
  public final AttractionsFragment injectAttractionsFragment2(AttractionsFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new AttractionsPresenter());
    return instance;
  }

  public final CustomerFragment injectCustomerFragment2(CustomerFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new CustomTopPresenter());
    return instance;
  }

  public final FreeLineUpFragment injectFreeLineUpFragment2(FreeLineUpFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new LineUpPresenter());
    return instance;
  }

  public final HighlightFragment injectHighlightFragment2(HighlightFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new HighlightPresenter());
    return instance;
  }

  /**
   * HighlightFragment and HighlightsFragment both use HighlightPresenter, each with its own
   * instance.
   */
  public final HighlightsFragment injectHighlightsFragment2(HighlightsFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new HighlightPresenter());
    return instance;
  }

  public final HomeFragment injectHomeFragment(HomeFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  public final InteractiveChatFragment injectInteractiveChatFragment(InteractiveChatFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new InteractiveChatPresenter());
    return instance;
  }

  /**
   * LineUpEndFragment, LineUpFragment and LineUpIngFragment each get a ListPresenter, a separate
   * new one per injection, so no presenter object is shared between them.
   */
  public final LineUpEndFragment injectLineUpEndFragment(LineUpEndFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new ListPresenter());
    return instance;
  }

  public final LineUpFragment injectLineUpFragment(LineUpFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new ListPresenter());
    return instance;
  }

  public final LineUpIngFragment injectLineUpIngFragment(LineUpIngFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new ListPresenter());
    return instance;
  }

  /**
   * MineFragment gets AuthPresenter and OrderFragment gets RecordPresenter; the presenter class is
   * chosen here and is not derived from the fragment's name.
   */
  public final MineFragment injectMineFragment(MineFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new AuthPresenter());
    return instance;
  }

  public final OrderFragment injectOrderFragment(OrderFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new RecordPresenter());
    return instance;
  }

  public final OtherOrderFragment injectOtherOrderFragment(OtherOrderFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new OtherOrderPresenter());
    return instance;
  }

  public final RealSceneFragment injectRealSceneFragment(RealSceneFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new ScenePresenter());
    return instance;
  }

  public final ScenicSpotServiceFragment injectScenicSpotServiceFragment(ScenicSpotServiceFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new ScenicSpotPresenter());
    return instance;
  }

  /**
   * SearchHistoryFragment gets HotSearchPresenter, while SearchResultFragment gets
   * SearchHintPresenter.
   */
  public final SearchHistoryFragment injectSearchHistoryFragment(SearchHistoryFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new HotSearchPresenter());
    return instance;
  }

  public final SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new SearchHintPresenter());
    return instance;
  }

  public final VipLineUpFragment injectVipLineUpFragment(VipLineUpFragment instance) {
    // VipLineUpFragment shares the LineUpPresenter class with FreeLineUpFragment, and
    // VipOrderFragment shares RecordPresenter with OrderFragment. No instance is shared.
    FragmentPresenterInjector.injectPresenter(instance, new LineUpPresenter());
    return instance;
  }

  public final VipOrderFragment injectVipOrderFragment(VipOrderFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, new RecordPresenter());
    return instance;
  }

  /**
   * The public fields can be assigned without the setters' null checks; build() checks both again
   * before constructing.
   */
  public static final class FragmentComponentBuilder {
    public FragmentModule fragmentModule;
    public ActivityDependencies dependencies;

    public static FragmentModule getFragmentModule(FragmentComponentBuilder builder) {
      return builder.fragmentModule;
    }

    public static ActivityDependencies getDependencies(FragmentComponentBuilder builder) {
      return builder.dependencies;
    }

    public FragmentComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Accepts the ActivityDependencies produced by ModuleComponentBuilder.build(). A null argument
     * throws NullPointerException from Preconditions.checkNotNull.
     */
    public FragmentComponentBuilder setDependencies(ActivityDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Checks fragmentModule first, so when both are unset the message names only FragmentModule.
     * Each call builds a fresh component, returned as FragmentInjector.
     */
    public FragmentInjector build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityDependencies.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }
  }
}
