/*
 * Maps FemaleEntity objects to the FEMALE_ENTITY table, whose rows hold an auto-increment key, two
 * integer counts and two text fields. One column order ties four places together: the Properties
 * ordinals, the CREATE TABLE statement, the bind indices in bindValues (ordinal plus one) and the
 * cursor offsets in readEntity. Writes go through bindValues and then updateKeyAfterInsert, reads
 * go through readKey and readEntity, and the identity scope relies on getKey and hasKey.
 */
package com.hw.watch.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.hw.watch.entity.FemaleEntity;

// greenDAO DAO, written in the shape greenDAO 3.2.2 generates.
/** 
 * DAO for table "FEMALE_ENTITY".
*/
public class FemaleEntityDao extends AbstractDao<FemaleEntity, Long> {

    /**
     * Must agree with the quoted name in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "FEMALE_ENTITY";

    /**
     * Properties of entity FemaleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset the field is read from, and Id is the only one
         * flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FemaleLength = new Property(1, int.class, "femaleLength", false, "FEMALE_LENGTH");
        public final static Property FemaleIntervalLength = new Property(2, int.class, "femaleIntervalLength", false, "FEMALE_INTERVAL_LENGTH");
        public final static Property FemaleDate = new Property(3, String.class, "femaleDate", false, "FEMALE_DATE");
        public final static Property FemaleYearMonth = new Property(4, String.class, "FemaleYearMonth", false, "FEMALE_YEAR_MONTH");
    }


    /**
     * This form builds a DAO without a session; DaoSession uses the two-argument form below.
     */
    public FemaleEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FemaleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEMALE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FEMALE_LENGTH\" INTEGER NOT NULL ," + // 1: femaleLength
                "\"FEMALE_INTERVAL_LENGTH\" INTEGER NOT NULL ," + // 2: femaleIntervalLength
                "\"FEMALE_DATE\" TEXT," + // 3: femaleDate
                "\"FEMALE_YEAR_MONTH\" TEXT);"); // 4: FemaleYearMonth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEMALE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first because the statement is reused, so a null id or text field is
     * left unbound and stored as NULL, not as the previous entity's value. With id unbound on
     * insert, SQLite AUTOINCREMENT assigns the next key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FemaleEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFemaleLength());
        stmt.bindLong(3, entity.getFemaleIntervalLength());
 
        String femaleDate = entity.getFemaleDate();
        if (femaleDate != null) {
            stmt.bindString(4, femaleDate);
        }
 
        String femaleYearMonth = entity.getFemaleYearMonth();
        if (femaleYearMonth != null) {
            stmt.bindString(5, femaleYearMonth);
        }
    }

    /**
     * Does the same binding for Android's own statement type, so a column change must be made in
     * both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FemaleEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFemaleLength());
        stmt.bindLong(3, entity.getFemaleIntervalLength());
 
        String femaleDate = entity.getFemaleDate();
        if (femaleDate != null) {
            stmt.bindString(4, femaleDate);
        }
 
        String femaleYearMonth = entity.getFemaleYearMonth();
        if (femaleYearMonth != null) {
            stmt.bindString(5, femaleYearMonth);
        }
    }

    /**
     * Reads only the key column, returning null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the cursor; with offset 5, femaleDate comes
     * from column 5 + 3 = 8. The two int columns are read without a null check because they are
     * NOT NULL.
     */
    @Override
    public FemaleEntity readEntity(Cursor cursor, int offset) {
        FemaleEntity entity = new FemaleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // femaleLength
            cursor.getInt(offset + 2), // femaleIntervalLength
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // femaleDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // FemaleYearMonth
        );
        return entity;
    }
     
    /**
     * Fills an existing object instead of creating one, using the same column positions.
     */
    @Override
    public void readEntity(Cursor cursor, FemaleEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFemaleLength(cursor.getInt(offset + 1));
        entity.setFemaleIntervalLength(cursor.getInt(offset + 2));
        entity.setFemaleDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFemaleYearMonth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Called after an insert with the row id SQLite returned, for example 42. Writing it into the
     * entity lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(FemaleEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key.
     */
    @Override
    public Long getKey(FemaleEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False while id is null, as it is before the first insert unless the id was set by hand.
     */
    @Override
    public boolean hasKey(FemaleEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base DAO that entities of this type may be updated and refreshed in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
