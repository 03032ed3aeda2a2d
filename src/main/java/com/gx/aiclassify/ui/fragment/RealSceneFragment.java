/*
 * Shows the page of one scenic area: a banner, a horizontal strip of live channels as the list
 * header, and a vertical list of panoramas. initView loads the stored scene from
 * UserSceneRepository, asks the presenter for a scene using it, and asks for location permission;
 * a location fix comes back as an EventBus "location" event. Each presenter reply goes to
 * showRealScene, which fills the views, posts a "greendao" event and writes the scene into the
 * repository as row 1. Whenever the device's city differs from the shown scene's city, a dialog
 * offers to reload the scene for the device's location. EventBus events also reload the scene
 * after a choice is made elsewhere; the fragment registers in initView and unregisters in
 * onDestroy.
 */
package com.gx.aiclassify.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseMvpFragment;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.RealScene;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.model.SortItem;
import com.gx.aiclassify.model.UserScene;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;
import com.gx.aiclassify.ui.adapter.RealHeaderAdapter;
import com.gx.aiclassify.ui.adapter.RealSceneAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.BannerImageAdapter;
import app.presenter.ScenePresenter;
import app.util.ActivityNavigator;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.MapHelper;
import app.util.AppSettingsUtils;
import app.util.StringUtils;
import app.util.UserSceneRepository;
import app.view.RealSceneView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 真实场景
 */
