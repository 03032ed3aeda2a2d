/*
 * Styles the status bar through ImmersionBar: each method applies a default init first, then a
 * second chain with the chosen color, window fitting and font setting.
 */
package app.util;

import android.app.Activity;

import com.amap.api.navi.R;
import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int colorResId) {
        ImmersionBar.with(activity).init();
        // Only this navi title color keeps the default status bar text; every other color asks for
        // dark text.
        if (colorResId == R.color.amap_navi_color_forbidden_yellow_title){
            ImmersionBar.with(activity)
                    .statusBarColor(colorResId)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(activity)
                    .statusBarColor(colorResId)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    public static void setStatusBarFitsSystemWindows(Activity activity, boolean isWhite) {
        // isWhite only goes to fitsSystemWindows and sets no color; dark text is always requested.
        ImmersionBar.with(activity).init();

        ImmersionBar.with(activity)
                .fitsSystemWindows(isWhite)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
