/*
 * Accepts an Activity but keeps no reference to it and holds no state.
 */
package app.di;

import android.app.Activity;

public class ActivityModule {

    public ActivityModule(Activity activity) {
    }
}
