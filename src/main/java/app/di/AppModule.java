/*
 * Accepts the App but keeps no reference to it and holds no state.
 */
package app.di;

import com.gx.aiclassify.App;

public class AppModule {

    public AppModule(App app) {
    }
}
