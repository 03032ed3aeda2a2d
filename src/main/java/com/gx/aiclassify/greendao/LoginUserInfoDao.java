/*
 * Gives greenDAO the mapping for LoginUserInfo, whose table LOGIN_USER_INFO holds only the Long id
 * key. Entities are written through bindValues and read through readKey and readEntity, starting
 * at a cursor offset. updateKeyAfterInsert gives them their generated id. createTable and
 * dropTable take the database and set up or remove the table.
 */
package com.gx.aiclassify.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.gx.aiclassify.model.LoginUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_USER_INFO" (entity LoginUserInfo), in the form greenDAO generates.
 */
public class LoginUserInfoDao extends AbstractDao<LoginUserInfo, Long> {

    public static final String TABLENAME = "LOGIN_USER_INFO";

    /**
     * Properties of entity LoginUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column name "_id" must match the single column that createTable makes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LoginUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the rowid, so inserting with a null id lets SQLite choose
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginUserInfo entity) {
        // clearBindings resets the reused statement, so when id is null nothing is bound and the
        // row is inserted with NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the first and only parameter.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginUserInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginUserInfo readEntity(Cursor cursor, int offset) {
        // The constructor takes the id read at the cursor offset, or null when that column is
        // NULL.
        LoginUserInfo entity = new LoginUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginUserInfo entity, long rowId) {
        // Writes the rowid back, so the entity in memory carries the key of its new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginUserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginUserInfo entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
