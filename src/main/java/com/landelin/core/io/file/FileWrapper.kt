/*
 * Wraps a mutable File so child paths and directory listings can be built from it.
 */
package com.landelin.core.io.file

import android.net.Uri
import java.io.File

internal class FileWrapper {
    constructor()

    constructor(fileWrapper: FileWrapper, childDirectory: String) {
        file = File(fileWrapper.file, childDirectory)
    }

    var file: File = File("")

    fun listUriFilesSorted(): List<Uri> {
        // A null listing, as for a missing path or a non-directory, yields an empty list.
        return file.listFiles()?.sortedBy { it.name }?.map { Uri.fromFile(it) }
            ?: emptyList()
    }
}
