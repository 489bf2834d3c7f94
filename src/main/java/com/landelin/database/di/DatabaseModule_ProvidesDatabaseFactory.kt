/*
 * Dagger factory for the one shared AppDatabase: get() reads the Application from its provider,
 * returns AppDatabase.instance if it is set, and otherwise builds the Room database under a lock
 * on AppDatabase and stores it in that field, so every call yields the same object.
 */
package com.landelin.database.di

import android.app.Application
import androidx.room.Room
import com.landelin.database.db.AppDatabase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DatabaseModule_ProvidesDatabaseFactory(
    @JvmField val module: DatabaseModule,
    @JvmField val applicationProvider: Provider<Application>,
) : Factory<AppDatabase> {
    override fun get(): AppDatabase {
        val application = applicationProvider.get()
        // Room gets the application-level context, which lives as long as the process.
        val context = application.applicationContext
        // Builds the shared database instance on first use
        val database = AppDatabase.instance ?: synchronized(AppDatabase) {
            // The second null check stops a thread that waited for the lock from opening another
            // database; the migrations step from 2 to 24, so a version 5 file goes 5→6, 6→7 and
            // on.
            AppDatabase.instance = AppDatabase.instance ?: Room.databaseBuilder(context, AppDatabase::class.java, "APPLICATION_DATABASE")
                .addMigrations(
                    AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5,
                    AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8,
                    AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10, AppDatabase.MIGRATION_10_11,
                    AppDatabase.MIGRATION_11_12, AppDatabase.MIGRATION_12_13, AppDatabase.MIGRATION_13_14,
                    AppDatabase.MIGRATION_14_15, AppDatabase.MIGRATION_15_16, AppDatabase.MIGRATION_16_17,
                    AppDatabase.MIGRATION_17_18, AppDatabase.MIGRATION_18_19, AppDatabase.MIGRATION_19_20,
                    AppDatabase.MIGRATION_20_21, AppDatabase.MIGRATION_21_22, AppDatabase.MIGRATION_22_23,
                    AppDatabase.MIGRATION_23_24,
                )
                .build()
            AppDatabase.instance!!
        }
        // Dagger's check throws if the result is null.
        return Preconditions.checkNotNullFromProvides(database)
    }
}
