/*
 * Lazily builds a single DaoSession over a writable aiclassify.db on the first getInstance call.
 * The synchronized getter stops two concurrent first calls from building two sessions.
 */
package app.util;

import com.gx.aiclassify.App;

import app.db.DaoMaster;
import app.db.DaoSession;

/**
 * Singleton holding the app's greenDAO session, opened on first use.
 */
public class DatabaseManager {

    private static final String DB_NAME = "aiclassify.db";

    private static DatabaseManager instance;

    private final DaoSession daoSession;

    private DatabaseManager() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getAppContext(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
