/*
 * Static helpers on the application context: one hides the soft keyboard for a view's window, and
 * one reads this app's version name from the package manager.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gx.aiclassify.App;

/**
 * 关于App的工具类
 * 1.关闭键盘
 * 2.获取app版本号
 **/

public class AppUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View editText)
    {
        ((InputMethodManager)App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 获取app版本
     */
    public static String getVersionName() {
        try {
            PackageManager manager;
            PackageInfo info = null;
            manager = App.getAppContext().getPackageManager();
            // Flags 0 asks only for basic package info, which includes versionName.
            info = manager.getPackageInfo(App.getAppContext().getPackageName(), 0);
            return info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws NameNotFoundException, the fixed string "1.0" is
            // reported as the version name.
            return "1.0";
        }
    }
}
