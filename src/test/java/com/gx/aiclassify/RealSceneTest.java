/*
 * Covers the real-scene tab of MainActivity: the first load and storage of the area, the offer to
 * switch city on a device location, and picking an area in SelectSceneActivity. The Robolectric
 * config replaces AMapLocationClient with ShadowLocationClient, so no real location is requested
 * and a test delivers fixes itself. Each test starts with the backend set up, a new
 * DatabaseManager instance and no listeners. Every activity a test builds goes into started, and
 * tearDown destroys them in reverse order. The static helpers freshDatabase, tap and destroy have
 * package visibility.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.gx.aiclassify.model.SortItem;
import com.gx.aiclassify.model.UserScene;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;
import com.gx.aiclassify.ui.fragment.CustomerFragment;
import com.gx.aiclassify.ui.fragment.RealSceneFragment;
import com.gx.aiclassify.ui.fragment.ScenicSpotServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.UserSceneRepository;

/**
 * The real-scene tab: first load and the stored area, the city-switch rule on a device location,
 * and choosing an area in SelectSceneActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSceneTest.ShadowLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class RealSceneTest {

    /** Keeps the listeners the app gives its location clients, so a test can deliver a fix. */
    @Implements(AMapLocationClient.class)
    public static class ShadowLocationClient {
        /**
         * Static, so it is shared by every client and every test; setUp clears it so that
         * listeners from an earlier test's screens get no fixes.
         */
        static final List<AMapLocationListener> listeners = new ArrayList<>();

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listeners.add(l);
        }

        /** Delivers a fix to every listening client, as the device would. */
        static void deliver(AMapLocation fix) {
            // Iterates over a copy, so a listener that creates a client while being called, and so
            // adds a listener, cannot cause a ConcurrentModificationException.
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(fix);
            }
        }

        /**
         * Intentionally empty: fixes come only through deliver().
         */
        @Implementation
        protected void startLocation() {
        }
    }

    /**
     * The controllers this test built, for tearDown to destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        freshDatabase();
        ShadowLocationClient.listeners.clear();
    }

    @After
    public void tearDown() {
        destroy(started);
    }

    /** The database singleton outlives a test's application: open it anew for this one. */
    static void freshDatabase() {
        try {
            // Setting the static instance to null makes the next access create the database again
            // against this test's application. Any reflection failure fails the test.
            java.lang.reflect.Field f = app.util.DatabaseManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on a ButterKnife-bound view; its static debounce outlives a test's looper, so reset it. */
    static void tap(android.view.View view) {
        try {
            // Forces the debounce flag back to true, so this click is not ignored because of a
            // previous one; the looper is then idled to run what the click posted.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Destroys the test's screens so they leave EventBus and the activity stack. */
    static void destroy(List<ActivityController<?>> controllers) {
        // Reverse order destroys the screen started last first, for example SelectSceneActivity
        // before MainActivity. Each one goes through pause, stop and destroy.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        controllers.clear();
    }

    /**
     * Fragment 0 of MainActivity is the real-scene tab. The wait ends when the scene has loaded.
     */
    private RealSceneFragment openTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        RealSceneFragment tab = (RealSceneFragment) c.get().fragments.get(0);
        TestSupport.waitFor(() -> tab.realScene != null);
        return tab;
    }

    private static String next() {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        // Null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabLoadsIndexStoresAreaAndOpensItsItems() {
        RealSceneFragment tab = openTab();
        assertEquals("杭州市·西湖风景区", tab.tvSceneName.getText().toString());
        assertEquals(2, tab.banners.size());
        assertEquals(2, tab.headerAdapter.getData().size());
        assertEquals(2, tab.sceneAdapter.getData().size());
        // The first load stores the area it shows as a single entry with city 杭州市.
        List<UserScene> stored = new UserSceneRepository().getAll();
        assertEquals(1, stored.size());
        assertEquals("杭州市", stored.get(0).getCity());

        // The item-click listeners are invoked directly, so the rows need no layout. Header item 0
        // opens live play with device "101", and scene item 1 opens the web view with panorama 2
        // in scenic area "1".
        tab.headerAdapter.getOnItemClickListener().onItemClick(tab.headerAdapter, tab.recyclerView, 0);
        Intent live = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("101", live.getStringExtra("device_id"));
        tab.sceneAdapter.getOnItemClickListener().onItemClick(tab.sceneAdapter, tab.recyclerView, 1);
        Intent web = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("苏堤全景", web.getStringExtra("title"));
        assertEquals(2, web.getIntExtra("panoramaId", 0));
        assertEquals("1", web.getStringExtra("scenic_id"));
        // a later load without a scene leaves the shown one's items working
        tab.showRealScene(null);
        tab.sceneAdapter.getOnItemClickListener().onItemClick(tab.sceneAdapter, tab.recyclerView, 1);
        assertEquals("1", shadowOf(App.getInstance()).getNextStartedActivity().getStringExtra("scenic_id"));
        tap(tab.getView().findViewById(R.id.ll_select_scene));
        assertEquals(SelectSceneActivity.class.getName(), next());
        tap(tab.getView().findViewById(R.id.iv_qr_code));
        assertEquals(QRCodeActivity.class.getName(), next());

        // the next start reads the stored area
        RealSceneFragment again = openTab();
        // The second start reads the stored area, and still holds a single entry, not a duplicate.
        assertEquals(1, again.userScenes.size());
        assertEquals("杭州市·西湖风景区", again.tvSceneName.getText().toString());
    }

    @Test
    public void locationInAnotherCityOffersTheSwitch() {
        // Granted before the tab is built, so the screen starts with location allowed.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        RealSceneFragment tab = openTab();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.13);
        fix.setLongitude(118.17);
        fix.setProvince("安徽省");
        fix.setCity("黄山市");
        // The fix is in 黄山市, while the stored city is 杭州市, so the tab asks to switch. Accepting it
        // reloads the tab for 黄山市, replaces the stored city and closes the dialog.
        ShadowLocationClient.deliver(fix);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到您当前在黄山市，是否切换？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> "黄山市".equals(tab.realScene.getCity()));
        assertEquals("黄山市·黄山风景区", tab.tvSceneName.getText().toString());
        assertEquals("黄山市", new UserSceneRepository().getAll().get(0).getCity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choosingAnAreaReloadsTheThreeAreaTabs() {
        // Built directly rather than through openTab, so the test keeps the controller and can
        // reach the other tabs.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        RealSceneFragment tab = (RealSceneFragment) c.get().fragments.get(0);
        TestSupport.waitFor(() -> tab.realScene != null);
        ActivityController<SelectSceneActivity> sc = Robolectric.buildActivity(SelectSceneActivity.class,
                new Intent().putExtra("longitude", "0.0").putExtra("latitude", "0.0")).setup();
        started.add(sc);
        SelectSceneActivity select = sc.get();
        TestSupport.waitFor(() -> select.rightAdapter != null);
        // from (0, 0) the nearer province comes first: 安徽省 with one area, then 浙江省 with three
        assertEquals(2, select.sortBeans.size());
        assertEquals("浙江省", select.sortBeans.get(1).bigSortName);
        // Six items for four areas fits one header item per province: index 0 for 安徽省, 1 for
        // 黄山风景区, and 2 where 浙江省 begins, which is the sortPositions value for left index 1.
        assertEquals(6, select.sortItems.size());
        select.leftAdapter.dispatchItemClick(select.sortBeans.get(1), 1);
        assertEquals(Integer.valueOf(2), select.sortPositions.get(1));
        SortItem huangshan = select.sortItems.get(1);
        assertEquals("黄山风景区", huangshan.name);
        // Choosing an area finishes the selection screen, and all three area tabs of MainActivity
        // then show the new area.
        select.rightAdapter.dispatchItemClick(huangshan, 1);
        assertTrue(select.isFinishing());

        TestSupport.waitFor(() -> "黄山市".equals(tab.realScene.getCity()));
        assertEquals("黄山市·黄山风景区", tab.tvSceneName.getText().toString());
        TextView customer = ((CustomerFragment) c.get().fragments.get(1)).tvSceneName;
        TextView spot = ((ScenicSpotServiceFragment) c.get().fragments.get(2)).tvSceneName;
        assertEquals("黄山市·黄山风景区", customer.getText().toString());
        assertEquals("黄山市·黄山风景区", spot.getText().toString());
    }
}
