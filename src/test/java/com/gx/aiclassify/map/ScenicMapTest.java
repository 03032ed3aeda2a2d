/*
 * Drives the scenic-spot tab inside MainActivity against the test backend, one first launch per
 * test. setUp empties the stored area and the static activity stack. openTab then builds the main
 * screen, switches to the third tab and waits until the default area's two device markers exist.
 * The helpers read the AMap SDK's private state by reflection (markers() for drawn overlays,
 * listener() for click listeners), so tests can tap markers and the map and then watch icon sizes
 * and the bottom sheet.
 */
package com.gx.aiclassify.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.TestSupport;
import com.gx.aiclassify.model.MapDevice;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.SortItem;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.fragment.ScenicSpotServiceFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.ActivityStackManager;
import app.util.JsonUtils;
import app.util.UserSceneRepository;
import lib.util.AppInitializer;

/**
 * The scenic-spot tab: the area's categories and device markers, marker selection, the buttons.
 * The AMap SDK draws nothing here, so markers are read from its overlay layer and taps are handed
 * to the listeners the fragment registered with the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenicMapTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        // The consent recorded once the agreement was accepted; the main screen adds the location one.
        AppInitializer.init(App.getInstance());
        // A first launch: no stored area (the database outlives a test) and an empty activity
        // stack (activities of earlier tests stay on the app's static one).
        new UserSceneRepository().dao.deleteAll();
        // The static stack can still be null if no activity has registered yet; clearing it
        // otherwise keeps screens from earlier tests from counting.
        if (ActivityStackManager.activityStack != null) {
            ActivityStackManager.activityStack.clear();
        }
    }

    /**
     * JUnit makes a fresh instance per test, so this starts null; openTab sets it, and a test that
     * never calls openTab makes tearDown fail with a NullPointerException.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Unregisters the tab from EventBus, which outlives the test.
        controller.destroy();
    }

    /**
     * The tab hosted by the main screen. The first tab loads the nearest area and, on a first
     * launch, sends it without an id ("greendao0"): this tab then loads the server's default area.
     */
    private ScenicSpotServiceFragment openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Index 2 is the third menu item, and the fragment read on the next line is taken from the
        // same index of main.fragments, so menu order and fragment order must match.
        navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        ScenicSpotServiceFragment tab = (ScenicSpotServiceFragment) main.fragments.get(2);
        // The area arrives from the backend asynchronously; once the two device markers exist, the
        // tab's fields hold the loaded area for the assertions.
        TestSupport.waitFor(() -> markers(tab.aMap).size() == 2);
        return tab;
    }

    private static Object field(Object o, String name) {
        // getDeclaredField sees only the fields declared by that exact class, so the loop climbs
        // the superclasses; a name found nowhere ends in an AssertionError carrying the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // Wrapped in an AssertionError so callers need no checked exceptions.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * The markers on the map (AMap keeps its overlays by id in its overlay layer), without the
     * my-location marker, which carries neither a title nor an object.
     */
    static List<Marker> markers(AMap map) {
        List<Marker> markers = new ArrayList<>();
        // Three private fields are read in a chain; values() yields every overlay, and only
        // markers pass the filter below.
        for (Object o : ((Map<?, ?>) field(field(field(map, "mapDelegate"), "D"), "h")).values()) {
            // A title marks a device marker and an object marks a cluster marker; a marker with
            // neither is dropped.
            if (o instanceof Marker && (((Marker) o).getTitle() != null || ((Marker) o).getObject() != null)) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    /** The last listener of this type registered with the map. */
    static <T> T listener(AMap map, Class<T> type) throws Exception {
        // The list is fetched with the type's hashCode as the argument; the newest registration is
        // returned, and an empty list throws IndexOutOfBoundsException.
        Object manager = field(field(map, "mapDelegate"), "u");
        List<?> all = (List<?>) manager.getClass().getMethod("a", int.class).invoke(manager, type.hashCode());
        return type.cast(all.get(all.size() - 1));
    }

    /** Runs the sheet's settle animation to its end. */
    private static void settle() {
        // Sheet state changes only when its animation ends, so tests read the state only after
        // advancing the clock here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The device marker of this device, or null (device markers carry the device as JSON). */
    private static Marker named(AMap map, String device) {
        for (Marker m : markers(map)) {
            // Untitled markers are skipped, so cluster markers never reach the JSON parse; the
            // first marker whose parsed device_name matches wins.
            if (m.getTitle() != null && device.equals(JsonUtils.fromJson(m.getTitle(), MapDevice.class).getDevice_name())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void areaShowsCategoriesAndDeviceMarkers() {
        ScenicSpotServiceFragment tab = openTab();
        // The title joins city and area with a middle dot, taken from the default area loaded
        // after the nameless first-launch one.
        assertEquals("杭州市·西湖风景区", tab.tvSceneName.getText().toString());
        assertEquals(3, tab.adapter.getData().size());
        // The first category is selected on load, and its devices are the two markers openTab
        // waited for.
        assertTrue(tab.adapter.getItem(0).isSelect());
        assertEquals(30.245, tab.centerLatLng.latitude, 1e-9);
        assertEquals(120.155, tab.centerLatLng.longitude, 1e-9);
        Marker online = named(tab.aMap, "断桥残雪");
        // The snippet carries the online state: "1" for the online device, "0" for the other.
        assertEquals("1", online.getSnippet());
        assertEquals(30.259, online.getPosition().latitude, 1e-9);
        assertEquals("0", named(tab.aMap, "雷峰夕照").getSnippet());

        // Another area chosen in the scene picker: its categories and its first category's devices.
        SortItem lingyin = new SortItem(1, 2, "灵隐寺", 0, "", "120.1", "30.24", "浙江省", "杭州市");
        // The tab listens on EventBus; refreshScene carries the picked area as a JSON SortItem,
        // and the reload is asynchronous, hence the wait for a device of the new area.
        EventBus.getDefault().post(new MessageEvent("refreshScene", new Gson().toJson(lingyin)));
        TestSupport.waitFor(() -> named(tab.aMap, "飞来峰") != null);
        assertEquals("杭州市·灵隐寺", tab.tvSceneName.getText().toString());
        // scenicId follows the posted area, so later category requests go to it.
        assertEquals(2, tab.scenicId);

        // Category "服务点" (device type 2): the map is cleared, its one device comes.
        tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, tab.selectedIndex);
        TestSupport.waitFor(() -> named(tab.aMap, "灵隐游客中心") != null);
        // Exactly one marker proves the earlier area's markers were removed before the new
        // category's device was drawn.
        assertEquals(1, markers(tab.aMap).size());

        // "卫生间" (type 3) asks AMap's POI search around the centre, which needs AMap's servers.
        // (The location button moves the camera to the centre; the SDK keeps no camera here.)
        tab.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Zero right after the click, with no wait, shows the old markers are cleared during the
        // click itself.
        assertEquals(0, markers(tab.aMap).size());

        // Earlier started activities are discarded, so getNextStartedActivity returns the one the
        // scan button starts.
        shadowOf(App.getInstance()).clearNextStartedActivities();
        tab.getView().findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        tab.latitude = 30.25; // the last location fix (AMap's location fails here)
        tab.longitude = 120.16;
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after a frame
        tab.getView().findViewById(R.id.tv_select_scene).performClick();
        Intent select = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SelectSceneActivity.class.getName(), select.getComponent().getClassName());
        // The coordinates travel as string extras holding the doubles' text.
        assertEquals("30.25", select.getStringExtra("latitude"));
        assertEquals("120.16", select.getStringExtra("longitude"));
    }

    @Test
    public void markerTapSelectsItAndRestoresThePrevious() throws Exception {
        ScenicSpotServiceFragment tab = openTab();
        Marker online = named(tab.aMap, "断桥残雪");
        Marker offline = named(tab.aMap, "雷峰夕照");
        AMap.OnMarkerClickListener tap = listener(tab.aMap, AMap.OnMarkerClickListener.class);
        // The width of an unselected icon is the baseline: a selected marker shows a wider one.
        int small = online.getOptions().getIcon().getWidth();

        // true means the tab consumed the tap, so the SDK's own click handling does not run.
        assertTrue(tap.onMarkerClick(online));
        assertSame(online, tab.selectedMarker);
        assertEquals("断桥残雪", tab.tvTitle.getText().toString());
        assertEquals("北山街断桥东侧", tab.tvAddress.getText().toString());
        // The sheet expands through an animation, so its state is read only after settle().
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, tab.bottomSheetBehavior.getState());
        // The larger icon is swapped in asynchronously, hence a wait instead of a plain assert.
        TestSupport.waitFor(() -> online.getOptions().getIcon().getWidth() > small);

        assertTrue(tap.onMarkerClick(offline));
        assertSame(offline, tab.selectedMarker);
        // A second selection must both restore the first marker's small icon and enlarge the new
        // one; the wait ends only when both hold.
        TestSupport.waitFor(() -> online.getOptions().getIcon().getWidth() == small
                && offline.getOptions().getIcon().getWidth() > small);

        // A map tap, even at the selected marker's own position, deselects: the icon goes back to
        // small, the sheet collapses and selectedMarker becomes null.
        listener(tab.aMap, AMap.OnMapClickListener.class).onMapClick(online.getPosition());
        TestSupport.waitFor(() -> offline.getOptions().getIcon().getWidth() == small);
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, tab.bottomSheetBehavior.getState());
        assertNull(tab.selectedMarker);
        // The walking distance comes from AMap's route search, which needs AMap's servers.
        assertEquals("", tab.tvDistance.getText().toString());

        // Collapsing the sheet deselects too.
        assertTrue(tap.onMarkerClick(online));
        settle();
        TestSupport.waitFor(() -> online.getOptions().getIcon().getWidth() > small);
        // Collapsing the sheet directly, without a map tap, must deselect the same way.
        tab.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        settle();
        TestSupport.waitFor(() -> online.getOptions().getIcon().getWidth() == small);
    }
}
