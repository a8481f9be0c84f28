/*
 * Maps MotionDetailsEntity objects to the eight-column MOTION_DETAILS_ENTITY table: an
 * auto-increment key, two long time values, two nullable text fields and three int counts. Column
 * position is shared by the Properties ordinals, the CREATE TABLE order, the bindValues indices
 * (ordinal plus one) and the readEntity offsets, so adding or moving a column means changing all
 * of them together. Inserts bind the values and then receive the new key through
 * updateKeyAfterInsert; loads build objects through readEntity.
 */
package com.hw.watch.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.hw.watch.entity.MotionDetailsEntity;

// greenDAO DAO, written in the shape greenDAO 3.2.2 generates.
/** 
 * DAO for table "MOTION_DETAILS_ENTITY".
*/
public class MotionDetailsEntityDao extends AbstractDao<MotionDetailsEntity, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "MOTION_DETAILS_ENTITY";

    /**
     * Properties of entity MotionDetailsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's place in a row; query conditions use these constants
         * to name columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property TimeDay = new Property(2, long.class, "timeDay", false, "TIME_DAY");
        public final static Property Detailstime = new Property(3, String.class, "detailstime", false, "DETAILSTIME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Calories = new Property(5, int.class, "calories", false, "CALORIES");
        public final static Property Mileage = new Property(6, int.class, "mileage", false, "MILEAGE");
        public final static Property Step = new Property(7, int.class, "step", false, "STEP");
    }


    public MotionDetailsEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passes its own config copy, with the identity scope already set.
     */
    public MotionDetailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns a repeated create into a no-op; DaoMaster's onCreate passes
        // false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DETAILSTIME and ADDRESS allow NULL. The long and int columns are NOT NULL, matching
        // primitive fields that always hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"MOTION_DETAILS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"TIME_DAY\" INTEGER NOT NULL ," + // 2: timeDay
                "\"DETAILSTIME\" TEXT," + // 3: detailstime
                "\"ADDRESS\" TEXT," + // 4: address
                "\"CALORIES\" INTEGER NOT NULL ," + // 5: calories
                "\"MILEAGE\" INTEGER NOT NULL ," + // 6: mileage
                "\"STEP\" INTEGER NOT NULL );"); // 7: step
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTION_DETAILS_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Each bind index is the ordinal plus one, so step (ordinal 7) goes to index 8. Bindings are
     * cleared first so that a null detailstime or address is stored as NULL, not as a value left
     * on the reused statement by the previous row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MotionDetailsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getTimeDay());
 
        String detailstime = entity.getDetailstime();
        if (detailstime != null) {
            stmt.bindString(4, detailstime);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        stmt.bindLong(6, entity.getCalories());
        stmt.bindLong(7, entity.getMileage());
        stmt.bindLong(8, entity.getStep());
    }

    /**
     * The Android SQLiteStatement version of the same binding; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MotionDetailsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getTimeDay());
 
        String detailstime = entity.getDetailstime();
        if (detailstime != null) {
            stmt.bindString(4, detailstime);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        stmt.bindLong(6, entity.getCalories());
        stmt.bindLong(7, entity.getMileage());
        stmt.bindLong(8, entity.getStep());
    }

    /**
     * Returns null when the key column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Columns are read by position from offset: with offset 0, step is column 7, and with offset
     * 10 it is column 17. The NOT NULL columns need no null check.
     */
    @Override
    public MotionDetailsEntity readEntity(Cursor cursor, int offset) {
        MotionDetailsEntity entity = new MotionDetailsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getLong(offset + 2), // timeDay
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detailstime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.getInt(offset + 5), // calories
            cursor.getInt(offset + 6), // mileage
            cursor.getInt(offset + 7) // step
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given object in place, including id, using the same positions.
     */
    @Override
    public void readEntity(Cursor cursor, MotionDetailsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setTimeDay(cursor.getLong(offset + 2));
        entity.setDetailstime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCalories(cursor.getInt(offset + 5));
        entity.setMileage(cursor.getInt(offset + 6));
        entity.setStep(cursor.getInt(offset + 7));
     }
    
    /**
     * rowId is the key SQLite assigned. Storing it on the entity lets a later update or delete
     * find the row, and it is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MotionDetailsEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(MotionDetailsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A stored entity has a non-null id, while one built with the empty constructor has none until
     * it is inserted.
     */
    @Override
    public boolean hasKey(MotionDetailsEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Allows entities of this type to be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
