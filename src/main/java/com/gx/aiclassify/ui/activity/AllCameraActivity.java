/*
 * Hosts a map view that shows the device's current location. initView passes the saved state into
 * the map view's onCreate and then sets up the map and starts location updates. Each lifecycle
 * callback below is forwarded to the map view, which the map SDK needs in order to render and keep
 * its state. onDestroy also stops the location updates that initMap started. beforeBindViews
 * injects the presenter, and the generated binding class fills mapView.
 */
package com.gx.aiclassify.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;

import app.base.BaseView;
import app.presenter.AllCameraPresenter;
import app.util.ActivityStackManager;
import app.util.MapHelper;
import app.util.StatusBarUtils;

/**
 * 全部摄像
 */
public class AllCameraActivity extends BaseActivity<AllCameraPresenter> implements BaseView {

    @BindView(R.id.mapView)
    public TextureMapView mapView;
    public AMap aMap;

    @Override
    public void initView() {
        mapView.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        initMap();
    }


    @Override
    public void beforeBindViews() {
        activityComponent.injectAllCameraActivity(this);
    }

    public final void initMap(){
        // The map is fetched only once, so a repeated initMap call reuses the same map object.
        if(aMap == null){
            aMap = mapView.getMap();
        }
        MapHelper.getInstance().setupUiSettings(aMap);
        // Location updates started here keep running until onDestroy calls stopLocation.
        MapHelper.getInstance().startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle that a recreated activity later
        // passes to mapView.onCreate in initView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        mapView.onDestroy();
        MapHelper.getInstance().stopLocation();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view){
        if (view.getId() == R.id.iv_back) {
            ActivityStackManager.getInstance().finishTopActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_camera;
    }

}
