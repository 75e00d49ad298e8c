/*
 * Lazily builds a single Room database file, cam1992.db, and hands out that shared instance from
 * the companion object; callers reach photo queries through dao().
 */
package com.peltenia.cam1992.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.peltenia.cam1992.util.isNull

abstract class AppDatabase : RoomDatabase() {
    companion object {
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            if (isNull(instance)) {
                instance = Room
                    .databaseBuilder(context, AppDatabase::class.java, "cam1992.db")
                    .apply {
                        // Without this, Room throws when a query runs on the main thread.
                        allowMainThreadQueries()
                    }
                    .build()
            }
            return instance as AppDatabase
        }
    }

    abstract fun dao(): PhotoDao
}
