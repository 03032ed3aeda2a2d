package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MapDevice;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.ScenicSpot;

import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * @description: 地图的工具类
 */
public class MapHelper {

    /**
     * The client is static and replaced on each startLocation call; it is built with the
     * application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * Null until a matching search response arrives; each searchPois call clears it, so concurrent
     * searches overwrite each other.
     */
    public List<PoiItem> poiItems = null;

    public static class SingletonHolder {
        /**
         * Created on first access of the holder class; class initialisation is thread-safe in the
         * JVM.
         */
        public static final MapHelper INSTANCE = new MapHelper();

        public static MapHelper getInstance() {
            return INSTANCE;
        }
    }

    public static MapHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 加载 Marker 的图标
     *
     * @param marker  The marker to set the icon for.
     * @param iconUrl The URL of the icon.
     */
    public void loadMarkerIcon(Marker marker, String iconUrl, int code) {
        // The marker must already have an icon with a bitmap; that bitmap is recycled once the
        // new icon is set.
        Bitmap oldIcon = marker.getOptions().getIcon().getBitmap();
        int resource;
        // Code 1 selects layout item_marker_selected; every other code uses item_marker, the layout the
        // device-marker methods also use.
        if (code == 1) {
            resource = R.layout.item_marker_selected;
        } else {
            resource = R.layout.item_marker;
        }
        View view = LayoutInflater.from(App.getAppContext()).inflate(resource, null);
        ImageView imageView = view.findViewById(R.id.img_icon);
        Glide.with(App.getAppContext())
                .load(iconUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(drawable);
                        // fromView renders the view as it is now, so the drawable has to be set on
                        // imageView first.
                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                        oldIcon.recycle();
                    }
                });
    }

    /**
     * 创建高精度定位模式的定位参数
     *
     * @return 创建好的定位参数
     */
    public final AMapLocationClientOption createLocationOption() {
        // Builds options for continuous location. The protocol setter below is static, so it
        // applies to every client in the process, not just this option.
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为 AMapLocationMode.Hight_Accuracy，高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 关闭 GPS 定位优先
        option.setGpsFirst(false);
        // 30000 ms is a 30 second network timeout.
        option.setHttpTimeOut(30000); // 设置网络请求超时时间（毫秒）
        option.setInterval(2000); // 设置定位间隔（毫秒）
        // 设置是否返回地址信息（默认返回）
        option.setNeedAddress(true);
        // 关闭单次定位
        option.setOnceLocation(false);
        // Because once-location is off, the 2000 ms interval applies and a fix reaches the
        // listener about every 2 seconds.
        option.setOnceLocationLatest(false); // 关闭等待最新 Wifi 定位优化
        // 设置访问网络使用的协议为 HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(true); // 开启传感器定位
        option.setWifiScan(true); // 开启 Wifi 扫描
        option.setLocationCacheEnable(true); // 开启定位缓存
        // 设置语言为默认
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    /**
     * 设置 UiSettings，隐藏缩放控件、指南针、比例尺
     *
     * @param aMap The AMap instance to setup UiSettings for.
     */
    public void setupUiSettings(AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 隐藏缩放控件
        uiSettings.setCompassEnabled(false); // 隐藏指南针
        uiSettings.setScaleControlsEnabled(false); // 隐藏比例尺
    }

    /**
     * 移动地图到指定位置
     *
     * @param aMap The AMap instance to move.
     * @param location  The target location.
     */
    public void moveToLocation(AMap aMap, LatLng location) {
        // Jumps without animation to zoom 18, with the last two CameraPosition arguments at 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 18f, 0, 0)));
    }

    /**
     * 移动地图到指定位置并设置缩放级别
     *
     * @param aMap The AMap instance to move.
     * @param location  The target location.
     * @param zoom  The zoom level.
     */
    public void moveToLocationWithZoom(AMap aMap, LatLng location, float zoom) {
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, zoom, 0, 0)));
    }

    /**
     * 搜索步行路线
     *
     * @param context   The context used for initialization.
     * @param aMap      The AMap instance for map operations.
     * @param startPoint The starting point.
     * @param endPoint   The ending point.
     * @param distanceTextView   The TextView to update with the route's distance.
     */
    public void searchWalkRoute(Context context, AMap aMap, LatLonPoint startPoint, LatLonPoint endPoint, TextView distanceTextView) {
        // If the constructor throws, the method returns without a callback and the TextView is
        // left unchanged.
        RouteSearch routeSearch = null;
        try {
            routeSearch = new RouteSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (routeSearch == null) {
            return;
        }
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                LogUtils.logError("步行导航数据："+walkRouteResult);
                if(errorCode == AMapException.CODE_AMAP_SUCCESS){
                    if(walkRouteResult != null&&walkRouteResult.getPaths()!=null){
                        // Only the first path is used. An empty path list shows the no-data
                        // toast. The distance is truncated, so 123.9 m becomes 123.
                        if(walkRouteResult.getPaths().size()>0){
                            WalkPath walkPath =walkRouteResult.getPaths().get(0);
                            if(walkPath==null){
                                return;
                            }
                            int dis =(int) walkPath.getDistance();
                            int dur = (int) walkPath.getDuration();
                            distanceTextView.setText(DistanceFormatter.formatDistance(dis));
                        }else{
                            ToastUtils.showToast("对不起，没有搜索到相关数据！");
                        }
                    }else{
                        ToastUtils.showToast("对不起，没有搜索到相关数据！");
                    }
                }else{
                    // Any other code is shown as the bare number.
                    ToastUtils.showToast(errorCode+"");
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        // Asynchronous; the result arrives later in onWalkRouteSearched.
        routeSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * 搜索POIs
     *
     * @param aMap          The AMap instance for map operations.
     * @param center        The center of the search area.
     * @param keyWord       The search keyword.
     * @param type          The search type.
     * @param mContext      The context used for initialization.
     * @param stationIcon   The URL of the station icon.
     * @throws AMapException If an error occurs during the search.
     */
    public void searchPois(AMap aMap, LatLonPoint center, String keyWord, String type, Context mContext, String stationIcon) throws AMapException {
        poiItems = null;
        PoiSearch.Query query = new PoiSearch.Query(keyWord, type, "");
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int errorCode) {
                LogUtils.logError("厕所数据："+new Gson().toJson(poiResult));
                if(errorCode==AMapException.CODE_AMAP_SUCCESS){
                    if(poiResult!=null&&poiResult.getQuery()!=null){
                        // Only a response for this call's query is processed; responses for other
                        // queries are dropped silently.
                        if(poiResult.getQuery().equals(query)){
                            poiItems = poiResult.getPois();
                            // Each POI becomes a MapDevice with status 1 and string coordinates,
                            // so 39.9 becomes "39.9". Every POI shares stationIcon.
                            for (int j = 0; j <getPoiItems(MapHelper.this).size() ; j++) {
                                LatLng latLng = new LatLng(((PoiItem) getPoiItems(MapHelper.this).get(j)).getLatLonPoint().getLatitude(),
                                        ((PoiItem) getPoiItems(MapHelper.this).get(j)).getLatLonPoint().getLongitude());
                                MapDevice mapDevice = new MapDevice();
                                mapDevice.setLatitude(((PoiItem) getPoiItems(MapHelper.this).get(j)).getLatLonPoint().getLatitude()+"");
                                mapDevice.setLongitude(((PoiItem) getPoiItems(MapHelper.this).get(j)).getLatLonPoint().getLongitude()+"");
                                mapDevice.setDevice_name(((PoiItem) getPoiItems(MapHelper.this).get(j)).getTitle());
                                mapDevice.setAddress(((PoiItem) getPoiItems(MapHelper.this).get(j)).getSnippet());
                                mapDevice.setIs_status(1);
                                addDeviceMarker(aMap, latLng, mapDevice, stationIcon);
                            }
                        }
                    }else{
                        // Shown only when the result or its query is null, not when the query does
                        // not match.
                        ToastUtils.showToast("当前区域没有该类目");
                    }
                }else{
                    // Other codes are only logged, with no message to the user.
                    LogUtils.logError("搜索错误");
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int errorCode) {

            }
        });
        // Searches within 5000 m of center, with results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(center, 5000, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * 获取POIs列表
     *
     * @return A list of POIs.
     */
    public static List getPoiItems(MapHelper helper) {
        return helper.poiItems;
    }

    /**
     * 设置POIs列表
     *
     * @param poiItemsArg The list of POIs to set.
     * @return The list of POIs.
     */
    public static List setPoiItems(MapHelper helper,List poiItemsArg){
        helper.poiItems = poiItemsArg;
        // Returns the same list it stored.
        return helper.poiItems;
    }

    /**
     * 设置地图的地理界限
     *
     * @param aMap The AMap instance to set the bounds for.
     * @param firstBound One point the bounds must include.
     * @param secondBound Another point the bounds must include.
     */
    public void setMapBounds(AMap aMap, LatLng firstBound, LatLng secondBound) {
        // The builder encloses both points, so their order does not matter; the camera is then
        // held inside this box.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(firstBound)
                .include(secondBound)
                .build();
        aMap.setMapStatusLimits(bounds);
    }

    /**
     * 添加设备标记点
     *
     * @param aMap        The AMap instance for map operations.
     * @param latLng      The position of the device.
     * @param mapDevice   The device to add a marker for.
     * @param stationIcon The URL of the icon for the marker.
     */
    public void addDeviceMarker(AMap aMap, LatLng latLng, MapDevice mapDevice, String stationIcon) {
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The title carries the whole device as JSON and the snippet its status as text, so
        // anything reading the marker must parse them back.
        markerOptions.title(new Gson().toJson(mapDevice));
        markerOptions.snippet(mapDevice.getIs_status() + "");
        View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.item_marker, null);
        ImageView imageView = view.findViewById(R.id.img_icon);
        // The marker is added only inside the callback. If the icon never loads, no marker
        // appears, and markers appear in load order rather than call order.
        Glide.with(App.getAppContext())
                .load(stationIcon)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(drawable);
                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                        Marker marker = aMap.addMarker(markerOptions);
                        // 放大动画设置
                        ScaleAnimation animation = new ScaleAnimation(1, 1.6f, 1, 1.6f);
                        // Duration 0 applies the 1.6 times scale at once instead of animating it.
                        animation.setDuration(0);
                        animation.setFillMode(Animation.FILL_MODE_BACKWARDS);
                        marker.setAnimation(animation);
                        marker.setClickable(true);
                    }
                });
    }

    /**
     * 添加多个设备标记点
     *
     * @param aMap        The AMap instance for map operations.
     * @param info        The list of devices to add markers for.
     * @param scenicIcon  The icon information for the markers.
     */
    public void addDeviceMarkers(AMap aMap, List<MapDevice> info, ScenicSpot.ScenicIconDTO scenicIcon) {
        // info must be non-null. A latitude or longitude that is not numeric throws from
        // parseDouble and stops the remaining devices.
        for (int i = 0 ; i <info.size();i++) {
            MapDevice mapDevice = info.get(i);
            LatLng latLng = new LatLng(Double.parseDouble(mapDevice.getLatitude()), Double.parseDouble(mapDevice.getLongitude()));
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(new Gson().toJson(mapDevice));
            markerOptions.snippet(mapDevice.getIs_status() + "");
            // Each device gets its own view and options, because each callback renders and adds
            // its own icon; shared ones would mix icons.
            View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.item_marker, null);
            ImageView imageView = view.findViewById(R.id.img_icon);
            // Status 1 uses the not_icon image; every other status uses the offline image.
            if (mapDevice.getIs_status() == 1){
                Glide.with(App.getAppContext())
                        .load(scenicIcon.getNot_icon_image())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(drawable);
                                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                                Marker marker = aMap.addMarker(markerOptions);
                                // 放大动画设置
                                ScaleAnimation animation = new ScaleAnimation(1, 1.6f, 1, 1.6f);
                                animation.setDuration(0);
                                animation.setFillMode(Animation.FILL_MODE_BACKWARDS);
                                marker.setAnimation(animation);
                                marker.setClickable(true);
                            }
                        });
            }else{
                Glide.with(App.getAppContext())
                        .load(scenicIcon.getOffline_not_icon_image())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(drawable);
                                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                                Marker marker = aMap.addMarker(markerOptions);
                                // 放大动画设置
                                ScaleAnimation animation = new ScaleAnimation(1, 1.6f, 1, 1.6f);
                                animation.setDuration(0);
                                animation.setFillMode(Animation.FILL_MODE_BACKWARDS);
                                marker.setAnimation(animation);
                                marker.setClickable(true);
                            }
                        });
            }
        }
    }

    /**
     * 开始定位服务
     */
    public void startLocation() {
        try {
            // Each call builds a new client. Exceptions from setup are printed and the method
            // returns without starting.
            locationClient = new AMapLocationClient(App.getAppContext());
            locationOption = createLocationOption();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(location -> {
                if (null != location) {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Only successful fixes are forwarded, wrapped in a MessageEvent
                        // tagged "location".
                        EventBus.getDefault().post(new MessageEvent("location", location));
                    } else {
                        ToastUtils.showToast("定位失败");
                        LogUtils.logError("定位失败" + "\n"
                                + "错误码：" + location.getErrorCode() + "\n"
                                + "错误信息:" + location.getErrorInfo() + "\n"
                                + "错误描述:" + location.getLocationDetail());
                    }
                } else {
                    ToastUtils.showToast("定位失败");
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位服务
     */
    public void stopLocation() {
        // Does nothing when no client exists. Both fields are cleared, so the next startLocation
        // rebuilds them.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
