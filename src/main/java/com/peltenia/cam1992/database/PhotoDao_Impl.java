/*
 * Room-backed PhotoDao that runs each call against the given database on the calling thread. Reads
 * acquire a pooled RoomSQLiteQuery, bind its parameters and map the cursor, releasing both in
 * finally. Writes go through prebuilt adapters inside a transaction that is committed only when
 * the adapter returns without throwing.
 */
package com.peltenia.cam1992.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PhotoDao_Impl implements PhotoDao {

    private final RoomDatabase database;
    /**
     * The adapters compile their statements once and reuse them across calls.
     */
    private final EntityInsertionAdapter<PhotoEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<PhotoEntity> deletionAdapter;

    public PhotoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PhotoEntity>(database) {

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PhotoEntity entity) {
                // Bind indices are 1-based and follow the column order in createQuery.
                statement.bindLong(1, entity.getId());
                // A null field binds SQL NULL, but the photo columns are NOT NULL without
                // defaults, so such a row fails to insert.
                if (entity.getAbsolutePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAbsolutePath());
                }
                if (entity.getBucketName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBucketName());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes insert an upsert: a row with an existing id is replaced instead
                // of raising a conflict.
                return "INSERT OR REPLACE INTO `photo` (`id`,`absolute_path`,`bucket_name`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PhotoEntity>(database) {

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PhotoEntity entity) {
                // Only the id is bound, so deletion matches by primary key whatever path and
                // bucket the entity holds.
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `photo` WHERE `id` = ?";
            }
        };
    }

    @Override // com.peltenia.cam1992.database.PhotoDao
    public List<PhotoEntity> getAll() {
        // Rows come back highest id first; 0 is the number of bind arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM photo ORDER BY id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolute_path");
            int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
            // The cursor count presizes the list; an empty table yields an empty list, not null.
            List<PhotoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new PhotoEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfAbsolutePath), _cursor.getString(_cursorIndexOfBucketName)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.peltenia.cam1992.database.PhotoDao
    public boolean exists(long id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM photo WHERE id = ?)", 1);
        _statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        boolean _result = false;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // SELECT EXISTS yields one row holding 0 or 1; _result stays false if the cursor is
            // empty.
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.peltenia.cam1992.database.PhotoDao
    public void insert(PhotoEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.peltenia.cam1992.database.PhotoDao
    public void delete(PhotoEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the DELETE; an id that is not in the table deletes nothing and raises no
            // error.
            this.deletionAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
