/*
 * Launches the app the way a device does rather than testing one screen. It resolves the
 * manifest's launcher activity through the package manager and accepts the agreement dialog if one
 * shows. It then keeps building whichever activity the last one started until none is left. The
 * screen reached is printed with its bottom-navigation tab titles, and its decor view is drawn
 * into a PNG; native graphics mode is what makes that drawing produce real pixels.
 */
package com.gx.aiclassify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start harness (README): starts the app the way Android does (the manifest's launcher
 * activity, with App as the application) against the backend replacement, accepts the
 * agreement, follows the screens it opens and prints which one it reached, saving a PNG of it
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

    @Test
    public void start() throws Exception {
        // Calling backend() here also sets the app's base URL before any screen reaches the
        // network.
        System.out.println("backend replacement at " + TestSupport.backend().baseUrl());
        Intent launch = App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("launcher: " + activity.getClass().getSimpleName());
        // The agreement appears only on a first launch, so the latest dialog may be absent or
        // already closed.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            System.out.println("agreement shown: accepting");
            agreement.findViewById(R.id.btn_sure).performClick();
        }
        Intent next;
        // Each pass builds the next started activity, whose own start request is picked up on the
        // following pass; the last one built is the one reported.
        while ((next = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
            // An intent without an explicit component names no class to build, so it is skipped.
            if (next.getComponent() == null) {
                continue;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // A condition that is already true makes waitFor idle the main looper once, letting
        // pending work settle before the screen is read.
        TestSupport.waitFor(() -> true);
        StringBuilder tabs = new StringBuilder();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        if (navigation != null) {
            Menu menu = navigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                // The first title is prefixed with " with tabs: " and the rest are separated by
                // commas; nothing is added when the screen has no navigation view.
                tabs.append(i == 0 ? " with tabs: " : ", ").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println("reached: " + activity.getClass().getSimpleName() + tabs);
        View root = activity.getWindow().getDecorView();
        // Bitmap size comes from the decor view's layout, which setup() has done by making the
        // activity visible.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target/ in the working directory.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
