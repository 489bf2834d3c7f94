/*
 * Lays out the store map cache under the app cache directory and classifies a cached directory by
 * its age and by which store its page files belong to. Each path is rebuilt from storeMapCacheDir
 * on every call, so nothing is held between calls.
 */
package com.landelin.core.io.file

import android.app.Application
import java.util.Date
import java.util.concurrent.TimeUnit

internal class StoreMapFileManagerImp(
    val application: Application,
) : StoreMapFileManager {
    private companion object {
        const val STORE_MAP_CACHE_DIR_NAME = "store_map_cache"
        const val TEMP_FILE_NAME = "store_map.pdf"
        const val MAX_CACHE_HOURS = 24
    }

    override fun storeMapCacheDir(): FileWrapper {
        return FileWrapper(
            FileWrapper().also { it.file = application.cacheDir },
            STORE_MAP_CACHE_DIR_NAME,
        )
    }

    override fun checkStatus(
        fileWrapper: FileWrapper,
        storeNumber: String,
    ): FileCacheStatus {
        return if (fileWrapper.file.exists()) {
            // Age is truncated to whole hours, so a directory modified 23h59m ago counts as 23 and
            // stays valid, while one modified 24h0m ago is Expired.
            val storeMapCacheTime = TimeUnit.MILLISECONDS.toHours(Date().time - fileWrapper.file.lastModified())

            return if (storeMapCacheTime >= MAX_CACHE_HOURS) {
                FileCacheStatus.Expired
            } else {
                // Page files are named "<storeNumber>-page..."; any other prefix means another store's map
                fileWrapper.file.listFiles()?.map { it.name ?: "" }?.all { file ->
                    (file.split("-page").firstOrNull() ?: file) == storeNumber
                }?.let {
                    // For store 1234, "1234-page1" matches but "5678-page1" gives
                    // FromDifferentStore; an empty directory passes all() and a null listing falls
                    // through to OK.
                    if (it) {
                        FileCacheStatus.OK
                    } else {
                        FileCacheStatus.FromDifferentStore
                    }
                } ?: FileCacheStatus.OK
            }
        } else {
            FileCacheStatus.DoesNotExist
        }
    }

    override fun getStoreMapPdf(storeNumber: String): FileWrapper {
        // Resolves to store_map_cache/<storeNumber>_temp/store_map.pdf under the app cache
        // directory.
        return FileWrapper(getTempFile(storeNumber), TEMP_FILE_NAME)
    }

    override fun getStoreDirectory(storeNumber: String): FileWrapper {
        return FileWrapper(storeMapCacheDir(), storeNumber)
    }

    override fun getTempFile(storeNumber: String): FileWrapper {
        return FileWrapper(storeMapCacheDir(), "${storeNumber}_temp")
    }
}
