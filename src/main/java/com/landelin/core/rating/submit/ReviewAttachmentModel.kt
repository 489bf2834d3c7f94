package com.landelin.core.rating.submit

import android.net.Uri
import androidx.annotation.Keep
import java.io.File

/**
 * A photo picked for a review: its display name, the local copy that is uploaded and the URI it
 * was picked from.
 */
@Keep
data class ReviewAttachmentModel(
    val name: String,
    val imageFile: File,
    val imageUri: Uri,
) {
    val imagePath: String get() = imageFile.absolutePath
}
