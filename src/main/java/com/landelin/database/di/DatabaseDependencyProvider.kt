package com.landelin.database.di

import com.landelin.database.db.AppDatabase

/**
 * Gives dependents the one shared AppDatabase without each building its own.
 */
interface DatabaseDependencyProvider {
    fun getAppDatabase(): AppDatabase

    /**
     * The same shared database, under the name the shop component asks for it.
     */
    fun providesDatabase(): AppDatabase = getAppDatabase()
}
