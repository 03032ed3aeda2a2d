/*
 * Runs a customer-service chat list for the selected scene. The presenter answers loadCustomTops
 * with showCustomTops, which stores the service phone number and resets serviceItems to a single
 * greeting card holding the top questions. EventBus events either switch the scene, which reloads
 * those questions and updates the scene label, or append a question and reply pair. serviceItems
 * is the list given to CustomServiceAdapter, so appended items appear after notifyDataSetChanged.
 * The call button asks for CALL_PHONE through RxPermissions and opens the dialer, or shows how to
 * grant the permission.
 */
package com.gx.aiclassify.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.CustomService;
import com.gx.aiclassify.model.CustomTop;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.model.SortItem;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.adapter.CustomServiceAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.presenter.CustomTopPresenter;
import app.view.CustomTopView;
import app.util.ActivityNavigator;
import app.util.JsonUtils;
import app.util.AppSettingsUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseMvpFragment<CustomTopPresenter> implements CustomTopView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_scene_name)
    public TextView tvSceneName;

    public CustomServiceAdapter serviceAdapter;
    public RxPermissions permissionHelper;
    /**
     * Set only by showCustomTops; the call button dials whatever value it holds at that moment.
     */
    public String servicePhone;

    public List<CustomService> serviceItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectCustomerFragment(this);
    }

    @Override
    public void initView(View view) {

        // Paired with unregister in onDestroy. Events are delivered on the main thread.
        EventBus.getDefault().register(this);

        permissionHelper = new RxPermissions(this);

        initLayoutManager();
        initAdapter();
        initPlaceholder();

    }

    private void dialPhone(String phone, Boolean granted) {
        // granted comes from RxPermissions. ACTION_DIAL opens the dialer with the number filled in
        // rather than placing the call, and a refusal shows the settings dialog instead.
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            showPermissionDialog();
        }
    }

    public void requestCallPermission(String phone) {
        permissionHelper.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> dialPhone(phone, granted));
    }

    /**
     * Resets the conversation. Earlier question and reply pairs are dropped, and only the greeting
     * card with the new top questions remains. MESSAGE_TOP is the greeting card; MESSAGE_ME and
     * MESSAGE_CUSTOM below are the user's question and the reply.
     */
    @Override
    public void showCustomTops(List<CustomTop> customTops, String phone) {

        serviceItems.clear();

        servicePhone = phone;

        CustomService item = new CustomService();
        item.setItemType(CustomService.MESSAGE_TOP);
        item.setCustom_content("您好，我是景区客服小熊，可以点击以下问题向我提问：");
        item.setTopList(customTops);
        serviceItems.add(item);

        // The same list object is passed back to the adapter, and then the whole list is redrawn.
        serviceAdapter.setNewData(serviceItems);
        serviceAdapter.notifyDataSetChanged();

    }

    public final void initAdapter() {

        // The adapter gets serviceItems itself, which later clear and add calls change in place.
        serviceAdapter = new CustomServiceAdapter(serviceItems);
        recyclerView.setAdapter(serviceAdapter);

    }

    public final void initLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public final void initPlaceholder() {

    }

    public final void showPermissionDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("请去设置里面打开相关权限");
        builder.positiveText("确定");
        builder.negativeText("取消");
        // Positive opens the app's settings screen so the user can grant the permission; negative
        // only closes the dialog.
        builder.onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                AppSettingsUtils.openAppSettings();
                dialog.dismiss();
            } else if (which == DialogAction.NEGATIVE) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    @OnClick({R.id.tv_call, R.id.ll_change_scene})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_call: {
                // Uses the phone number from the latest showCustomTops.
                requestCallPermission(servicePhone);
                break;
            }

            case R.id.ll_change_scene: {

                ActivityNavigator.startActivity(SelectSceneActivity.class);
                break;
            }

            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        switch (event.getType()) {

            // refreshQuestion and greendao0 pass an empty id, while greendao1 passes value2 as the
            // id and value as the label text.
            case "refreshQuestion": {
                presenter.loadCustomTops("");
                break;
            }

            case "greendao0": {
                presenter.loadCustomTops("");
                tvSceneName.setText(event.getValue());
                break;
            }

            case "greendao1": {
                presenter.loadCustomTops(event.getValue2());
                tvSceneName.setText(event.getValue());
                break;
            }

            case "refreshScene": {

                // The event value is SortItem JSON. An id of 0 is sent as an empty string, the
                // same as greendao0, and any other id is sent as text, so id 12 sends "12". The
                // label becomes city·name.
                SortItem sortItem = JsonUtils.fromJson(event.getValue(), SortItem.class);
                int id = sortItem.id;
                presenter.loadCustomTops(id != 0 ? "" + id : "");
                tvSceneName.setText(sortItem.city + "·" + sortItem.name);
                break;
            }

            case "refreshSceneResult": {
                // The value is SearchText JSON. Its id is sent as text, and its value becomes the
                // label.
                SearchText searchText = JsonUtils.fromJson(event.getValue(), SearchText.class);
                presenter.loadCustomTops("" + searchText.getId());
                tvSceneName.setText(searchText.getValue());
                break;
            }

            case "updateCustomItem": {

                String question = event.getValue(); // 用户提问内容
                String reply = event.getValue2(); // 客服回复内容

                CustomService questionItem = new CustomService();
                questionItem.setItemType(CustomService.MESSAGE_ME);
                questionItem.setMe_content(question);

                // Adding at size() appends, so the question lands before the reply at the end,
                // after the greeting card and any earlier pairs.
                serviceItems.add(serviceItems.size(), questionItem);

                CustomService replyItem = new CustomService();
                replyItem.setItemType(CustomService.MESSAGE_CUSTOM);
                replyItem.setCustom_content(reply);

                serviceItems.add(serviceItems.size(), replyItem);

                // 刷新RecyclerView的显示
                serviceAdapter.notifyDataSetChanged();
                // 滚动到最新添加的条目
                recyclerView.scrollToPosition(serviceItems.size() - 1);
                break;
            }

            default:
                break;
        }

    }

}
