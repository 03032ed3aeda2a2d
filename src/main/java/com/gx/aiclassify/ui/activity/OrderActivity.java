/*
 * Builds a tabbed order screen from the order types the presenter loads. initView creates the
 * permission helper and calls loadOrderTypes; showOrderTypes stores the contact number and hands
 * the list to setupPages, which makes one pager page per type. The call button asks for CALL_PHONE
 * and then opens either the dialer or a settings prompt. The menu button opens a bottom sheet
 * whose four options each show a toast and close it, and the menu icon is visible only while the
 * second page is selected.
 */
package com.gx.aiclassify.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.OrderType;
import com.gx.aiclassify.ui.fragment.OtherOrderFragment;
import com.gx.aiclassify.ui.fragment.VipOrderFragment;
import com.gx.aiclassify.widget.TextPlusTabLayout;

import app.adapter.FragmentMapPagerAdapter;
import app.presenter.OrderTypePresenter;
import app.util.ActivityStackManager;
import app.util.AppSettingsUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.view.OrderTypeView;
import app.widget.BottomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity<OrderTypePresenter>
        implements OrderTypeView, ViewPager.OnPageChangeListener {

    @BindView(R.id.order_type_ab_vp)
    public ViewPager viewPager;
    @BindView(R.id.order_type_ab_tab_layout)
    public TextPlusTabLayout tabLayout;
    @BindView(R.id.order_type_ab_menu)
    public ImageView ivMenu;

    /**
     * Starts empty and is replaced only by a non-empty contact, so the call button dials whatever
     * number was last received.
     */
    public String phone = "";
    /**
     * Holds the most recent sheet built by showMenu; the option handlers dismiss this one.
     */
    public BottomDialog bottomDialog;
    public RxPermissions permissions;

    @Override
    public void showOrderTypes(List<OrderType> types, String contact) {
        // A null or empty list changes nothing, not even phone.
        if (types != null && types.size() != 0) {
            if (StringUtils.isNotEmpty(contact)){
                phone = contact;
            }
            setupPages(types);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_type;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        permissions = new RxPermissions(this);
        presenter.loadOrderTypes();
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectOrderActivity(this);
    }

    public void requestCallPhone(String phone){
        // RxJava's Consumer.accept may throw, which lets the lambda call callPhone even though it
        // declares Exception.
        permissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe( granted -> {
                    callPhone(phone, granted);
                });
    }

    private void callPhone(String phone,Boolean isGranted) throws Exception {
        if (isGranted){
            // ACTION_DIAL only fills the dialer with the number, and the user still places the
            // call; with phone empty the URI is just tel:.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + phone);
            intent.setData(uri);
            startActivity(intent);
        } else {
            // A denial leads to a dialog that can open the app's settings page.
            showPermissionDialog();
        }
    }

    public final void bindMenuClicks(View view) {
        view.findViewById(R.id.opt_vip_queue).setOnClickListener(v -> onVipQueueClick(v));
        view.findViewById(R.id.opt_normal_queue).setOnClickListener(v -> onNormalQueueClick(v));
        view.findViewById(R.id.opt_all_queue).setOnClickListener(v ->  onAllQueueClick(v));
        view.findViewById(R.id.opt_queue_cancel).setOnClickListener(v ->  onCancelQueueClick(v));
    }

    private void onVipQueueClick(View v){
        // The four option handlers only toast a label and close the sheet; they rely on showMenu
        // having set bottomDialog.
        ToastUtils.showToast("vip排队");
        bottomDialog.dismiss();
    }

    private void onNormalQueueClick(View v){
        ToastUtils.showToast("普通排队");
        bottomDialog.dismiss();
    }

    private void onAllQueueClick(View v){
        ToastUtils.showToast("全部排队");
        bottomDialog.dismiss();
    }

    private void onCancelQueueClick(View v){
        ToastUtils.showToast("取消排队");
        bottomDialog.dismiss();
    }

    public final void setupPages(List<OrderType> types) {
        // LinkedHashMap keeps the tabs in list order, and a repeated name replaces the earlier
        // fragment but keeps the earlier position. Example: [(A,1),(B,2)] gives tab A with
        // OtherOrderFragment(1) and tab B with VipOrderFragment(2).
        Map<String, Fragment> pageFragments = new LinkedHashMap<>();
        for (int i = 0; i < types.size(); i++) {
            String tabTitle = types.get(i).getName();
            int val = types.get(i).getVal();
            if (val == 2) {
                pageFragments.put(tabTitle, VipOrderFragment.newInstance(val));
            }else {
                pageFragments.put(tabTitle, OtherOrderFragment.newInstance(val));
            }
        }

        FragmentMapPagerAdapter adapter = new FragmentMapPagerAdapter(getSupportFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);

        // 绑定ViewPager到tabLayout
        tabLayout.setViewPager(viewPager);
        // Keeping as many offscreen pages as there are types means no page fragment is destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        viewPager.setOnPageChangeListener(this);
    }


    @OnClick({R.id.left_back, R.id.order_type_ab_menu, R.id.order_type_ab_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_type_ab_menu:
                showMenu();
                break;
            case R.id.order_type_ab_call:
                requestCallPhone(phone);
                break;
            case R.id.left_back: {
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            }
        }
    }

    public final void showMenu() {
        bottomDialog = BottomDialog.create(getSupportFragmentManager());

        // Each tap builds a new sheet; the listener receives a view that bindMenuClicks searches
        // for the four option ids.
        bottomDialog.setOnMenuClickListener(view -> onMenuViewCreated(view));

        bottomDialog.setLayoutRes(R.layout.dialog_menu_layout);
        bottomDialog.setDimAmount(0.5f);
        bottomDialog.setCancelable(true);
        bottomDialog.setTag("BottomDialog");
        bottomDialog.show();
    }

    private void onMenuViewCreated(View view) {
        bindMenuClicks(view);
    }

    public final void showPermissionDialog(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(OrderActivity.this);
        builder.title("提示");
        builder.content("请去设置里面打开相关权限");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny( (MaterialDialog dialog, DialogAction which) -> {
                    // Positive opens the app settings; both positive and negative then dismiss the
                    // dialog.
                    if (which == DialogAction.POSITIVE){
                        AppSettingsUtils.openAppSettings();
                        dialog.dismiss();
                    } else if (which == DialogAction.NEGATIVE){
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public void onPageSelected(int position) {
        // Keyed on page position, not type value: the icon shows for whichever type sits second in
        // the list.
        if (position == 1) {
            ivMenu.setVisibility(View.VISIBLE);
        } else {
            ivMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
