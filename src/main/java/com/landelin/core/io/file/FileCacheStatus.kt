/*
 * Closed set of results for checking a cached store map directory.
 */
package com.landelin.core.io.file

sealed interface FileCacheStatus {
    object DoesNotExist : FileCacheStatus
    object Expired : FileCacheStatus
    object FromDifferentStore : FileCacheStatus
    object OK : FileCacheStatus
}
