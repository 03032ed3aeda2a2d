/*
 * Lists lines for the device location and turns row taps into free or paid queue requests.
 * initView registers for events, builds the list, shows cached rows when offline and starts
 * location once permitted; the "location" event stores the fix and calls loadHomeData, and results
 * come back through HomeView methods such as showHome. A tap passes login, operating and
 * already-queued checks, then opens a people-count dialog that keeps its choice in selectedPeople.
 * The free dialog calls requestWxline, answered by showWxLine; the paid one calls requestPay,
 * showWxPay starts WeChat Pay and keeps orderSn, and a paySuccess or payError event ends the flow.
 */
package com.gx.aiclassify.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Home;
import com.gx.aiclassify.model.HomeDialog;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.WxPay;
import com.gx.aiclassify.model.Wxline;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.OrderInfoActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;
import com.gx.aiclassify.ui.adapter.HomeAdapter;
import com.gx.aiclassify.ui.adapter.HomeDialogAdapter;

import com.blankj.utilcode.util.NetworkUtils;
import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.HomeView;
import app.presenter.HomePresenter;
import app.util.ActivityNavigator;
import app.util.ClickThrottle;
import app.util.DimensionUtils;
import app.util.LogUtils;
import app.util.MapHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WeChatPay;
import com.app.core.widget.LoadMoreFooterView;
import com.app.core.widget.SpaceItemDecoration;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home list screen. It loads rows for the current location, caches them for an offline start, and
 * drives the queue and paid dialogs and the payment result flow. Events are received between
 * initView and onDestroy.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by HomeFragment_ViewBinding from the fragment layout, and set back to null by its
     * unbind.
     */
    @BindView(R.id.iv_intoMap)
    public ImageView ivIntoMap;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing list handed to homeAdapter at creation; later rows reach the adapter through
     * setNewData instead.
     */
    public List<Home> homeList = new ArrayList<>();
    public HomeAdapter homeAdapter;
    /**
     * Starts at 1 and is raised by one on each load-more request in loadNextPage.
     */
    public int pageNum = 1;
    /**
     * Location fields come from the last "location" event; until one arrives the coordinates are
     * 0.0 and province and city are null, and loadHomeData sends them as they are.
     */
    public double latitude;
    public double longitude;
    public String province;
    public String city;
    /**
     * Adapter index of the row whose button was clicked last. The dialogs, the paid order and the
     * pay-failure dialog keep the clicked row itself, so a reload meanwhile does not change it.
     */
    public int position;
    /**
     * Zero-based index of the selected entry in the people-count dialog. The count sent is this
     * plus one. Both dialogs reset it to 1 (two people), or to the last entry when fewer are
     * allowed; -1 when none is.
     */
    public int selectedPeople;
    /**
     * Order number from the last showWxPay; the paySuccess event opens the order under it.
     */
    public String orderSn;
    /**
     * The row of the payment last started, offered again by the payError event.
     */
    public Home payHome;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectHomeFragment(this);
    }


    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        // Registered before location starts at the end of this method, so a "location" event
        // posted after startLocation is not missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // initAdapter must run before initChildClickListeners and the cache step below, since both
        // use homeAdapter, which it creates.
        initRecyclerView();//初始化RecyclerView
        initAdapter();//初始化适配器
        initChildClickListeners();//初始化子项点击监听器
        ivIntoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivityWithExtras(WebViewActivity.class, new Intent().putExtra("url", "http://maps.example/ui/main.html"));
            }
        });
        //无网络时显示缓存的首页数据
        if (!NetworkUtils.isConnected()) {
            // Offline start only: reads the JSON that showHome last wrote under "homeData".
            // Online, the list stays empty until the first load returns; an empty or missing value
            // also leaves it empty.
            String homeData = App.getInstance().readConfig("homeData");
            if (StringUtils.isNotEmpty(homeData)) {
                // The anonymous TypeToken keeps the generic List<Home> type, so Gson builds Home
                // objects rather than plain maps.
                List<Home> homes = new Gson().fromJson(homeData, new TypeToken<List<Home>>() {
                }.getType());
                homeAdapter.setNewData(homes);
                homeAdapter.notifyDataSetChanged();
            }
        }
        PermissionBuilder permissionRequest = PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // onExplainRequestReason shows the reason dialog when a permission was refused but may be
        // asked again; onForwardToSettings handles a permanent refusal by pointing the user to app
        // settings.
        permissionRequest.onExplainRequestReason((executor, permissions, flag) -> executor.showRequestReasonDialog(permissions, "即将申请的权限是程序必须依赖的权限", "我已明白"));
        permissionRequest.onForwardToSettings((executor, permissions) -> executor.showForwardToSettingsDialog(permissions, "您需要去应用程序设置当中手动开启权限", "我已明白"));

        // granted is true only when both permissions are granted; denied lists the refused ones.
        // If refused, location is not started, so loads come only from a pull, a load-more or a
        // refresh event, with the unset location fields.
        permissionRequest.request((granted, permissions, denied) -> {
            if (granted) {
                //开始定位
                MapHelper.getInstance().startLocation();
            } else {
                ToastUtils.showToast("您拒绝了如下权限：" + denied);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.colorPrimary, R.color.green);
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        homeAdapter = new HomeAdapter(R.layout.item_home, homeList);
        homeAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreFooterView());
        homeAdapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(homeAdapter);
        // Each load-more event calls loadNextPage; showHome calls loadMoreEnd after every result,
        // so the footer shows the end state once a page has loaded.
        homeAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    /**
     * 创建空视图
     *
     * @return 返回创建的空视图View
     */
    public final View createEmptyView() {
        // Inflated with no parent, so layout_ attributes on the root of layout_home_empty are not
        // applied as layout params.
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_empty, null);
    }

    /**
     * 初始化子项点击监听器
     */
    public final void initChildClickListeners() {
        // Only these two child ids reach onItemChildClick; taps elsewhere on a row do nothing
        // here.
        homeAdapter.addChildClickViewIds(R.id.tv_queue_nums, R.id.btn_warmUp);
        homeAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * 处理子项点击事件
     *
     * @param adapter  基础适配器
     * @param view     点击的子视图
     * @param position 点击的子视图在列表中的位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both buttons run the same three checks in order: an empty "token" opens the login
        // dialog, is_operate 0 shows the row's operate_str, and is_line true offers the existing
        // order by line_id. Only then do they differ: tv_queue_nums opens the free dialog, while
        // btn_warmUp opens the no-queue prompt when upgradevip is false and the paid dialog when
        // it is true.
        int is_operate = homeAdapter.getItem(position).getIs_operate();
        boolean is_line = homeAdapter.getItem(position).isIs_line();
        int line_id = homeAdapter.getItem(position).getLine_id();
        // Stored before any check, so even a blocked or throttled tap changes the field.
        this.position = position;
        int id = view.getId();
        if (id == R.id.tv_queue_nums) {
            // ClickThrottle.allowClick gates the whole tap; when it returns false the tap is
            // dropped with no feedback.
            if (ClickThrottle.allowClick()) {
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    //还没有登录
                    showLoginDialog();
                    return;
                }
                if (is_operate == 0) {
                    ToastUtils.showToast(homeAdapter.getItem(position).getOperate_str());
                    return;
                }
                if (is_line) {
                    showOrderDetailDialog(line_id);
                    return;
                }
                showQueueDialog(homeAdapter.getItem(position));
            }
        } else if (id == R.id.btn_warmUp) {
            if (ClickThrottle.allowClick()) {
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    //还没有登录
                    showLoginDialog();
                    return;
                }
                if (is_operate == 0) {
                    ToastUtils.showToast(homeAdapter.getItem(position).getOperate_str());
                    return;
                }
                if (is_line) {
                    showOrderDetailDialog(line_id);
                    return;
                }
                //是否可以免费排队
                if (!homeAdapter.getItem(position).isUpgradevip()) {
                    showNoQueueDialog(homeAdapter.getItem(position));
                } else {
                    showUpgradeDialog(homeAdapter.getItem(position));
                }
            }
        }
    }

    /**
     * Raises pageNum, then runs the same load as a refresh; posting to recyclerView defers the
     * call until the current callback has returned on the main thread.
     */
    private void loadNextPage() {
        pageNum++;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadHomeData();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Posted the same way as loadNextPage; the spinner is stopped by showHome or onLoadFailed.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadHomeData();
            }
        });
    }

    /**
     * Sends only the stored location fields, whatever their state; the same call serves the first
     * load, pull-to-refresh, load-more and refresh events.
     */
    public final void loadHomeData() {
        presenter.loadHomeLines(longitude, latitude, province, city);
    }

    /**
     * Positive opens LoginActivity; either button then only dismisses, and nothing here reloads
     * after login.
     */
    public final void showLoginDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("您还没有登录，请先登录.");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                ActivityNavigator.startActivity(LoginActivity.class);
                dialog.dismiss();
            } else if (which == DialogAction.NEGATIVE) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shown for rows without upgradevip; confirming opens the free dialog for the same Home,
     * cancel just closes.
     */
    public final void showNoQueueDialog(Home home) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("当前排队人数少,可以免费立即排队");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, which) -> {
            onQueueDialogAction(dialog, which, home);
        });
        builder.show();
    }

    private void onQueueDialogAction(MaterialDialog dialog, DialogAction which, Home home) {
        if (which == DialogAction.POSITIVE) {
            showQueueDialog(home);
            dialog.dismiss();
        } else if (which == DialogAction.NEGATIVE) {
            dialog.dismiss();
        }
    }

    /**
     * lineId goes as a String extra under "lineId"; showWxLine passes the Wxline line id under the
     * same key together with type 1.
     */
    public final void showOrderDetailDialog(int lineId) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("您已经在排队，是否查看订单详情?");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, new Intent().putExtra("lineId", lineId + ""));
                dialog.dismiss();
            } else if (which == DialogAction.NEGATIVE) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Worked example of the reset: change_people 5 gives min(1, 4) = 1, so two people; 1 gives 0,
     * so one; 0 gives -1, an empty grid, and confirming then shows the select-count toast. The
     * views are set up after show() returns the dialog.
     */
    public final void showQueueDialog(Home home) {
        // Index 1 (two people) unless the row allows fewer; setupQueueDialog preselects it.
        selectedPeople = Math.min(1, home.getChange_people() - 1);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(R.layout.dialog_page, false);
        MaterialDialog dialog = builder.show();
        setupQueueDialog(dialog, home);
    }


    /**
     * Same reset as showQueueDialog, with the paid layout; it is also reached from the pay-failure
     * retry, so a retry does not keep the earlier count.
     */
    public final void showUpgradeDialog(Home home) {
        selectedPeople = Math.min(1, home.getChange_people() - 1);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(R.layout.dialog_vip_page, false);
        MaterialDialog dialog = builder.show();
        setupUpgradeDialog(dialog, home);
    }

    /**
     * Only wires the two buttons of a dialog that is already shown. Retry reopens the paid dialog,
     * which resets selectedPeople.
     */
    public final void setupPayErrorDialog(MaterialDialog dialog, Home home) {
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpgradeDialog(home);
                dialog.dismiss();
            }
        });
    }

    /**
     * An empty result changes neither the list nor the cache, so rows already shown stay. A
     * non-empty one replaces the adapter data, overwrites the "homeData" cache read offline by
     * initView, and stores the first row's scenic_id under "scenicId". loadMoreEnd runs either
     * way.
     */
    @Override
    public void showHome(List<Home> homes) {
        MapHelper.getInstance().stopLocation();//停止定位
        swipeRefreshLayout.setRefreshing(false);
        if (homes.size() != 0) {
            App.getInstance().writeConfig("homeData", new Gson().toJson(homes));
            App.getInstance().writeConfig("scenicId", homes.get(0).getScenic_id());
            homeAdapter.setNewData(homes);
            homeAdapter.notifyDataSetChanged();
        }
        homeAdapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * orderSn is kept before the pay call so the later paySuccess event can open this order.
     */
    @Override
    public void showWxPay(WxPay wxPay) {
        orderSn = wxPay.getOrder_sn();
        WeChatPay.PayOrder order = new WeChatPay.PayOrder();
        order.setAppId("YOUR_WECHAT_APP_ID");//应用ID
        order.setPartnerId(wxPay.getPartnerid());//商户号
        order.setPrepayId(wxPay.getPrepayid());//预支付交易会话ID
        order.setPackageValue("Sign=WXPay");//扩展字段
        order.setNonceStr(wxPay.getNoncestr());//随机字符串
        order.setTimeStamp("" + wxPay.getTimestamp());//时间戳
        order.setSign(wxPay.getSign());//签名
        order.createPayment().pay(getActivity());
    }

    /**
     * Only stops the spinner; the rows and the load-more state are left as they were.
     */
    @Override
    public void onLoadFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Answer to the free queue request: opens the order with type 1 and the Wxline line id, while
     * paySuccess uses type 2 and orderId instead.
     */
    @Override
    public void showWxLine(Wxline wxline) {
        ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, new Intent().putExtra("type", 1).putExtra("lineId", wxline.getLine_id()));
    }

    /**
     * Builds a three-column grid of count entries inside the shown dialog. GridLayoutManager is a
     * LinearLayoutManager, which is why it can be held and oriented through that type.
     */
    @SuppressLint("WrongConstant")
    public final void setupQueueDialog(MaterialDialog dialog, Home home) {
        List<HomeDialog> list = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        Button btn_warmUp = (Button) dialog.findViewById(R.id.btn_warmUp);
        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);

        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DimensionUtils.dpToPx(10.0F)));
        recyclerView.setLayoutManager(layoutManager);

        int change_people = home.getChange_people();
        // The free dialog shows line_time; the paid one shows line_vip_time.
        tv_date.setText(home.getLine_time());
        // Entries are numbered 1 to change_people. The entry at selectedPeople starts selected. A
        // change_people of zero or less gives an empty grid.
        for (int i = 1; i < change_people + 1; i++) {
            HomeDialog homeDialog = new HomeDialog();
            homeDialog.setNum(i);
            if (i == selectedPeople + 1) {
                homeDialog.setSelect(true);
            } else {
                homeDialog.setSelect(false);
            }
            list.add(homeDialog);
        }
        HomeDialogAdapter homeDialogAdapter = new HomeDialogAdapter(R.layout.item_home_dialog, list);
        recyclerView.setAdapter(homeDialogAdapter);
        homeDialogAdapter.setOnItemClickListener((adapter, view, position) -> onNormalCountSelected(homeDialogAdapter, adapter, view, position));
        btn_warmUp.setOnClickListener(view -> confirmFreeQueue(home, dialog, view));
    }

    /**
     * position is the tapped index. Example: selectedPeople 1, tap on index 3: entry 4 is set,
     * entry 2 cleared, selectedPeople becomes 3, and confirmFreeQueue later sends 4. Tapping the
     * selected entry returns early, so a choice can't be cleared, only moved.
     */
    private void onNormalCountSelected(HomeDialogAdapter homeDialogAdapter, BaseQuickAdapter adapter, View view, int position) {
        if (selectedPeople == position) {
            return;
        }
        homeDialogAdapter.getData().get(position).setSelect(true);
        homeDialogAdapter.getData().get(selectedPeople).setSelect(false);
        homeDialogAdapter.notifyDataSetChanged();
        selectedPeople = position;
    }

    private void confirmFreeQueue(Home home, MaterialDialog dialog, View view) {
        // -1 only arises when change_people is zero or less; the dialog then stays open with a
        // toast.
        if (selectedPeople == -1) {
            ToastUtils.showToast("请选择排队人数");
            return;
        }
        // A throttled tap leaves the dialog open and sends nothing.
        if (ClickThrottle.allowClick()) {
            // Sends the count, not the index: index 2 sends 3.
            presenter.requestWxline(home.getScenic_id(), selectedPeople + 1, home.getProject_id());
            dialog.dismiss();
        }
    }

    /**
     * Like setupQueueDialog, plus a price line and a pay button whose total follows the selected
     * count. Double.parseDouble throws on a null or non-numeric price, before any listener is set.
     */
    @SuppressLint("WrongConstant")
    public final void setupUpgradeDialog(MaterialDialog dialog, Home home) {
        List<HomeDialog> list = new ArrayList<>();
        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        Button btn_warmUp = (Button) dialog.findViewById(R.id.btn_warmUp);

        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DimensionUtils.dpToPx(10.0F)));
        recyclerView.setLayoutManager(layoutManager);

        int change_people = home.getChange_people();
        tv_date.setText(home.getLine_vip_time());
        String price = home.getPrice();
        final double unitPrice = Double.parseDouble(price);
        // The price prints as a double, so "15" shows as 15.0.
        tv_desc.setText("收费标准：" + unitPrice + "元/位");
        for (int i = 1; i < change_people + 1; i++) {
            HomeDialog homeDialog = new HomeDialog();
            homeDialog.setNum(i);
            if (i == selectedPeople + 1) {
                homeDialog.setSelect(true);
            } else {
                homeDialog.setSelect(false);
            }
            list.add(homeDialog);
        }
        // selectedPeople是选中项的下标，人数为下标加一
        btn_warmUp.setText("立即支付" + (selectedPeople + 1) * unitPrice + "元");
        HomeDialogAdapter homeDialogAdapter = new HomeDialogAdapter(R.layout.item_home_dialog, list);
        recyclerView.setAdapter(homeDialogAdapter);
        homeDialogAdapter.setOnItemClickListener((adapter, view, position) -> onVipPayCountSelected(unitPrice, btn_warmUp, homeDialogAdapter, adapter, view, position));
        btn_warmUp.setOnClickListener(view -> submitQueueOrder(home, dialog, view));
    }


    /**
     * The button text is rewritten before the early return, so tapping the current entry still
     * shows its total. Example: unit 15.0, tap on index 2: the text shows 45.0, then the selection
     * moves as in onNormalCountSelected.
     */
    private void onVipPayCountSelected(double unitPrice, Button btn_warmUp, HomeDialogAdapter homeDialogAdapter, BaseQuickAdapter adapter, View view, int position) {
        btn_warmUp.setText("立即支付" + (position + 1) * unitPrice + "元");
        if (selectedPeople == position) {
            return;
        }
        homeDialogAdapter.getData().get(position).setSelect(true);
        homeDialogAdapter.getData().get(selectedPeople).setSelect(false);
        homeDialogAdapter.notifyDataSetChanged();
        selectedPeople = position;
    }

    /**
     * Same -1 check and throttle as confirmFreeQueue.
     */
    private void submitQueueOrder(Home home, MaterialDialog dialog, View view) {
        if (selectedPeople == -1) {
            ToastUtils.showToast("请选择排队人数");
            return;
        }
        if (ClickThrottle.allowClick()) {
            // Pays for the Home given to setupUpgradeDialog, the row that was clicked.
            String scenicId = home.getScenic_id();
            int peopleCount = selectedPeople + 1;
            int projectId = home.getProject_id();
            // Set before the request so a payError event can reopen the paid dialog for this row;
            // a later payment replaces it.
            payHome = home;
            presenter.requestPay(scenicId, peopleCount, projectId, 2);
            dialog.dismiss();
        }
    }

    /**
     * Location is stopped here too, for the case where no result ever reached showHome.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
        MapHelper.getInstance().stopLocation();//停止定位
    }

    /**
     * Runs on the main thread, so the list and dialogs may be touched directly. Unknown types fall
     * through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case "refreshIndex"://刷新主页
            case "refreshMain":
                loadHomeData();
                break;
            case "location":
                //定位返回
                AMapLocation location = event.getLocation();
                // The fix is stored before loading, so later refreshes reuse it.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                province = location.getProvince();
                city = location.getCity();
                LogUtils.logError("获取到的定位信息：" + new Gson().toJson(location));
                loadHomeData();
                break;
            case "paySuccess"://支付成功：
                // Uses orderSn from the last showWxPay; if none ran, the extra is null.
                ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, new Intent().putExtra("type", 2).putExtra("orderId", orderSn));
                break;
            case "payError":
                //显示支付失败
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                // The dialog is shown before setupPayErrorDialog looks up its buttons.
                builder.customView(R.layout.dialog_payerror_page, false);
                MaterialDialog dialog = builder.show();
                // Retry offers the paid dialog for the row being paid.
                setupPayErrorDialog(dialog, payHome);
                break;
        }
    }
}
