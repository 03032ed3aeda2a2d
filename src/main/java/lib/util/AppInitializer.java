/*
 * Marks the AMap map and search SDKs as having shown and been granted privacy consent. init is
 * meant to be called once the user has accepted the agreement.
 */
package lib.util;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.gx.aiclassify.App;

/**
 * Starts the SDKs that may run only after the user accepted the privacy agreement: records the
 * consent for the AMap map and search SDKs.
 */
public class AppInitializer {

    public static void init(App app) {
        Context context = app.getApplicationContext();
        // For each SDK the shown flags are set before the agree flag, and both SDKs get the same
        // pair of calls.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }
}
