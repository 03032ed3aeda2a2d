/*
 * Collects a name and an ID-card number, passes both to the presenter on submit, and when the
 * presenter reports success posts an EventBus event and closes this screen.
 */
package com.gx.aiclassify.ui.activity;

import android.widget.EditText;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.presenter.RealNamePresenter;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;
import app.view.RealNameView;

/**
 * Real-name verification: submits name and ID-card number, then tells the profile it is verified.
 */
public class RealNameActivity extends BaseActivity<RealNamePresenter> implements RealNameView {

    public EditText etName;
    public EditText etIdCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectRealNameActivity(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_idcard);
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStackManager.getInstance().finishTopActivity());
        // Both values are trimmed and passed even when empty; this screen does no checks of its
        // own.
        findViewById(R.id.btn_submit).setOnClickListener(v ->
                presenter.verifyRealName(etName.getText().toString().trim(), etIdCard.getText().toString().trim()));
    }

    @Override
    public void onRealNameVerified() {
        // Posted before the screen closes; subscribers receive a MessageEvent whose two strings
        // are both refreshRealName.
        EventBus.getDefault().post(new MessageEvent("refreshRealName", "refreshRealName"));
        ActivityStackManager.getInstance().finishTopActivity();
    }
}
