/*
 * Holds the ContentResolver and URI function that MultiProcessEditor uses for its inserts,
 * single-key deletes and clearing.
 */
package com.evdedex.messaging.wm.impl

import android.content.ContentResolver
import android.net.Uri
import com.evdedex.messaging.wm.core.MultiProcessEditorHelper

/**
 * The content provider client
 */
class MultiProcessEditorHelperImpl internal constructor(
    internal val contentResolver: ContentResolver,
    val uriGeneratorLocal: (key: String, type: String) -> Uri
) : MultiProcessEditorHelper {

    fun clear() {
        val uri = uriGeneratorLocal("key", "key")
        contentResolver.delete(uri, null, null)
    }
}
