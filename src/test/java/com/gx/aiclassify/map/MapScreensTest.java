/*
 * Robolectric tests for the two map activities and for ClusterManager, run against the test
 * backend after the AMap privacy consent is recorded. The lifecycle tests wrap each screen's
 * TextureMapView delegate in a recording proxy after setup, drive pause, resume, save and destroy,
 * and then check two things: what reached the delegate, and that the location client was dropped.
 * The location test pulls the screen's listener out of the SDK client by reflection and feeds it
 * fixes by hand. The clustering test swaps in a projection that sees a fixed area and uses drawn()
 * to wait on both of the manager's handlers.
 */
package com.gx.aiclassify.map;

import static com.gx.aiclassify.map.ScenicMapTest.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.interfaces.IMapFragmentDelegate;
import com.autonavi.amap.mapcore.interfaces.IProjection;
import com.gx.aiclassify.App;
import com.gx.aiclassify.TestSupport;
import com.gx.aiclassify.model.Cluster;
import com.gx.aiclassify.model.ClusterItem;
import com.gx.aiclassify.ui.activity.AllCameraActivity;
import com.gx.aiclassify.ui.activity.MapViewInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.ClusterManager;
import app.util.MapHelper;
import lib.util.AppInitializer;

/**
 * The map screens (all cameras, the styled map) with their lifecycle, and marker clustering.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        // The consent the app records once the agreement is accepted (map, search, location).
        AppInitializer.init(App.getInstance());
        // The AMap location SDK will not construct an AMapLocationClient until both the privacy
        // notice and the agreement are recorded, and every screen tested here builds one during
        // setup.
        AMapLocationClient.updatePrivacyShow(App.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(App.getInstance(), true);
    }

    /** Records which lifecycle calls reach the map view's delegate, passing them on. */
    private static List<String> recordLifecycle(TextureMapView mapView) throws Exception {
        // The list is filled as calls arrive, so the caller reads it after driving the activity;
        // only calls made after the swap below are recorded.
        List<String> calls = new ArrayList<>();
        // mapFragmentDelegate is private, so it is swapped by reflection; the original is kept in
        // real, so the map still works behind the proxy.
        Field f = TextureMapView.class.getDeclaredField("mapFragmentDelegate");
        f.setAccessible(true);
        Object real = f.get(mapView);
        f.set(mapView, Proxy.newProxyInstance(IMapFragmentDelegate.class.getClassLoader(),
                new Class<?>[]{IMapFragmentDelegate.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        // Method.invoke wraps whatever the delegate throws; rethrowing the cause
                        // hands the activity the delegate's own exception, not an
                        // InvocationTargetException.
                        throw e.getCause();
                    }
                }));
        return calls;
    }

    private static void cycle(ActivityController<?> controller, List<String> calls) {
        // setup() has already resumed the activity, so the sequence starts with a pause; the extra
        // resume and pause check that every callback is forwarded each time, not just once.
        controller.pause().resume().pause().saveInstanceState(new Bundle()).stop().destroy();
        // retainAll drops every other delegate call and keeps the order of the rest; onStop is not
        // among the kept names, so forwarding it or not does not affect the check.
        calls.retainAll(Arrays.asList("onResume", "onPause", "onSaveInstanceState", "onDestroy"));
        // Trace: pause, resume, pause, save and destroy must each appear once, in that order; a
        // screen that skipped the save or forwarded destroy twice would produce a different list.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onSaveInstanceState", "onDestroy"), calls);
    }

    @Test
    public void allCamerasShowsTheMapAndForwardsItsLifecycle() throws Exception {
        // setup() runs create, start and resume, so the map and the location client exist before
        // the checks.
        ActivityController<AllCameraActivity> controller = Robolectric.buildActivity(AllCameraActivity.class).setup();
        AllCameraActivity screen = controller.get();
        // The all-cameras map must hide the zoom buttons, the compass and the scale bar.
        assertFalse(screen.aMap.getUiSettings().isZoomControlsEnabled());
        assertFalse(screen.aMap.getUiSettings().isCompassEnabled());
        assertFalse(screen.aMap.getUiSettings().isScaleControlsEnabled());
        // MapHelper.locationClient is static, so it is checked on both sides of the cycle: it is
        // set while the screen lives and must be null after destroy, or it would carry over into
        // the next screen or test.
        assertNotNull(MapHelper.locationClient);
        cycle(controller, recordLifecycle(screen.mapView));
        assertNull(MapHelper.locationClient);
    }

    @Test
    public void styledMapSetsItsLocationAndForwardsItsLifecycle() throws Exception {
        ActivityController<MapViewInfoActivity> controller = Robolectric.buildActivity(MapViewInfoActivity.class,
                new Intent(App.getInstance(), MapViewInfoActivity.class)).setup();
        MapViewInfoActivity screen = controller.get();
        // The styled map keeps its client and listener on the activity itself; both must exist
        // after setup, and only the client is checked after destroy.
        assertNotNull(screen.locationClient);
        assertNotNull(screen.locationChangedListener);
        cycle(controller, recordLifecycle(screen.mapView));
        assertNull(screen.locationClient);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void styledMapCentresOnTheFirstValidFix() throws Exception {
        MapViewInfoActivity screen = Robolectric.buildActivity(MapViewInfoActivity.class,
                new Intent(App.getInstance(), MapViewInfoActivity.class)).setup().get();
        // The listeners the SDK's location manager (client field b) keeps in its field e.
        Field manager = AMapLocationClient.class.getDeclaredField("b");
        manager.setAccessible(true);
        Object m = manager.get(screen.locationClient);
        Field kept = m.getClass().getDeclaredField("e");
        kept.setAccessible(true);
        // get(0) takes the first registered listener, which the test treats as the screen's own;
        // an empty list would throw IndexOutOfBoundsException.
        AMapLocationListener listener = ((List<AMapLocationListener>) kept.get(m)).get(0);
        // A permission failure is delivered first and must leave firstLocation true, so a failed
        // fix never uses up the one-time centring.
        AMapLocation denied = new AMapLocation("lbs");
        denied.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        listener.onLocationChanged(denied);
        assertTrue(screen.firstLocation);
        // A fix with coordinates and no error code is the first valid one: it must clear
        // firstLocation and write the locationCenter config entry checked below.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        listener.onLocationChanged(fix);
        assertFalse(screen.firstLocation);
        // The value the screen wrote under locationCenter is expected to equal the key itself.
        assertEquals("locationCenter", App.getInstance().readConfig("locationCenter"));
    }

    /** Waits until the queued calculations and the marker updates they sent have run. */
    private static void drawn(ClusterManager manager) {
        // The sentinel goes to clusterHandler first, so it runs only after every calculation
        // queued before it. From there it posts to markerHandler with a 10 ms delay, so it runs
        // after the marker updates those calculations queued with no longer delay.
        AtomicBoolean done = new AtomicBoolean();
        manager.clusterHandler.post(() -> manager.markerHandler.postDelayed(() -> done.set(true), 10));
        // Polls until the sentinel has run; if the clock were not advanced on each poll, delayed
        // main-looper messages would never come due under Robolectric.
        TestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); // the clock the delayed updates wait on
            return done.get();
        });
    }

    @Test
    public void nearItemsGroupIntoOneClusterMarker() throws Exception {
        // The all-cameras screen is used only for its AMap instance.
        AMap map = Robolectric.buildActivity(AllCameraActivity.class).setup().get().aMap;
        // The SDK renders nothing here, so its visible region is empty: give the map a projection
        // that sees the area.
        VisibleRegion area = new VisibleRegion(null, null, null, null,
                new LatLngBounds(new LatLng(30.0, 120.0), new LatLng(30.5, 120.5)));
        // AMap keeps its Projection in a private field; a Projection built over a proxy replaces
        // it.
        Field projection = AMap.class.getDeclaredField("projection");
        projection.setAccessible(true);
        // Every IProjection method answers with the area, so only calls that expect a
        // VisibleRegion work; any other projection call would fail with a ClassCastException.
        projection.set(map, new Projection((IProjection) Proxy.newProxyInstance(IProjection.class.getClassLoader(),
                new Class<?>[]{IProjection.class}, (proxy, method, args) -> area)));
        // 10 px at the SDK's scale at zoom 10 (about 117 m a pixel) is about 1.2 km: the first two
        // (330 m apart) group, the third (4.5 km off) stands alone, the last is out of view.
        List<ClusterItem> items = new ArrayList<>(Arrays.asList(() -> new LatLng(30.259, 120.152),
                () -> new LatLng(30.262, 120.152), () -> new LatLng(30.300, 120.152), () -> new LatLng(31.0, 121.0)));
        ClusterManager manager = new ClusterManager(map, items, 10, App.getInstance());
        // Clustering runs asynchronously, hence the wait. Two markers are expected: the pair and
        // the lone item, while the out-of-view item gets none.
        TestSupport.waitFor(() -> markers(map).size() == 2);
        List<Integer> counts = new ArrayList<>();
        for (Marker marker : markers(map)) {
            counts.add(((Cluster) marker.getObject()).getClusterCount());
        }
        // sort(null) uses natural order, so the result does not depend on the order the markers
        // come back in; [1, 2] means one lone item and one pair.
        counts.sort(null);
        assertEquals(Arrays.asList(1, 2), counts);

        // A camera move draws the clusters again: the live list holds only the new markers.
        manager.onCameraChangeFinish(map.getCameraPosition());
        drawn(manager);
        // Two, not four: the redraw replaced the earlier markers in the list instead of adding to
        // them.
        assertEquals(2, manager.markers.size());
        // An item joining a cluster whose marker is not drawn yet.
        manager.clusters.add(new Cluster(new LatLng(30.4, 120.152)));
        // The hand-made cluster sits at index 2, after the two from the calculation, and has no
        // marker yet. The item sent with message 1 lies 0.001° (about 110 m) north of it and over
        // 10 km from the others, so it can join only that cluster.
        manager.clusterHandler.obtainMessage(1, (ClusterItem) () -> new LatLng(30.401, 120.152)).sendToTarget();
        drawn(manager);
        // A count of 1 shows the item was added exactly once, even though its cluster had no
        // marker to update.
        assertEquals(1, manager.clusters.get(2).getClusterCount());
        manager.release();
    }
}
