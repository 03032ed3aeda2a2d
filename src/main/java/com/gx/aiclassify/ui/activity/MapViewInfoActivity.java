/*
 * Shows a map with the device's position drawn as a custom icon, styled from two asset files.
 * initView creates the map view from saved state, then builds the map and a high-accuracy location
 * client. The activity is also the map's location source, so fixes from the client reach the map
 * only while the map has handed over a listener through activate. The map view's lifecycle calls
 * are forwarded from the activity's own, and deactivate stops and frees the client.
 */
package com.gx.aiclassify.ui.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;

import app.base.BaseView;
import app.presenter.MapViewInfoPresenter;
import app.util.LogUtils;
import app.util.MapHelper;
import app.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

public class MapViewInfoActivity extends BaseActivity<MapViewInfoPresenter> implements BaseView, LocationSource {
    @BindView(R.id.mapView)
    public TextureMapView mapView;
    public LocationSource.OnLocationChangedListener locationChangedListener;
    public AMap aMap;
    public UiSettings uiSettings;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public boolean firstLocation = true;

    /**
     * Reads the whole style.data asset into an array sized by available(); on an IOException it
     * logs and returns null, and the stream is closed either way.
     */
    public static byte[] readStyleData(Context context) {
        byte[] buffer = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("style.data");
            int lenght = is.available();
            buffer = new byte[lenght];
            is.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * Same as readStyleData, but for style_extra.data, with the same null result on failure.
     */
    public static byte[] readStyleExtraData(Context context) {
        byte[] buffer = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("style_extra.data");
            int lenght = is.available();
            buffer = new byte[lenght];
            is.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }


    @Override
    public void initView() {
        // The map view needs onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectMapViewInfoActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_info;
    }


    @Override
    public void preCreate() {
        super.preCreate();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public final void initMap() {
        // The map is fetched only once, so a repeated call reuses it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The source is set before my-location is enabled, so the map has a provider to activate.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        try {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(location -> {
                LogUtils.logDebug("myLocation:lat="+location.getLatitude()+",lon="+location.getLongitude()+",zoomLevel="+aMap.getMaxZoomLevel());
                // Only the first valid fix centres the camera and writes the locationCenter flag.
                // Later fixes are just passed on.
                if (firstLocation && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapHelper.getInstance().moveToLocation(aMap, locationLatLng);
                    App.getInstance().writeConfig("locationCenter", "locationCenter");
                    firstLocation = false;
                }
                if (locationChangedListener != null && location != null) {
                    // Only successful fixes are passed to the map.
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        locationChangedListener.onLocationChanged(location);//定位监听
                    }
                }
            });
            // Fixes are requested every 5000 ms, the same interval set on the marker style below.
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(5000);
            locationClient.setLocationOption(locationOption);// 设置为高精度定位模式
            // Stroke and radius fill are transparent, so only the icon is drawn, with no accuracy
            // circle.
            MyLocationStyle locationStyle = new MyLocationStyle();
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_blue)));
            locationStyle.strokeWidth(0f);
            locationStyle.strokeColor(Color.TRANSPARENT);
            locationStyle.radiusFillColor(Color.TRANSPARENT);
            locationStyle.interval(5000); //定位时间间隔 单位毫秒
            locationStyle.showMyLocation(true); //显示定位蓝点
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位
            aMap.setMyLocationStyle(locationStyle);
            // The custom style is applied before location starts; if either asset failed to read,
            // a null array is passed on.
            applyCustomMapStyle(this);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("定位失败");
        }

    }

    /**
     * Turns the custom style on and gives it both asset byte arrays before handing it to the map.
     */
    public final void applyCustomMapStyle(Context context) {
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);

        byte[] styleData = readStyleData(context);
        customMapStyleOptions.setStyleData(styleData);
        byte[] styleExtraData = readStyleExtraData(context);
        customMapStyleOptions.setStyleExtraData(styleExtraData);

        aMap.setCustomMapStyle(customMapStyleOptions);
    }
}
