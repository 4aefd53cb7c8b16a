/*
 * Provides one process-wide Room database over five entity tables, stored in the file quaberel.db,
 * and exposes its single DAO. getInstance builds the database lazily with double-checked locking
 * on the class object. destroyInstance closes it and clears the reference.
 */
package com.quaberel.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quaberel.data.database.dao.QuaberelDao
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.Slider
import com.quaberel.data.database.entity.TodayPick

@Database(
    entities = [Category::class, Product::class, Cart::class, Slider::class , TodayPick::class],
    version = 1,
    exportSchema = false
)
abstract class QuaberelDatabase : RoomDatabase() {

    abstract val dao: QuaberelDao

    companion object {

        /**
         * Volatile so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var INSTANCE: QuaberelDatabase? = null

        fun getInstance(context: Context): QuaberelDatabase {
            if (INSTANCE == null) {
                synchronized(QuaberelDatabase::class) {

                    // Checked again inside the lock because another thread may have built the
                    // instance while this one waited; the application context keeps the singleton
                    // from holding an Activity.
                    if (INSTANCE == null) INSTANCE = Room
                        .databaseBuilder(
                            context.applicationContext,
                            QuaberelDatabase::class.java,
                            "quaberel.db"
                        ).build()
                }
            }
            return INSTANCE!!
        }

        /**
         * Closes the database and drops the reference; the next getInstance call builds a new one.
         */
        fun destroyInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }
}
