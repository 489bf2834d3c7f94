package com.landelin.database.util

/**
 * Helpers for AppDatabase's table housekeeping.
 */
object DataBaseUtils {
    /**
     * Tables whose rows AppDatabase.clearDBOnLogout keeps: device data that belongs to no signed-in
     * account (the chosen and cached stores, recent searches and the legacy guest favorites, which
     * are only migrated after the next sign-in).
     */
    val excludedTables: List<String> = listOf("stores", "recent_search", "guest_favorites")
}
