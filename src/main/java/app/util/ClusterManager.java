/*
 * Groups map points into clusters and shows one marker per cluster, labelled with its count, on an
 * AMap map. Clustering runs on clusterThread: each finished camera move schedules
 * calculateClusters, which joins every visible item to the first cluster whose center lies within
 * gridDistance. It then hands a copy of the clusters to markerThread, where the old markers fade
 * out and new ones are added. A single item can also be placed without a full pass through a
 * what-1 message, which adds or updates one marker. The cancelled flag lets a new request stop a
 * running pass, and release stops both threads and clears markers and icons.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Cluster;
import com.gx.aiclassify.model.ClusterClickListener;
import com.gx.aiclassify.model.ClusterItem;
import com.gx.aiclassify.model.ClusterRender;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    public AMap map; // 地图
    public int gridSize; // 聚合算法的时候用到的格网尺寸
    /**
     * Cluster radius, compared with AMapUtils line distances in meters: gridSize pixels times the
     * map scale. For example, 60 px at 2.5 per pixel gives 150.
     */
    public double gridDistance; // 聚合算法时用到的格网像素距离;
    public float scalePerPixel; // 比例尺

    /**
     * Holds every item, visible or not. The cluster thread appends to it for what-1 messages, and
     * each full pass reads it again.
     */
    public List<ClusterItem> items;
    public List<Marker> markers = new ArrayList<>(); // 存放聚合点的Marker
    /**
     * Working list on the cluster thread: each full pass clears and rebuilds it, and
     * addItemToCluster extends it.
     */
    public List<Cluster> clusters;
    public Context context; // 用来加载动态marker图标；

    public HandlerThread markerThread = new HandlerThread("addMarker"); // 添加Marker的线程
    public HandlerThread clusterThread = new HandlerThread("calculateCluster");

    public Handler markerHandler; // 在markerThread上添加、更新Marker
    public Handler clusterHandler; // 在clusterThread上计算聚合
    /**
     * Set by scheduleCalculation and release, and cleared when a pass starts. A pass checks it for
     * each item and again before posting its result.
     */
    public volatile boolean cancelled = false;

    public ClusterRender clusterRender; // 聚合图片渲染接口
    public ClusterClickListener clickListener; // 聚合图片点击接口

    public AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);

    /**
     * Icons keyed by cluster count, at most 80. entryRemoved also runs on replacement and on
     * evictAll, and hands the old bitmap to recycleBitmap.
     */
    public LruCache<Integer, BitmapDescriptor> bitmapCache = new LruCache<Integer, BitmapDescriptor>(80) {
        @Override
        public void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            recycleBitmap(oldValue.getBitmap());
        }
    };

    public ClusterManager(AMap map, List<ClusterItem> items, int gridSize, Context context) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.context = context;
        this.clusters = new ArrayList<>();
        this.map = map;
        this.gridSize = gridSize;
        scalePerPixel = map.getScalePerPixel();
        gridDistance = (this.gridSize * scalePerPixel);
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);

        // The threads must start first, because scheduleCalculation posts to clusterHandler, which
        // startThreads creates.
        startThreads();
        scheduleCalculation();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Zooming changes the scale per pixel, so the radius and the whole grouping are computed
        // again.
        scalePerPixel = map.getScalePerPixel();
        gridDistance = (this.gridSize * scalePerPixel);

        // 重新进行分组、渲染
        scheduleCalculation();
    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Without a listener every marker click is consumed. With one, only markers carrying a
        // Cluster are consumed, and any other marker returns false to the map.
        if (clickListener == null) {
            return true;
        }

        // addClusterMarker stores the cluster as the marker's object.
        Cluster cluster = (Cluster) marker.getObject();
        if (cluster != null) {
            clickListener.onClick(marker, cluster.getClusterItems());
            ToastUtils.showToast("点击了:" + cluster.getMarker().getTitle());
            return true;
        }
        return false;
    }

    /**
     * getLooper waits until each thread has its looper, so both handlers are ready when this
     * returns. A second call throws, because a thread can start only once.
     */
    public final void startThreads() {
        markerThread.start();
        clusterThread.start();
        markerHandler = new MarkerHandler(markerThread.getLooper());
        clusterHandler = new ClusterCalcHandler(clusterThread.getLooper());
    }

    public void release() {
        // Stops a running pass at its next check, then drops queued work before the loopers quit.
        cancelled = true;

        clusterHandler.removeCallbacksAndMessages(null); // 取消聚合计算线程
        markerHandler.removeCallbacksAndMessages(null); // 取消Marker添加线程

        clusterThread.quit();
        markerThread.quit();

        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        // evictAll passes each cached icon through entryRemoved.
        bitmapCache.evictAll();
    }

    public void setClusterRender(ClusterRender clusterRender) {
        this.clusterRender = clusterRender;
    }

    public void setClusterClickListener(ClusterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the first cluster in list order within gridDistance, not the nearest. At zoom 19 or
     * more nothing matches, so each item forms its own cluster.
     */
    public final Cluster findNearbyCluster(LatLng target, List<Cluster> clusters) {
        for (Cluster cluster : clusters) {
            double distance = AMapUtils.calculateLineDistance(
                    target,
                    cluster.getCenterLatLng());
            if (distance < gridDistance && map.getCameraPosition().zoom < 19) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * 通知计算线程重新计算cluster
     */
    public final void scheduleCalculation() {
        // Stops a pass in progress and drops a queued one, so a burst of camera moves leads to
        // only one new pass.
        cancelled = true;
        // 移除之前Message
        clusterHandler.removeMessages(0);
        clusterHandler.sendEmptyMessage(0);
    }

    public final void calculateClusters() {
        // Cleared here, so a request made during this pass sets it again and cuts the pass short.
        cancelled = false;
        this.clusters.clear();

        // Only items inside the current view are grouped; the rest wait for a later pass.
        LatLngBounds visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem item : items) {
            if (cancelled) {
                // 如果取消了 立即返回
                return;
            }
            LatLng position = item.getPosition();
            if (visibleBounds.contains(position)) {

                Cluster cluster = findNearbyCluster(position, clusters);

                if (cluster != null) {
                    cluster.addClusterItem(item);
                } else {
                    cluster = new Cluster(position);
                    clusters.add(cluster);
                    cluster.addClusterItem(item);
                }
            }
        }
        // The marker thread gets a copy, because the next pass clears this list on the cluster
        // thread.
        List<Cluster> clustersCopy = new ArrayList<>();
        clustersCopy.addAll(this.clusters);
        Message message = Message.obtain();
        message.what = 0;
        message.obj = clustersCopy;
        // A pass cancelled after its loop still sends nothing, leaving the newer pass to draw.
        if (cancelled) {
            // 如果取消了 立即返回
            return;
        }
        markerHandler.sendMessage(message);
    }

    public final void replaceMarkers(List<Cluster> clusters) {
        // 在地图上绘制结果 需要移除无效的Marker;
        List<Marker> copyMarkers = new ArrayList<>();
        // Snapshot of the current markers: these fade out and are removed, while new markers go
        // into the emptied live list.
        copyMarkers.addAll(this.markers);
        this.markers.clear();

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // One listener holds all the old markers. The first animation end removes them all and
        // empties its list, so later ends find nothing left.
        MarkerFadeListener makerFadeListener = new MarkerFadeListener(copyMarkers);

        for (Marker marker : copyMarkers) {
            marker.setAnimation(alphaAnimation);
            marker.setAnimationListener(makerFadeListener);
            marker.startAnimation();
        }
        // 绘制新的Marker
        for (Cluster c : clusters) {
            addClusterMarker(c);
        }
    }

    public final void addClusterMarker(Cluster c) {
        LatLng latLng = c.getCenterLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f).icon(getClusterIcon(c.getClusterCount())).position(latLng);
        Marker marker = map.addMarker(markerOptions);
        marker.setAnimation(fadeInAnimation);
        marker.setObject(c);
        marker.startAnimation();

        // Linking marker and cluster both ways lets clicks find the cluster and icon updates find
        // the marker.
        c.setMarker(marker);
        markers.add(marker);
    }

    /**
     * 淡出动画结束后移除旧的Marker
     */
    public class MarkerFadeListener implements Animation.AnimationListener {
        public List<Marker> markers;

        public MarkerFadeListener(List<Marker> markers) {
            this.markers = markers;
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers.clear();
        }
    }

    public final BitmapDescriptor getClusterIcon(int clusterCount) {
        // Clusters of equal size share one cached icon; for example, every cluster of 3 items uses
        // the same icon.
        BitmapDescriptor bitmapDescriptor = bitmapCache.get(clusterCount);
        if (bitmapDescriptor == null) {
            // 获得BitmapDescriptor对象
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.amap_marker_cluster_layout, null);
            TextView textView = view.findViewById(R.id.cluster_num);
            if (clusterCount > 1) {
                textView.setText(String.valueOf(clusterCount));
            }
            textView.setText("" + clusterCount);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(viewToBitmap(view));
            bitmapCache.put(clusterCount, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    public final Bitmap viewToBitmap(View view) {    // 将xml布局转为Bitmap
        // 指定测量规则，否则TextView的内容无法显示
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec); // 测量
        // Lays the view out at its measured size so the drawing cache has content.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()); // 布局
        view.buildDrawingCache(); // 生成位图
        return view.getDrawingCache();
    }

    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Recycles only on API level 10 (GINGERBREAD_MR1) or below; newer versions return here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            return;
        }
        if (bitmap != null && bitmap.isRecycled() == false) {
            bitmap.recycle();
        }
    }

    /**
     * 在Handler所属的线程中替换、添加和更新AMap中的Marker
     */
    @SuppressLint("HandlerLeak")
    public class MarkerHandler extends Handler {

        public MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 0 replaces all markers with the result of a full pass, 1 adds a marker for a
            // new cluster, and 2 redraws one cluster's icon.
            switch (msg.what) {
                case 0:
                    List<Cluster> clusters = (List<Cluster>) msg.obj;
                    replaceMarkers(clusters);
                    break;
                case 1:
                    Cluster cluster = (Cluster) msg.obj;
                    addClusterMarker(cluster);
                    break;
                case 2:
                    Cluster updatedCluster = (Cluster) msg.obj;
                    updateMarkerIcon(updatedCluster);
                    break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public class ClusterCalcHandler extends Handler {
        public ClusterCalcHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 0 runs a full pass. what 1 carries one ClusterItem, which is kept in items for
            // later passes and placed at once.
            switch (msg.what) {
                case 0:
                    calculateClusters();
                    break;
                case 1:
                    ClusterItem item = (ClusterItem) msg.obj;
                    items.add(item);
                    LogUtils.logError("calculate single cluster");
                    addItemToCluster(item);
                    break;
            }
        }
    }

    public final void addItemToCluster(ClusterItem item) {
        LatLngBounds visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
        LatLng position = item.getPosition();
        // An item outside the view stays in items but gets no marker until a pass includes it.
        if (!visibleBounds.contains(position)) {
            return;
        }
        Cluster cluster = findNearbyCluster(position, clusters);
        if (cluster != null) {
            cluster.addClusterItem(item);
            Message message = Message.obtain();
            message.what = 2;
            message.obj = cluster;
            // A pending icon update of this cluster is dropped and this one waits 5 ms, so a burst
            // of additions causes fewer redraws.
            markerHandler.removeMessages(2, cluster);
            markerHandler.sendMessageDelayed(message, 5);
        } else {
            cluster = new Cluster(position);
            clusters.add(cluster);
            cluster.addClusterItem(item);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = cluster;
            markerHandler.sendMessage(message);
        }
    }

    public final void updateMarkerIcon(Cluster cluster) {
        Marker marker = cluster.getMarker();
        // No marker yet: the one still to be added takes the count when it is drawn.
        if (marker != null) {
            marker.setIcon(getClusterIcon(cluster.getClusterCount()));
        }
    }
}
