/*
 * Contract for locating per-store map cache paths and judging whether cached files are still
 * usable.
 */
package com.landelin.core.io.file

internal interface StoreMapFileManager {
    fun storeMapCacheDir(): FileWrapper

    fun checkStatus(fileWrapper: FileWrapper, storeNumber: String): FileCacheStatus

    fun getStoreMapPdf(storeNumber: String): FileWrapper

    fun getStoreDirectory(storeNumber: String): FileWrapper

    fun getTempFile(storeNumber: String): FileWrapper
}
