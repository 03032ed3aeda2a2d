/*
 * Starts an activity from the one ActivityStackManager reports on top of the stack; both methods
 * quietly do nothing when there is no top activity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity跳转
 */
public class ActivityNavigator {

    public static void startActivity(Class<? extends Activity> targetActivity) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity == null) return;
        Intent intent = new Intent(topActivity.getApplicationContext(), targetActivity);
        // Starting from the top activity rather than the application context means no new-task
        // flag is needed.
        topActivity.startActivity(intent);
    }

    public static void startActivityWithExtras(Class<? extends Activity> targetActivity, Intent extrasIntent) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity == null) return;
        Intent intent = new Intent(topActivity.getApplicationContext(), targetActivity);
        // Only the extras of extrasIntent are copied; its action, data and flags are dropped.
        intent.putExtras(extrasIntent);
        topActivity.startActivity(intent);
    }
}
