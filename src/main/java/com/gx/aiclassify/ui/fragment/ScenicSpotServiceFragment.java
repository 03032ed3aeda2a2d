/*
 * Shows a scenic area on a map with a horizontal strip of service categories, and marks that
 * category's devices or nearby points on the map. EventBus messages name a scenic spot and ask the
 * presenter for its detail. The presenter answers through showScenicSpot, which fills the
 * categories, bounds and centres the map, and can request devices for the first category. The
 * presenter then answers through showMapDevices, which draws the markers. Tapping a marker gives
 * it a selected icon, requests a walking route from the last location fix and expands a bottom
 * sheet. Collapsing the sheet or tapping the map restores the marker's normal icon, and
 * selectedIndex chooses which category's icon set is used throughout.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MapDevice;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.ScenicSpot;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.model.SortItem;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.adapter.ScenicSpotServiceAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.presenter.ScenicSpotPresenter;
import app.util.ActivityNavigator;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.MapHelper;
import app.view.ScenicSpotView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景区服务
 */
public class ScenicSpotServiceFragment extends BaseMvpFragment<ScenicSpotPresenter> implements ScenicSpotView, LocationSource {
    /**
     * Its lifecycle is driven by the fragment's own callbacks below (onCreate in initView, then
     * onResume, onPause, onSaveInstanceState and onDestroy).
     */
    @BindView(R.id.map_view)
    public TextureMapView mapView;     //高德地图
    @BindView(R.id.iv_location)
    public ImageView ivLocation;      //回到我的位置
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;       //类别
    @BindView(R.id.tv_scene_name)
    public TextView tvSceneName;         //景区名称
    @BindView(R.id.tv_title)
    public TextView tvTitle;           //设备名称
    @BindView(R.id.tv_distance)
    public TextView tvDistance;          //距离
    @BindView(R.id.tv_address)
    public TextView tvAddress;           //地址信息


