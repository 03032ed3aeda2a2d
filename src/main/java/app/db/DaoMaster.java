/*
 * Defines the version-1 schema of four tables and the entry point to it. An open helper creates or
 * replaces the tables, and a DaoMaster wraps the opened database and registers each DAO class into
 * daoConfigMap. newSession then hands that map to a DaoSession, which holds the working DAOs. The
 * usual order is to open the database through a helper, wrap it in DaoMaster, then call
 * newSession.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gx.aiclassify.greendao.HistorySearchDao;
import com.gx.aiclassify.greendao.LoginUserInfoDao;
import com.gx.aiclassify.greendao.TaskModelDao;
import com.gx.aiclassify.greendao.UserSceneDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; DevOpenHelper.onUpgrade, logged as an upgrade, then drops every table and
     * its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The four tables are independent, so call order does not matter here. With ifNotExists
        // false, an existing table makes its CREATE TABLE statement fail.
        HistorySearchDao.createTable(db, ifNotExists);
        LoginUserInfoDao.createTable(db, ifNotExists);
        TaskModelDao.createTable(db, ifNotExists);
        UserSceneDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        HistorySearchDao.dropTable(db, ifExists);
        LoginUserInfoDao.dropTable(db, ifExists);
        TaskModelDao.dropTable(db, ifExists);
        UserSceneDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passes SCHEMA_VERSION so the platform helper compares it with the version stored in
            // the database file and picks onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists false is enough because this runs on a database with no tables yet,
            // either a new file or right after dropAllTables in DevOpenHelper.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows in the four tables are lost here; onCreate(db) recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap. DaoSession looks up all four, so
        // a class left out here makes session creation fail on a null config.
        registerDaoClass(HistorySearchDao.class);
        registerDaoClass(LoginUserInfoDao.class);
        registerDaoClass(TaskModelDao.class);
        registerDaoClass(UserSceneDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope: loading the same key twice within one session returns the same cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Pass IdentityScopeType.None for a session that does not cache entities by key.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
