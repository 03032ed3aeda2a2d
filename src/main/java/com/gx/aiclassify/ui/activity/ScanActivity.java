/*
 * Supplies only a layout and its injection hook; initView is empty, so the screen shows its layout
 * with no behaviour or listeners.
 */
package com.gx.aiclassify.ui.activity;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;

import app.base.BaseView;
import app.presenter.StubPresenter;

/**
 * Scan screen the injector names; nothing starts it and it has no job of its own.
 */
public class ScanActivity extends BaseActivity<StubPresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectScanActivity(this);
    }

    @Override
    public void initView() {
    }
}