    /**
     * After showScenicSpot it holds iconItems, so adapter positions are indices into iconItems.
     */
    public ScenicSpotServiceAdapter adapter;
    public AMap aMap;
    public UiSettings uiSettings;
    /**
     * Last non-empty device list received; a null or empty result leaves it unchanged.
     */
    public List<MapDevice> devices;
    /**
     * Starts as the adapter's initial, empty data; showScenicSpot reassigns it to the spot's own
     * icon list, while iconItems becomes the list the adapter shows.
     */
    public List<ScenicSpot.ScenicIconDTO> iconList = new ArrayList<>();
    public List<ScenicSpot.ScenicIconDTO> iconItems = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    /**
     * Index into iconItems of the chosen category, reset to 0 by each showScenicSpot; every marker
     * icon swap takes its image URLs from this entry.
     */
    public int selectedIndex = 0;
    /**
     * Marker now showing a selected icon, or null when none is selected.
     */
    public Marker selectedMarker = null;
    private CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set only when the loaded spot has a centre; a null centerPoint makes the POI-search category
     * do nothing, and centerLatLng is where the location button moves the camera.
     */
    public LatLonPoint centerPoint;
    public LatLng centerLatLng;
    public AMapLocationClient locationClient;
    public OnLocationChangedListener locationChangedListener;
    public AMapLocationClientOption locationOption;
    /**
     * Only the first successful fix moves the camera and writes the locationCenter flag. onDestroy
     * writes the flag back to empty.
     */
    public boolean firstLocation = true;
    /**
     * Overwritten on every location callback, whatever its error code; they are the walking-route
     * start and the extras sent to the scene picker, and stay 0.0 and null before the first
     * callback.
     */
    public double latitude, longitude;
    public String province, city;
    /**
     * Id of the last loaded spot, sent as a string to loadMapDevices.
     */
    public int scenicId;
    /**
     * 0 means the next showScenicSpot also loads devices for the first category; it then becomes
     * -1 so later calls don't, until an event sets it back to 0.
     */
    public int autoLoaded = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scenic_spot;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectScenicSpotServiceFragment(this);
    }

    /**
     * Order matters: mapView.onCreate must run before initMap reads the map, and setListeners
     * needs both the adapter from initRecyclerView and bottomSheetBehavior to exist.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        mapView.onCreate(savedInstanceState);
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet_layout));
        initRecyclerView();
        initMap();
        setListeners();
    }

    /**
     * The map calls this after setMyLocationEnabled(true). Fixes are forwarded to the returned
     * listener only while it is set and the fix succeeded.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    /**
     * Releases the location client; nulling it means onDestroy will not stop it a second time.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Markers use the currently selected category's icons; onItemClick already cleared the map
     * before making the request.
     */
    @Override
    public void showMapDevices(List<MapDevice> mapDevices) {
        if (mapDevices == null || mapDevices.size() == 0) {
            return;
        }
        devices = mapDevices;
        //在地图添加maker
        MapHelper.getInstance().addDeviceMarkers(aMap, devices, iconItems.get(selectedIndex));
    }

    /**
     * Attaches the category-click handler and the bottom sheet callback.
     */
    public final void setListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // On collapse, from the expand button, a map tap or a drag, the selected marker
                // gets its unselected icon back: snippet "1" uses the online image, any other
                // snippet the offline one. The selection is then dropped.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ScenicSpot.ScenicIconDTO iconDTO = iconItems.get(selectedIndex);
                    if (null != selectedMarker) {
                        if ("1".equals(selectedMarker.getSnippet())) {
                            MapHelper.getInstance().loadMarkerIcon(selectedMarker, iconDTO.getNot_icon_image(), 0);
                        } else {
                            MapHelper.getInstance().loadMarkerIcon(selectedMarker, iconDTO.getOffline_not_icon_image(), 0);
                        }
                    }
                    selectedMarker = null;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * The location button goes to the scenic centre at zoom 10, not to the device fix. Scene
     * selection passes the last fix as strings, for example "0.0" before any fix.
     */
    @OnClick({R.id.iv_location, R.id.iv_scan, R.id.iv_expand, R.id.tv_select_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_expand:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.iv_location:
                MapHelper.getInstance().moveToLocationWithZoom(aMap, centerLatLng, 10);
                break;
            case R.id.iv_scan:
                ActivityNavigator.startActivity(QRCodeActivity.class);   //扫一扫
                break;
            case R.id.tv_select_scene:
                //选择城市和景点
                ActivityNavigator.startActivityWithExtras(SelectSceneActivity.class, new Intent().putExtra("longitude", longitude + "").putExtra("latitude", latitude + "").putExtra("province", province).putExtra("city", city));
                break;
        }
    }

    /**
     * Releases the location client as deactivate does and clears the locationCenter config flag
     * that the first successful fix wrote.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        App.getInstance().writeConfig("locationCenter", "");
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The fragment is set as the LocationSource before my-location is enabled, so the map can hand
     * it a listener through activate. The client polls every 5000 ms in high-accuracy mode. The
     * style type does not recentre the camera, so the only automatic move is the first-fix move in
     * onLocationUpdated. If anything in the try block throws, it is printed and the later steps
     * are skipped, including setMapListeners and startLocation.
     */
    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        try {
            locationClient = new AMapLocationClient(getActivity());
            locationClient.setLocationListener(aMapLocation -> onLocationUpdated(aMapLocation));
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(5 * 1000);
            locationClient.setLocationOption(locationOption);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.navi_map_gps_locked)));
            myLocationStyle.strokeWidth(0f);
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            myLocationStyle.interval(5000);
            myLocationStyle.showMyLocation(true);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            aMap.setMyLocationStyle(myLocationStyle);
            setMapListeners(getActivity());
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fix for routing and scene selection, moves the camera once, and feeds the map's
     * blue dot.
     */
    private void onLocationUpdated(AMapLocation aMapLocation) {
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        province = aMapLocation.getProvince();
        city = aMapLocation.getCity();
        LogUtils.logDebug("myLocation:lat=" + aMapLocation.getLatitude() + ",lon="
                + aMapLocation.getLongitude() + ",zoomLevel=" + aMap.getMaxZoomLevel());
        // A failed fix (nonzero error code) neither moves the camera nor uses up the first move.
        if (firstLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            MapHelper.getInstance().moveToLocationWithZoom(aMap, latLng, 10);
            App.getInstance().writeConfig("locationCenter", "locationCenter");
            firstLocation = false;
        }
        // The listener exists only between activate and deactivate, so fixes that arrive outside
        // that window are not shown on the map.
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {// 显示系统小蓝点
                locationChangedListener.onLocationChanged(aMapLocation);
            }
        }
    }

    /**
     * Horizontal category strip; it shows the empty iconList until showScenicSpot supplies data.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScenicSpotServiceAdapter(R.layout.fragment_scenic_spot_item, iconList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Moves the selected flag, for example from index 0 to index 2, then redraws the strip and
     * clears every marker. Device type 3 searches POIs around the scenic centre, using a keyword,
     * a type code and the category's unselected icon. Any other type asks the presenter for
     * devices, and the reply comes through showMapDevices.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.getData().get(selectedIndex).setSelect(false);
        this.adapter.getData().get(position).setSelect(true);
        selectedIndex = position;
        this.adapter.notifyDataSetChanged();
        aMap.clear();
        if (this.adapter.getItem(position).getDevice_type() == 3) {
            if (centerPoint != null) {
                try {
                    MapHelper.getInstance().searchPois(aMap, centerPoint, "厕所", "200300", getActivity(), this.adapter.getItem(position).getNot_icon_image());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        } else {
            presenter.loadMapDevices(scenicId + "", this.adapter.getItem(position).getDevice_type());
        }
    }

    /**
     * The lists are cleared and the index reset before the null check, so a null spot still leaves
     * no categories and no selection.
     */
    @Override
    public void showScenicSpot(ScenicSpot scenicSpot) {
        iconList.clear();
        iconItems.clear();
        selectedIndex = 0;
        if (scenicSpot == null) {
            return;
        }
        scenicId = scenicSpot.getScenic_id();
        iconList = scenicSpot.getScenic_icon();
        // Only the first category starts out selected, matching selectedIndex = 0.
        if (iconList != null && iconList.size() > 0) {
            for (int k = 0; k < iconList.size(); k++) {
                if (k == 0) {
                    ScenicSpot.ScenicIconDTO scenicIconDTO = scenicSpot.getScenic_icon().get(k);
                    scenicIconDTO.setSelect(true);
                    iconItems.add(scenicIconDTO);
                } else {
                    ScenicSpot.ScenicIconDTO scenicIconDTO = scenicSpot.getScenic_icon().get(k);
                    scenicIconDTO.setSelect(false);
                    iconItems.add(scenicIconDTO);
                }
            }
            adapter.setNewData(iconItems);
            adapter.notifyDataSetChanged();
        }
        // The rb and lt corners, sent as strings, bound the map; Double.parseDouble throws on text
        // that is not a number.
        if (scenicSpot.getFixed() != null) {
            LatLng latLngRB = new LatLng(Double.parseDouble(scenicSpot.getFixed().getRb().getLat()), Double.parseDouble(scenicSpot.getFixed().getRb().getLon()));
            LatLng latLngLT = new LatLng(Double.parseDouble(scenicSpot.getFixed().getLt().getLat()), Double.parseDouble(scenicSpot.getFixed().getLt().getLon()));
            MapHelper.getInstance().setMapBounds(aMap, latLngRB, latLngLT);

            if (scenicSpot.getFixed().getCen() != null) {
                centerPoint = new LatLonPoint(Double.parseDouble(scenicSpot.getFixed().getCen().getLat()), Double.parseDouble(scenicSpot.getFixed().getCen().getLon()));
                centerLatLng = new LatLng(Double.parseDouble(scenicSpot.getFixed().getCen().getLat()), Double.parseDouble(scenicSpot.getFixed().getCen().getLon()));
                // Uses the same zoom of 10 as the first-fix move, so whichever of the two runs
                // later sets the view.
                MapHelper.getInstance().moveToLocationWithZoom(aMap, centerLatLng, 10);
            }
        }

        // Example: a "refreshScene" event sets autoLoaded to 0. The next showScenicSpot loads
        // devices for item 0 and sets it to -1, and further showScenicSpot calls without a new
        // event leave the map as it is.
        if (autoLoaded == 0) {
            autoLoaded = -1;
            if (iconItems.size() > 0) {
                presenter.loadMapDevices(scenicId + "", adapter.getItem(0).getDevice_type());
            }
        }
    }

    public final void setMapListeners(Context context) {
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker title holds the device as JSON; it is decoded here to fill the bottom
                // sheet.
                ScenicSpot.ScenicIconDTO iconDTO = iconItems.get(selectedIndex);
                MapDevice mapDevice = JsonUtils.fromJson(marker.getTitle(), MapDevice.class);
                tvTitle.setText(mapDevice.getDevice_name());
                tvAddress.setText(mapDevice.getAddress());

                //snippet 为 "1" 时使用在线图标
                String online = marker.getSnippet();
                LatLonPoint start = new LatLonPoint(latitude, longitude);
                LatLonPoint end = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
                // Routes on foot from the last stored fix to the marker, with tvDistance handed
                // over to receive the result.
                MapHelper.getInstance().searchWalkRoute(getActivity(), aMap, start, end, tvDistance);
                if ("1".equals(online)) {
                    MapHelper.getInstance().loadMarkerIcon(marker, iconDTO.getOpt_icon_image(), 1);
                } else {
                    MapHelper.getInstance().loadMarkerIcon(marker, iconDTO.getOffline_opt_icon_image(), 1);
                }
                // A second tap on the selected marker keeps its selected icon.
                if (selectedMarker != null && !selectedMarker.equals(marker)) {
                    if ("1".equals(selectedMarker.getSnippet())) {
                        MapHelper.getInstance().loadMarkerIcon(selectedMarker, iconDTO.getNot_icon_image(), 0);
                    } else {
                        MapHelper.getInstance().loadMarkerIcon(selectedMarker, iconDTO.getOffline_not_icon_image(), 0);
                    }
                }
                // Recorded so the next marker tap, a map tap or a collapse can restore this
                // marker's unselected icon.
                selectedMarker = marker;
                MapHelper.getInstance().moveToLocation(aMap, marker.getPosition());
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);   //展开
                // Returning true tells the map that the click has been handled.
                return true;
            }
        });
        //添加地图点击
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Taps on empty map only matter while a marker is selected. Collapsing the sheet
                // then fires the callback in setListeners, which also clears selectedMarker.
                if (selectedMarker != null) {
                    ScenicSpot.ScenicIconDTO iconDTO = iconItems.get(selectedIndex);
                    if ("1".equals(selectedMarker.getSnippet())) {
                        MapHelper.getInstance().loadMarkerIcon(selectedMarker, iconDTO.getNot_icon_image(), 0);
                    } else {
                        MapHelper.getInstance().loadMarkerIcon(selectedMarker, iconDTO.getOffline_not_icon_image(), 0);
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }


    /**
     * Runs on the main thread. Each scene-change type resets autoLoaded, so the spot detail that
     * follows also loads its first category's devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case "location":
                if (aMap == null) {
                    return;
                }
                break;
            case "refreshScene":  //修改景区
                // The value is a SortItem in JSON; the title is shown as "city·name".
                SortItem sortItem = JsonUtils.fromJson(event.getValue(), SortItem.class);
                tvSceneName.setText(sortItem.city + "·" + sortItem.name);
                autoLoaded = 0;
                presenter.loadSpotDetail(sortItem.id + "");
                break;
            case "refreshQuestion":
            case "greendao0":
                autoLoaded = 0;
                // An empty id is passed, and the title comes from the event value.
                presenter.loadSpotDetail("");
                tvSceneName.setText(event.getValue());
                break;
            case "greendao1":
                autoLoaded = 0;
                // value2 carries the spot id and value carries the title.
                presenter.loadSpotDetail(event.getValue2());
                tvSceneName.setText(event.getValue());
                break;
            case "refreshSceneResult":
                // The value is a SearchText in JSON, giving both the id and the title.
                SearchText searchText = JsonUtils.fromJson(event.getValue(), SearchText.class);
                autoLoaded = 0;
                presenter.loadSpotDetail(searchText.getId() + "");
                tvSceneName.setText(searchText.getValue());
                break;
        }
    }
}
