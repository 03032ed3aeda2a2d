/*
 * Caches one root view per fragment instance, so the set-up runs only once even when the host asks
 * for the view again. On later calls the cached view is detached from its old parent and returned
 * unchanged. A PublishProcessor signals destruction, and bindToLifecycle streams end on it.
 */
package com.gx.aiclassify.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gx.aiclassify.App;

import app.base.BaseMvpPresenter;
import app.base.BaseView;
import app.di.FragmentModule;
import app.injection.FragmentComponentImpl;
import butterknife.ButterKnife;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

/**
 * Base of the MVP fragments: inflates getLayoutId() once per instance, binds the views, builds
 * the fragment component so that injectComponent() can inject the presenter, then calls
 * initView() and initData(). Requests composed with bindToLifecycle() end in onDestroy.
 */
public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends Fragment implements BaseView {

    public P presenter;
    public FragmentComponentImpl fragmentComponent;
    public Bundle savedInstanceState;
    private View rootView;
    private final PublishProcessor<Object> destroyed = PublishProcessor.create();

    public abstract int getLayoutId();

    public abstract void injectComponent();

    public abstract void initView(View view);

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept, so a host that re-creates the view does not run the set-up twice.
        if (rootView == null) {
            // savedInstanceState is kept only from the first onCreateView.
            this.savedInstanceState = savedInstanceState;
            rootView = inflater.inflate(getLayoutId(), container, false);
            // Views are bound before the component is built, unlike in BaseActivity, so
            // injectComponent and initView can both use them.
            ButterKnife.bind(this, rootView);
            // Needs App.onCreate to have run, because it reads the app-wide dependencies.
            fragmentComponent = (FragmentComponentImpl) FragmentComponentImpl.builder()
                    .setFragmentModule(new FragmentModule(this))
                    .setDependencies(App.getInstance().getDependencies())
                    .build();
            injectComponent();
            initView(rootView);
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The bound views stay set: subclasses still release some of them after super.onDestroy().
        destroyed.onNext(this);
        super.onDestroy();
    }

    @Override
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        // Streams are cut at the fragment's onDestroy, not at onDestroyView. Subscribers that
        // arrive later are not cut, because nothing is replayed.
        return upstream -> upstream.takeUntil(destroyed);
    }
}
