package com.landelin.shop.rating.util

import android.content.Context
import java.io.File

/**
 * Files for review photos taken with the camera. They live in the cache folder "dsg_", which the
 * review screen deletes (locking on this object) once the review is submitted.
 */
object FileUtils {
    private const val IMAGE_DIRECTORY = "dsg_"

    @Synchronized
    fun createImageFile(context: Context): File {
        val directory = File(context.cacheDir, IMAGE_DIRECTORY)
        if (!directory.isDirectory) directory.mkdirs()
        return File.createTempFile("review_${System.currentTimeMillis()}_", ".jpg", directory)
    }
}
