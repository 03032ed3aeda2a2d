/*
 * Gives a layout and an injection hook, with two buttons marked for binding by id; initView is
 * empty, so the buttons get no listeners here.
 */
package com.gx.aiclassify.ui.activity;

import android.widget.Button;

import butterknife.BindView;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;

import app.base.BaseView;
import app.presenter.VRImagePresenter;

/**
 * VR image screen the injector names: holds the two buttons its binding sets; nothing starts it.
 */
public class VRImageActivity extends BaseActivity<VRImagePresenter> implements BaseView {

    @BindView(R.id.btn_close)
    public Button btnClose;
    @BindView(R.id.btn_open)
    public Button btnOpen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vr_image;
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectVRImageActivity(this);
    }

    @Override
    public void initView() {
    }
}
