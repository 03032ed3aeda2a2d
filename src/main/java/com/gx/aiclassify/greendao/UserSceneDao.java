/*
 * Stores UserScene entities in USER_SCENE for greenDAO: a Long _id key and six text columns for
 * city, lat, lon, province, scenic_id and scenic_name. Each field keeps one fixed position
 * everywhere: its Property ordinal, its column order in createTable, its statement index minus one
 * and its cursor offset. bindValues writes the fields, the two readEntity methods read them, and
 * updateKeyAfterInsert stores the key SQLite assigns on insert.
 */
package com.gx.aiclassify.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.gx.aiclassify.model.UserScene;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_SCENE" (entity UserScene), in the form greenDAO generates.
 */
public class UserSceneDao extends AbstractDao<UserScene, Long> {

    public static final String TABLENAME = "USER_SCENE";

    /**
     * Properties of entity UserScene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        /**
         * lat and lon are String properties in TEXT columns, so values are stored as given, with
         * no conversion to numbers.
         */
        public final static Property Lat = new Property(2, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(3, String.class, "lon", false, "LON");
        public final static Property Province = new Property(4, String.class, "province", false, "PROVINCE");
        /**
         * Scenic_id is text as well, so its values compare as strings in queries, where "10" sorts
         * before "9".
         */
        public final static Property Scenic_id = new Property(5, String.class, "scenic_id", false, "SCENIC_ID");
        public final static Property Scenic_name = new Property(6, String.class, "scenic_name", false, "SCENIC_NAME");
    }

    public UserSceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is the order readEntity reads in: _id at offset + 0 through
        // SCENIC_NAME at offset + 6.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SCENE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY\" TEXT," + // 1: city
                "\"LAT\" TEXT," + // 2: lat
                "\"LON\" TEXT," + // 3: lon
                "\"PROVINCE\" TEXT," + // 4: province
                "\"SCENIC_ID\" TEXT," + // 5: scenic_id
                "\"SCENIC_NAME\" TEXT);"); // 6: scenic_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SCENE\"";
        // Removes the table along with every stored scene.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserScene entity) {
        // Without clearing, a null field would keep the value bound for the previous entity on
        // this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            // Index is ordinal + 1, so city, which is ordinal 1, binds at 2.
            stmt.bindString(2, city);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(4, lon);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }

        String scenic_id = entity.getScenic_id();
        if (scenic_id != null) {
            stmt.bindString(6, scenic_id);
        }

        String scenic_name = entity.getScenic_name();
        if (scenic_name != null) {
            // The last parameter, 7, matches the seventh column, scenic_name.
            stmt.bindString(7, scenic_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserScene entity) {
        // Binds the same values as the DatabaseStatement overload, so both must change together
        // when a column is added.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(4, lon);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }

        String scenic_id = entity.getScenic_id();
        if (scenic_id != null) {
            stmt.bindString(6, scenic_id);
        }

        String scenic_name = entity.getScenic_name();
        if (scenic_name != null) {
            stmt.bindString(7, scenic_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserScene readEntity(Cursor cursor, int offset) {
        // The argument order must match the entity constructor: id, city, lat, lon, province,
        // scenic_id, scenic_name. Each NULL column becomes null.
        UserScene entity = new UserScene( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scenic_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // scenic_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserScene entity, int offset) {
        // Fills an existing entity instead of building a new one, and each setter gets null for a
        // NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScenic_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScenic_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserScene entity, long rowId) {
        // After an insert the entity holds the rowid, so a later update finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserScene entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserScene entity) {
        // Stays false until an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updating existing rows is allowed for this entity.
        return true;
    }
}
