/*
 * Confirmation screen shown after joining a queue. It reads type, lineId and number from the
 * launching intent and picks the icon and the tvNo background colour for type 1 or 2. It then
 * displays the queue number and lets the user open the order info screen, carrying over the type
 * and lineId.
 */
package com.gx.aiclassify.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;

import app.base.BaseView;
import app.presenter.LineUpSuccessPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;

public class LineUpSuccessActivity extends BaseActivity<LineUpSuccessPresenter> implements BaseView {

    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    public int orderType;
    public String lineId;
    public String number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_up_success;
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectLineUpSuccessActivity(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // A missing type defaults to 1. A value other than 1 or 2, such as 3, keeps the layout's
        // own icon and colour.
        orderType = getIntent().getIntExtra("type", 1);
        lineId = getIntent().getStringExtra("lineId");
        number = getIntent().getStringExtra("number");
        if (orderType == 1) {
            ivIcon.setImageResource(R.mipmap.order_lineup_icon_food_success);
            tvNo.setBackgroundColor(Color.parseColor("#68CA0F"));
        }
        if (orderType == 2) {
            ivIcon.setImageResource(R.mipmap.order_lineup_icon_package_veg_success);
            tvNo.setBackgroundColor(Color.parseColor("#FF5C16"));
        }
        // The number is shown as received, with no formatting or check.
        tvNo.setText("排队号码 " + number);
    }

    @OnClick({R.id.back, R.id.tv_see_detail, R.id.tv_order_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_order_info:
                // Only orderType and lineId are forwarded; the queue number is not.
                ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, new Intent().putExtra("type", orderType).putExtra("lineId", lineId));
                break;
            default:
                break;
        }
    }
}
