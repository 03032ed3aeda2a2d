/*
 * Runs the common MVP screen set-up in a fixed order in onCreate and the matching tear-down in
 * onDestroy. Each screen is pushed onto ActivityStackManager when created and handed to its
 * finishActivity when destroyed. A PublishProcessor signals destruction, and bindToLifecycle uses
 * it to end streams.
 */
package com.gx.aiclassify.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gx.aiclassify.App;

import app.base.BaseMvpPresenter;
import app.base.BaseView;
import app.di.ActivityModule;
import app.injection.ActivityComponentImpl;
import app.util.ActivityStackManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

/**
 * Base of the MVP screens: inflates getLayoutId(), builds the activity component so that
 * beforeBindViews() can inject the presenter, binds the views, then calls initView(). Requests
 * composed with bindToLifecycle() end when the screen is destroyed.
 */
public abstract class BaseActivity<P extends BaseMvpPresenter> extends AppCompatActivity implements BaseView {

    public P presenter;
    public ActivityComponentImpl activityComponent;
    public Bundle savedInstanceState;
    private Unbinder unbinder;
    private final PublishProcessor<Object> destroyed = PublishProcessor.create();

    public abstract int getLayoutId();

    public abstract void beforeBindViews();

    public abstract void initView();

    // Runs first in onCreate; screens that need work before the layout override it.
    public void preCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preCreate();
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        ActivityStackManager.getInstance().push(this);
        setContentView(getLayoutId());
        // The component joins this activity's module with the app-wide dependencies, so
        // App.onCreate must already have run.
        activityComponent = (ActivityComponentImpl) ActivityComponentImpl.builder()
                .setActivityModule(new ActivityModule(this))
                .setDependencies(App.getInstance().getDependencies())
                .build();
        // Injection comes before ButterKnife binds, so beforeBindViews cannot use bound views.
        // initView runs after both and can use them.
        beforeBindViews();
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Emitting first ends every bindToLifecycle stream before the views are unbound, so late
        // results do not reach views that are already unbound.
        destroyed.onNext(this);
        unbinder.unbind();
        ActivityStackManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        // takeUntil completes the stream on the first destroyed signal. A stream subscribed after
        // that signal is not cut, because the processor does not replay it.
        return upstream -> upstream.takeUntil(destroyed);
    }
}
