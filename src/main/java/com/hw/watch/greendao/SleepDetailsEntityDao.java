/*
 * Maps SleepDetailsEntity objects to the SLEEP_DETAILS_ENTITY table: a key, an int quality, two
 * long times, an int duration, a nullable address and a long day value. One column order links
 * Properties, the CREATE TABLE text, bindValues and readEntity. Rows are read by position, so
 * those four must stay aligned. Objects go in through bindValues and come back from readEntity,
 * while updateKeyAfterInsert and getKey keep the object's id equal to the row's key.
 */
package com.hw.watch.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.hw.watch.entity.SleepDetailsEntity;

// greenDAO DAO, written in the shape greenDAO 3.2.2 generates.
/** 
 * DAO for table "SLEEP_DETAILS_ENTITY".
*/
public class SleepDetailsEntityDao extends AbstractDao<SleepDetailsEntity, Long> {

    /**
     * This name is spelled out again in createTable and dropTable.
     */
    public static final String TABLENAME = "SLEEP_DETAILS_ENTITY";

    /**
     * Properties of entity SleepDetailsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the Properties index and the column offset; TimeDay (ordinal 6) is
         * the last column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SleepQuality = new Property(1, int.class, "sleepQuality", false, "SLEEP_QUALITY");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property TimeDay = new Property(6, long.class, "timeDay", false, "TIME_DAY");
    }


    public SleepDetailsEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor with its scoped config copy.
     */
    public SleepDetailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADDRESS is the only nullable data column. AUTOINCREMENT on _id keeps SQLite from reusing
        // the keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DETAILS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SLEEP_QUALITY\" INTEGER NOT NULL ," + // 1: sleepQuality
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"ADDRESS\" TEXT," + // 5: address
                "\"TIME_DAY\" INTEGER NOT NULL );"); // 6: timeDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper calls this with ifExists true before creating the table again.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DETAILS_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * address is bound at index 6 only when present, and clearBindings beforehand makes a null
     * address NULL instead of the previous row's value. Indices run one ahead of ordinals, so
     * timeDay (ordinal 6) binds at 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDetailsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSleepQuality());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDuration());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getTimeDay());
    }

    /**
     * The mirror for SQLiteStatement; any change to the binding order must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDetailsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSleepQuality());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDuration());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getTimeDay());
    }

    /**
     * A null-safe key read from the first of this entity's columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Values are taken by position from offset; with offset 3, startTime comes from column 5 and
     * timeDay from column 9. Only address is checked for NULL.
     */
    @Override
    public SleepDetailsEntity readEntity(Cursor cursor, int offset) {
        SleepDetailsEntity entity = new SleepDetailsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sleepQuality
            cursor.getLong(offset + 2), // startTime
            cursor.getLong(offset + 3), // endTime
            cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.getLong(offset + 6) // timeDay
        );
        return entity;
    }
     
    /**
     * The in-place counterpart, using the same positions.
     */
    @Override
    public void readEntity(Cursor cursor, SleepDetailsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSleepQuality(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeDay(cursor.getLong(offset + 6));
     }
    
    /**
     * Writes the new row id into the entity so it can afterwards be updated, deleted or cached by
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SleepDetailsEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key.
     */
    @Override
    public Long getKey(SleepDetailsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False while id is null, as it is before the first insert.
     */
    @Override
    public boolean hasKey(SleepDetailsEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class update and refresh entities of this type in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
