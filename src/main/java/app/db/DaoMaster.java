package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gx.aiclassify.greendao.HistorySearchDao;
import com.gx.aiclassify.greendao.LoginUserInfoDao;
import com.gx.aiclassify.greendao.TaskModelDao;
import com.gx.aiclassify.greendao.UserSceneDao;

import l.a.b.g.f_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends l.a.b.b_2 {
    /**
     * Passed to the open helper; DevOpenHelper.c, logged as an upgrade, then drops every table and
     * its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(l.a.b.g.a_2 db, boolean ifNotExists) {
        HistorySearchDao.createTable(db, ifNotExists);
        LoginUserInfoDao.createTable(db, ifNotExists);
        TaskModelDao.createTable(db, ifNotExists);
        UserSceneDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(l.a.b.g.a_2 db, boolean ifExists) {
        HistorySearchDao.dropTable(db, ifExists);
        LoginUserInfoDao.dropTable(db, ifExists);
        TaskModelDao.dropTable(db, ifExists);
        UserSceneDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends l.a.b.g.b_2 {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(l.a.b.g.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With false, a table that already exists makes creation fail instead of being
            // skipped.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void c(l.a.b.g.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows in the four tables are lost here; a(db) recreates them empty.
            dropAllTables(db, true);
            a(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public DaoMaster(l.a.b.g.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads each of these classes back from the config map, so every one must be
        // registered here.
        a(HistorySearchDao.class);
        a(LoginUserInfoDao.class);
        a(TaskModelDao.class);
        a(UserSceneDao.class);
    }
    
    public DaoSession newSession() {
        // Every session created here uses IdentityScopeType.Session.
        return new DaoSession(a, IdentityScopeType.Session, b);
    }
    
}
