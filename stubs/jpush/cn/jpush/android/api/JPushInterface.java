package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the SDK is not on Maven Central):
 * registers the device with a stable id kept in SharedPreferences and logs opened notifications.
 */
public class JPushInterface {

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static final String KEY_OPENED = "opened_msg_id";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: the id is made once and kept. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_ID)) {
            // The JPush SDK gets its registration id from its servers some time after init. Here
            // the id is a random local value made at once, so it is never empty after init.
            sp.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + sp.getString(KEY_ID, ""));
        }
    }

    /** The id given by init(), or "" while the device is not registered, as the SDK does. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    /** Records the last opened notification (the SDK reports it to the push host). */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        prefs(context).edit().putString(KEY_OPENED, msgId).apply();
        if (debugMode) {
            Log.d(TAG, "notification opened: " + msgId + " rom " + romType);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
