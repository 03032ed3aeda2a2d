/*
 * Sets up a view-model screen in onCreate by reading its two generic type arguments through
 * reflection. The first argument selects the view model class, and the second the binding class
 * built around the inflated root. The screen is tracked in ActivityStackManager from create to
 * destroy.
 */
package com.gx.aiclassify.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.BaseViewModel;
import app.util.ActivityStackManager;

/**
 * Base of the data-binding screens: creates the view model VM, inflates getLayoutId() into the
 * binding B (a class with a (View) constructor), sets it as content, then calls observeViewModel()
 * and initView().
 */
public abstract class BaseViewModelActivity<VM extends BaseViewModel, B> extends AppCompatActivity {

    public B binding;
    public VM viewModel;

    public abstract void observeViewModel();

    public abstract void initView();

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().push(this);
        // Works only when the screen's direct superclass is this class with concrete types, as in
        // Foo extends BaseViewModelActivity<MainVM, MainBinding>. A generic class in between
        // leaves types[0] and types[1] as type variables rather than classes.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        // The provider returns the same view model to this activity across configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get((Class<VM>) types[0]);
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        try {
            binding = ((Class<B>) types[1]).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            // A missing public (View) constructor, or one that throws, stops onCreate with
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        setContentView(root);
        observeViewModel();
        initView();
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
