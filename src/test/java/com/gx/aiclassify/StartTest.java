/*
 * Checks the first-launch flow on WelcomeActivity and the main screen's tabs and exit. The
 * agreement decision lives in the app config under "first": accepting writes it and opens the main
 * screen, declining finishes without writing it, and a stored value skips the dialog. The
 * main-screen test selects each bottom-navigation item and checks the pager page, the fragment
 * type and that the fragment's presenter holds a view. It then presses back twice.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;
import com.gx.aiclassify.ui.activity.WelcomeActivity;
import com.gx.aiclassify.ui.fragment.CustomerFragment;
import com.gx.aiclassify.ui.fragment.MineFragment;
import com.gx.aiclassify.ui.fragment.RealSceneFragment;
import com.gx.aiclassify.ui.fragment.ScenicSpotServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.ActivityStackManager;

/**
 * The start: the agreement on first launch, then the main screen with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Only the backend setup is needed here; the tests touch no search or scene data.
        TestSupport.backend();
    }

    private Intent next(WelcomeActivity welcome) {
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAcceptingOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each agreement link opens the web screen; both agreement links lead to the same page and
        // the privacy link to its own.
        int[] links = {R.id.tv_agreement, R.id.tv_user_agreement, R.id.tv_privacy_policy};
        String[] pages = {"app1_ua.html", "app1_ua.html", "app1_privacy.html"};
        for (int i = 0; i < links.length; i++) {
            dialog.findViewById(links[i]).performClick();
            Intent web = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // Each URL is the backend host with the page name appended.
            assertEquals("https://www.travel.example/" + pages[i], web.getStringExtra("url"));
        }

        dialog.findViewById(R.id.btn_sure).performClick();
        // The stored value "first" is what later launches read as the agreement having been
        // accepted.
        assertEquals("first", App.getInstance().readConfig("first"));
        Intent main = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void declineClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // Declining leaves the key unwritten, which reads back as an empty string.
        assertEquals("", App.getInstance().readConfig("first"));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Simulates an earlier acceptance, so setup goes straight to the main screen without a
        // dialog.
        App.getInstance().writeConfig("first", "first");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainShowsFourTabsAndBackTwiceExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(4, navigation.getMenu().size());
        Class<?>[] tabs = {RealSceneFragment.class, CustomerFragment.class,
                ScenicSpotServiceFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            // Selecting a navigation item must move the view pager to the same index; fragments
            // holds the pager's fragments in tab order.
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            assertEquals(i, main.contentViewPager.getCurrentItem());
            Fragment shown = main.fragments.get(i);
            assertTrue(tabs[i].isInstance(shown));
            assertTrue(shown.isAdded());
            // A non-null view on the presenter shows that the fragment has attached itself to its
            // presenter.
            assertNotNull(((com.gx.aiclassify.base.BaseMvpFragment<?>) shown).presenter.view);
        }
        assertEquals(View.GONE, main.badgeView.getVisibility());
        // The fourth item view inside the navigation's menu view, where the badge is expected.
        View fourth = ((ViewGroup) navigation.getChildAt(0)).getChildAt(3);
        // Walks up from the badge; reaching the fourth item without meeting a null parent proves
        // the badge hangs on that tab.
        for (View v = main.badgeView; v != fourth; v = (View) v.getParent()) {
            assertNotNull(v.getParent());
        }
        // The first back press leaves the screen open; only the second one finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // The emptied stack has no top: navigation from it does nothing.
        assertNull(ActivityStackManager.getInstance().getTopActivity());
    }
}
