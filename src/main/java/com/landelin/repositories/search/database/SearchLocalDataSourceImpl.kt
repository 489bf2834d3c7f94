/*
 * Reaches the recent searches through the database's DAO. Each insert stores a new
 * RecentSearchEntity built from the word alone, and reads return the DAO's list unchanged.
 */
package com.landelin.repositories.search.database

import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.RecentSearchEntity

class SearchLocalDataSourceImpl(
    private val database: AppDatabase,
) : SearchLocalDataSource {

    override suspend fun getRecentSearchList(): List<RecentSearchEntity> =
        database.recentSearchDao().getRecentSearchList()

    override suspend fun insertRecentSearch(searchWord: String) {
        database.recentSearchDao().insertRecentSearch(RecentSearchEntity(searchWord))
    }
}