public class RealSceneFragment extends BaseMvpFragment<ScenePresenter> implements RealSceneView {

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_scene_name)
    public TextView tvSceneName;
    @BindView(R.id.rv_channel_list)
    public RecyclerView recyclerView;

    /**
     * Built in createHeaderView, not by the view binder.
     */
    public RecyclerView headerRecyclerView;
    public RealSceneAdapter sceneAdapter;
    /**
     * These three lists are handed to the adapters and banner at creation; showRealScene later
     * points the fields at the scene's own lists.
     */
    public List<RealScene.BannerDTO> banners = new ArrayList<>();
    public List<RealScene.PanoramaDTO> panoramas = new ArrayList<>();
    public List<RealScene.LivesDTO> lives = new ArrayList<>();
    /**
     * The last non-null scene shown; it is null until the first reply, and item clicks and the
     * city check read it.
     */
    public RealScene realScene;
    public RealHeaderAdapter headerAdapter;
    public RxPermissions rxPermissions;
    public UserSceneRepository userSceneDb;
    /**
     * latitude, province, city and longitude are set only by the "location" event; until then the
     * numbers are 0.0 and the strings are null.
     */
    public double latitude;//纬度
    public String province;//省
    public String city;//城市
    public double longitude;//经度
    /**
     * Starts as the repository's rows from initView; showRealScene adds one row when it is empty,
     * so later replies take the update branch.
     */
    public List<UserScene> userScenes = new ArrayList<>();

    /**
     * A null scene changes nothing, so the location check and item clicks keep using the scene
     * that is shown.
     */
    @Override
    public void showRealScene(RealScene scene) {
        if (scene == null) {
            return;
        }
        this.realScene = scene;
        // userScenes holds what the repository returned in initView plus the row inserted below.
        if (userScenes.size() > 0) {
            // "greendao1" carries the scenic id when a stored scene already existed, "greendao0"
            // carries an empty id otherwise; the text is city·name in both.
            EventBus.getDefault().post(new MessageEvent("greendao1", scene.getCity() + "·" + scene.getScenic_name(), scene.getScenic_id()));
        } else {
            EventBus.getDefault().post(new MessageEvent("greendao0", scene.getCity() + "·" + scene.getScenic_name(), ""));
        }
        // Each part is refreshed only when the reply has it, so a missing part leaves the earlier
        // content on screen.
        if (scene.getBanner() != null) {
            banners = scene.getBanner();
            initBanner();
        }
        if (scene.getLives() != null) {
            lives = scene.getLives();
            headerAdapter.setNewData(lives);
            headerAdapter.notifyDataSetChanged();
        }
        if (scene.getPanorama() != null) {
            panoramas = scene.getPanorama();
            sceneAdapter.setNewData(panoramas);
            sceneAdapter.notifyDataSetChanged();
            tvSceneName.setText(scene.getCity() + "·" + scene.getScenic_name());
        }
        //比较
        if (userScenes.size() == 0) {
            UserScene userScene = new UserScene();
            userScene.setId(1L);
            userScene.setCity(scene.getCity());
            userScene.setLat(scene.getLatitude());
            userScene.setLon(scene.getLongitude());
            userScene.setProvince(scene.getProvince());
            userSceneDb.insert(userScene);
            userScenes.add(userScene);
        } else {
            //数据库有数据  判断如果city有值  则返回的城市和当前城市进行对比
            if (StringUtils.isNotEmpty(city)) {
                if (!city.equals(realScene.getCity())) {
                    showSwitchCityDialog();
                }
            }
            UserScene userScene = new UserScene();
            userScene.setId(1L);
            userScene.setCity(scene.getCity());
            userScene.setLat(scene.getLatitude());
            userScene.setLon(scene.getLongitude());
            userScene.setProvince(scene.getProvince());
            userSceneDb.update(userScene);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_scene;
    }


    @Override
    public void injectComponent() {
        fragmentComponent.injectRealSceneFragment(this);
    }


    @Override
    public void initView(View view) {
        // Registers before the location request below, so the "location" event cannot arrive
        // unheard.
        EventBus.getDefault().register(this);
        userSceneDb = new UserSceneRepository();
        rxPermissions = new RxPermissions(this);
        // setupSceneAdapter creates headerAdapter through createHeaderView, so it must run before
        // setupItemClicks, which sets listeners on both adapters.
        setupLayoutManager();
        setupSceneAdapter();
        setupItemClicks();

        //数据库拿去位置信息初始化数据
        userScenes = new UserSceneRepository().getAll();
        // userScenes must be loaded first, because refreshLocationData chooses its request from
        // whether it is empty.
        refreshLocationData();

        // If both permissions are granted, location starts and the fix arrives later as a
        // "location" event; if not, the user is pointed to the settings.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                //开启定位
                MapHelper.getInstance().startLocation();
            } else {
                // 权限拒绝
                showPermissionDialog();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
    }

    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.widget_record_list_empty, null);
    }

    /**
     * Builds the header: a horizontal list of live channels whose adapter starts with the lives
     * list.
     */
    public final View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_list_header, null);
        headerRecyclerView = headerView.findViewById(R.id.rv_header_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each channel item gets a right gap of 3 * 5 = 15 px.
        headerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置右边框
                outRect.right = 3 * 5;
            }
        });
        headerRecyclerView.setLayoutManager(layoutManager);
        headerAdapter = new RealHeaderAdapter(R.layout.channel_header_item, lives);
        headerRecyclerView.setAdapter(headerAdapter);
        return headerView;
    }


    public final void setupSceneAdapter() {
        sceneAdapter = new RealSceneAdapter(R.layout.scene_item_view, panoramas);
        // The header sits above the panoramas, and the empty view shows when there are no
        // panoramas.
        sceneAdapter.addHeaderView(createHeaderView());
        sceneAdapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(sceneAdapter);
    }

    /**
     * Called with each scene that has banners; a new adapter replaces the old one, and the
     * lifecycle observer ties the banner to this fragment's lifecycle.
     */
    public final void initBanner() {
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(banners))
                .setIndicator(new CircleIndicator(getActivity()));

    }


    public final void setupItemClicks() {
        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Opens live play for the tapped channel by its device_id.
                ActivityNavigator.startActivityWithExtras(LivePlayActivity.class, new Intent().putExtra("device_id", headerAdapter.getItem(position).getDevice_id()));
            }
        });
        sceneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Passes the tapped panorama's url, title and id, plus the scenic_id of the scene
                // shown.
                ActivityNavigator.startActivityWithExtras(WebViewActivity.class, new Intent().putExtra("url", sceneAdapter.getItem(position).getUrl())
                        .putExtra("title", sceneAdapter.getItem(position).getTitle()).putExtra("panoramaId", sceneAdapter.getItem(position).getId())
                        .putExtra("scenic_id", realScene.getScenic_id()));
            }
        });
    }


    @SuppressLint("WrongConstant")
    public final void setupLayoutManager() {
        // A grid with one span, laid out vertically, gives a single column of panoramas.
        GridLayoutManager sceneLayoutManager = new GridLayoutManager(getActivity(), 1);
        sceneLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(sceneLayoutManager);
    }

    @OnClick({R.id.ll_select_scene, R.id.iv_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_scene:
                // The coordinates go as strings, so before any fix they are "0.0" and province and
                // city are null.
                ActivityNavigator.startActivityWithExtras(SelectSceneActivity.class, new Intent().putExtra("longitude", longitude + "").putExtra("latitude", latitude + "")
                        .putExtra("province", province).putExtra("city", city));
                break;
            case R.id.iv_qr_code:
                ActivityNavigator.startActivity(QRCodeActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread, so views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            // The value is a SortItem as JSON; the title changes at once, before the presenter's
            // reply arrives.
            case "refreshScene":
                SortItem sortItem = JsonUtils.fromJson(messageEvent.getValue(), SortItem.class);
                presenter.loadScene(sortItem.longitude, sortItem.latitude, sortItem.province, sortItem.city);
                tvSceneName.setText(sortItem.city + "·" + sortItem.name);
                break;
            // The value is a SearchText as JSON; its text becomes the title until the reply comes
            // back.
            case "refreshSceneResult":
                SearchText searchText = JsonUtils.fromJson(messageEvent.getValue(), SearchText.class);
                presenter.loadScene(searchText.getLongitude(), searchText.getLatitude(), searchText.getProvince(), searchText.getCity());
                tvSceneName.setText(searchText.getValue());
                break;
            case "location"://高德地图定位回调
                AMapLocation location = messageEvent.getLocation();
                latitude = location.getLatitude();//获取纬度
                longitude = location.getLongitude();//获取经度
                province = location.getProvince();//省
                city = location.getCity();//城市
                LogUtils.logDebug("获取到的定位信息：" + new Gson().toJson(location));
                // Location stops after this fix, so one fix is taken for each start.
                MapHelper.getInstance().stopLocation();
                //判断如果当前景区
                if (realScene != null && StringUtils.isNotEmpty(city)) {
                    if (!city.equals(realScene.getCity())) {
                        showSwitchCityDialog();
                    }
                }
                break;
        }
    }

    /**
     * No stored scene: all four arguments are empty strings; otherwise the first stored row's
     * longitude, latitude, province and city are sent.
     */
    public final void refreshLocationData() {
        if (userScenes.size() == 0) {
            LogUtils.logDebug("数据库无数据时候调用接口");
            presenter.loadScene("", "", "", "");
        } else {
            LogUtils.logDebug("数据库有数据时候调用接口");
            presenter.loadScene(userScenes.get(0).getLon(), userScenes.get(0).getLat(), userScenes.get(0).getProvince(), userScenes.get(0).getCity());
        }
    }


    //提示信息切换城市
    public final void showSwitchCityDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        // Names the device's city, as set by the "location" event.
        builder.content("检测到您当前在" + city + "，是否切换？");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, action) -> onSwitchDialogAction(dialog, action));
        builder.show();
    }

    /**
     * Confirming reloads the scene for the device's position, sending the coordinates as strings;
     * cancelling just closes the dialog.
     */
    private void onSwitchDialogAction(MaterialDialog dialog, DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            presenter.loadScene(longitude + "", latitude + "", province, city);
            dialog.dismiss();
        } else if (action == DialogAction.NEGATIVE) {
            dialog.dismiss();
        }
    }

    //提示去设置里打开权限
    public final void showPermissionDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("请去设置里面打开相关权限");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, action) -> {
            if (action == DialogAction.POSITIVE) {
                // Opens this app's system settings page so the permissions can be granted there.
                AppSettingsUtils.openAppSettings();
                dialog.dismiss();
            } else if (action == DialogAction.NEGATIVE) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
