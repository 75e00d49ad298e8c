/*
 * Room database implementation with one table, photo, which has id as primary key and non-null
 * path and bucket columns. createOpenHelper wires an OpenDelegate into a RoomOpenHelper. That
 * helper calls back to create tables, check the stored schema against the expected shape, and
 * notify registered callbacks on create, open and destructive migration. dao hands out one lazily
 * built PhotoDao_Impl shared by all callers, and clearAllTables empties the table.
 */
package com.peltenia.cam1992.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile so that the unlocked first check in dao sees a fully built instance published by
     * another thread.
     */
    private volatile PhotoDao photoDao;

    private class OpenDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version is the schema version that RoomOpenHelper compares with the stored database
         * to decide whether to migrate.
         */
        OpenDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER NOT NULL, `absolute_path` TEXT NOT NULL, `bucket_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the identity hash passed to RoomOpenHelper in createOpenHelper,
            // which reads it back from this table on open to verify the schema.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fda64c1b37841de2c219ee5e4517f6e3')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `photo`");
            // Registered callbacks run after the drop; a null list means none were registered.
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int _size = AppDatabase_Impl.this.mCallbacks.size();
                for (int _i = 0; _i < _size; _i++) {
                    AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                }
            }
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase _db) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int _size = AppDatabase_Impl.this.mCallbacks.size();
                for (int _i = 0; _i < _size; _i++) {
                    AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase _db) {
            // The database is stored and the invalidation tracker is set up before user callbacks
            // run, so the callbacks work against an initialised instance.
            AppDatabase_Impl.this.mDatabase = _db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int _size = AppDatabase_Impl.this.mCallbacks.size();
                for (int _i = 0; _i < _size; _i++) {
                    AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase _db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<>(3);
            // The Column arguments are name, type, not-null flag, primary-key position (1 for id,
            // 0 otherwise), default value and creation source.
            _columnsPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsPhoto.put("absolute_path", new TableInfo.Column("absolute_path", "TEXT", true, 0, null, 1));
            _columnsPhoto.put("bucket_name", new TableInfo.Column("bucket_name", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesPhoto = new HashSet<>(0);
            TableInfo _infoPhoto = new TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
            TableInfo _existingPhoto = TableInfo.read(_db, "photo");
            // Any difference in columns, foreign keys or indices fails validation, and the message
            // carries both shapes for the resulting error.
            if (!_infoPhoto.equals(_existingPhoto)) {
                return new RoomOpenHelper.ValidationResult(false, "photo(com.peltenia.cam1992.database.PhotoEntity).\n Expected:\n" + _infoPhoto + "\n Found:\n" + _existingPhoto);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `photo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint and VACUUM run after the transaction ends so that deleted pages
            // are written back and reclaimed. VACUUM is skipped while an outer transaction is
            // open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the photo table is tracked; the two empty maps mean there are no shadow tables and
        // no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "photo");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two hashes are the current identity hash and a legacy hash, both checked against
        // room_master_table on open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenDelegate(2), "fda64c1b37841de2c219ee5e4517f6e3", "c24b77069c6618aa5dcb32207d87cfe7");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // com.peltenia.cam1992.database.AppDatabase
    public PhotoDao dao() {
        // Double-checked locking: the fast path skips the lock once the DAO is built, and the
        // second check inside the lock stops two DAOs from being created.
        if (this.photoDao != null) {
            return this.photoDao;
        }
        synchronized(this) {
            if (this.photoDao == null) {
                this.photoDao = new PhotoDao_Impl(this);
            }
            return this.photoDao;
        }
    }
}
