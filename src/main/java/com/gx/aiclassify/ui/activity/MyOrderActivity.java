/*
 * Switches between two VipOrderFragment instances, created with arguments 0 and 1, under two tabs.
 * initView adds both to content_fl with the second hidden. onClick restyles the tab labels, then
 * swaps the visible fragment using shownIndex and selectedIndex, which must stay aligned by index
 * with tabLayouts and fragments. Each resume posts a refreshOrder MessageEvent on the default
 * EventBus.
 */
package com.gx.aiclassify.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.ui.fragment.VipOrderFragment;

import app.base.BaseView;
import org.greenrobot.eventbus.EventBus;
import app.presenter.MyOrderPresenter;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements BaseView {
    @BindView(R.id.order_type_ing_tab)
    public View lineUpIng;
    @BindView(R.id.order_type_ing_tv)
    public TextView tvLineUpIng;
    @BindView(R.id.order_type_ing_line)
    public View lineUpEnd;
    @BindView(R.id.order_type_ing_tv2)
    public TextView tvLineUpEnd;

    /**
     * Index of the tab the last click chose; it starts at 0 and changes only on a tab click.
     */
    public int selectedIndex;
    /**
     * Index of the fragment currently visible; compared with selectedIndex to decide whether a
     * transaction is needed.
     */
    public int shownIndex = 0;
    public RelativeLayout[] tabLayouts;
    public Fragment[] fragments;

    public VipOrderFragment ingFragment;
    public VipOrderFragment endFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarColor(this, R.color.white);

        tabLayouts = new RelativeLayout[2];
        tabLayouts[0] = findViewById(R.id.order_type_rl_1);
        tabLayouts[1] = findViewById(R.id.order_type_rl_2);

        // The first tab starts selected, to match shownIndex 0 and the visible ingFragment.
        tabLayouts[0].setSelected(true);

        ingFragment = VipOrderFragment.newInstance(0);
        endFragment = VipOrderFragment.newInstance(1);
        fragments = new Fragment[]{ingFragment, endFragment};
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops the fragments the manager restores after a recreation.
        fragmentTransaction.replace(R.id.content_fl, ingFragment);
        // Adding the second fragment up front means the isAdded check in onClick normally finds it
        // already attached.
        fragmentTransaction.add(R.id.content_fl, endFragment);
        fragmentTransaction.hide(endFragment);
        fragmentTransaction.show(ingFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectMyOrderActivity(this);
    }

    @OnClick({R.id.order_type_rl_1, R.id.order_type_rl_2, R.id.left_back})
    public void onClick(View v) {
        switch (v.getId()) {
            // The chosen tab's label turns dark (#333333), 20 sp and bold, with its indicator
            // shown; the other label turns light (#C8C8C8), 16 sp and normal, with its indicator
            // invisible.
            case R.id.order_type_rl_1:
                selectedIndex = 0;
                lineUpIng.setVisibility(View.VISIBLE);
                tvLineUpIng.setTextColor(Color.parseColor("#333333"));
                tvLineUpIng.setTextSize(20);
                tvLineUpIng.setTypeface(null, Typeface.BOLD);

                lineUpEnd.setVisibility(View.INVISIBLE);
                tvLineUpEnd.setTextColor(Color.parseColor("#C8C8C8"));
                tvLineUpEnd.setTextSize(16);
                tvLineUpEnd.setTypeface(null, Typeface.NORMAL);
                break;
            case R.id.order_type_rl_2:
                selectedIndex = 1;
                lineUpEnd.setVisibility(View.VISIBLE);
                tvLineUpEnd.setTextColor(Color.parseColor("#333333"));
                tvLineUpEnd.setTextSize(20);
                tvLineUpEnd.setTypeface(null, Typeface.BOLD);

                lineUpIng.setVisibility(View.INVISIBLE);
                tvLineUpIng.setTextColor(Color.parseColor("#C8C8C8"));
                tvLineUpIng.setTextSize(16);
                tvLineUpIng.setTypeface(null, Typeface.NORMAL);
                break;
            // Back leaves selectedIndex unchanged, so the switch below is skipped.
            case R.id.left_back: {
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            }
        }
        // Example: with shownIndex 0, tapping the second tab sets selectedIndex to 1. The
        // transaction hides fragments[0], skips the add because fragments[1] is attached, and
        // shows it; then the selected state moves to tabLayouts[1] and shownIndex becomes 1.
        // Tapping the same tab again does nothing.
        if (shownIndex != selectedIndex) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(fragments[shownIndex]);
            if (!fragments[selectedIndex].isAdded()) {
                fragmentTransaction.add(R.id.content_fl, fragments[selectedIndex]);
            }
            fragmentTransaction.show(fragments[selectedIndex]);
            fragmentTransaction.commit();
            tabLayouts[shownIndex].setSelected(false);
            tabLayouts[selectedIndex].setSelected(true);
            shownIndex = selectedIndex;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including the first, so any subscriber hears it whenever the
        // screen returns to the foreground.
        EventBus.getDefault().post(new MessageEvent("refreshOrder", "refreshOrder"));
    }
}
