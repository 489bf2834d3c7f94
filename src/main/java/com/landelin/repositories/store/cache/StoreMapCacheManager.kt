package com.landelin.repositories.store.cache

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.landelin.core.io.file.FileCacheStatus
import com.landelin.core.io.file.StoreMapFileManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Keeps the in-store map of one store on disk: the downloaded PDF is rendered page by page into
 * PNG files named "<storeNumber>-page<n>.png" in the store's cache directory, and the page files are
 * what the map screen shows. The directory is valid for as long as StoreMapFileManager says so.
 */
class StoreMapCacheManager internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val storeMapFileManager: StoreMapFileManager,
    private val application: Application,
) {

    /**
     * The page files of the store's cached map, sorted by name, or null when no usable cache
     * exists. An expired cache, or one holding another store's pages, is deleted.
     */
    suspend fun getCachedStoreMap(storeNumber: String): List<Uri>? = withContext(ioDispatcher) {
        val storeDirectory = storeMapFileManager.getStoreDirectory(storeNumber)
        when (storeMapFileManager.checkStatus(storeDirectory, storeNumber)) {
            FileCacheStatus.OK -> storeDirectory.listUriFilesSorted().ifEmpty { null }
            FileCacheStatus.Expired, FileCacheStatus.FromDifferentStore -> {
                storeDirectory.file.deleteRecursively()
                null
            }
            FileCacheStatus.DoesNotExist -> null
        }
    }

    /**
     * Writes the PDF from [inputStream] to the store's temporary file, renders its pages into the
     * store directory and returns the page files. Null when the PDF could not be stored or read.
     * The stream is closed.
     */
    suspend fun cacheStoreMap(storeNumber: String, inputStream: InputStream): List<Uri>? =
        withContext(ioDispatcher) {
            val pdfFile = storeMapFileManager.getStoreMapPdf(storeNumber).file
            val storeDirectory = storeMapFileManager.getStoreDirectory(storeNumber).file
            try {
                pdfFile.parentFile?.mkdirs()
                inputStream.use { input ->
                    FileOutputStream(pdfFile).use { output -> input.copyTo(output) }
                }
                storeDirectory.deleteRecursively()
                storeDirectory.mkdirs()
                renderPages(pdfFile, storeDirectory, storeNumber)
                storeMapFileManager.getStoreDirectory(storeNumber).listUriFilesSorted().ifEmpty { null }
            } catch (exception: Exception) {
                storeDirectory.deleteRecursively()
                null
            } finally {
                pdfFile.parentFile?.deleteRecursively()
            }
        }

    private fun renderPages(pdfFile: File, storeDirectory: File, storeNumber: String) {
        // Pages are drawn at the screen width, keeping each page's aspect ratio.
        val targetWidth = application.resources.displayMetrics.widthPixels.coerceAtLeast(1)
        ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val height = (targetWidth.toLong() * page.height / page.width.coerceAtLeast(1))
                            .toInt().coerceAtLeast(1)
                        val bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        // Zero-padded page numbers keep the name order equal to the page order.
                        val pageFile = File(storeDirectory, "%s-page%03d.png".format(storeNumber, index + 1))
                        FileOutputStream(pageFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        bitmap.recycle()
                    }
                }
            }
        }
    }
}
