/*
 * Creates an empty placeholder file named after a URI's file name, inside the cache directory's
 * temp_images folder. getFileNameFromUri resolves the name, from the content provider's display
 * name for content URIs or from the path otherwise. getTempFileFromUri then makes the folder and
 * file if they are missing. No bytes are copied from the URI.
 */
package com.evdedex.infra.messaging_ui.utils

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import androidx.fragment.app.FragmentActivity

import java.io.File

object UriFileUtils {

    fun getTempFileFromUri(activity: FragmentActivity, uri: Uri): File? {
        // A URI that yields no name throws instead of returning null, so callers must handle
        // IllegalStateException.
        val fileName: String = getFileNameFromUri(activity, uri) ?: throw IllegalStateException("Can't get file name")
        val tempFileDirectory = File(activity.cacheDir, "temp_images")
        if (!tempFileDirectory.exists()) {
            tempFileDirectory.mkdirs()
        }
        // Keep only the last path segment so the name cannot leave the temp directory
        val tempFile = File(tempFileDirectory, File(fileName).name)
        // A file with the same name that already exists is returned as it is, with its old
        // contents kept.
        if (!tempFile.exists()) {
            tempFile.createNewFile()
        }
        return tempFile
    }

    private fun getFileNameFromUri(activity: FragmentActivity, uri: Uri): String? {
        return when(uri.scheme) {
            // Only the first row's DISPLAY_NAME is read. An empty cursor gives null, and a missing
            // column makes getColumnIndexOrThrow throw.
            ContentResolver.SCHEME_CONTENT -> {
                val cursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)
                cursor?.use { cursor ->
                    cursor.takeIf { it.moveToFirst() }?.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                }
            }
            else -> uri.path?.let { path ->
                File(path).name
            }
        }
    }

}
