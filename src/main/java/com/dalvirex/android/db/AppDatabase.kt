/*
 * One shared Room database, file app_database, storing AudioItem rows behind the download-record
 * DAO.
 */
package com.dalvirex.android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.AudioItem
import app.db.DownloadRecordDao

@Database(entities = [AudioItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun downloadRecordDao(): DownloadRecordDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Double-checked: the volatile read skips the lock once set, and the recheck inside stops
         * two threads each building a database.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build().also { instance = it }
            }
    }
}
