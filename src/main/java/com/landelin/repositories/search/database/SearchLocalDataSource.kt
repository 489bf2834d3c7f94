package com.landelin.repositories.search.database

import com.landelin.database.entity.RecentSearchEntity

/**
 * The searches the shopper typed, newest first.
 */
interface SearchLocalDataSource {
    suspend fun getRecentSearchList(): List<RecentSearchEntity>

    suspend fun insertRecentSearch(searchWord: String)
}
