/*
 * Builds an app-details settings intent for this package name and starts it from
 * App.getAppContext().
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.gx.aiclassify.App;

/**
 * Opens this app's page in the system settings (where a denied permission can be granted).
 */
public class AppSettingsUtils {

    public static void openAppSettings() {
        Context context = App.getAppContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Lets startActivity run from a context that is not an activity, which Android otherwise
        // rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
