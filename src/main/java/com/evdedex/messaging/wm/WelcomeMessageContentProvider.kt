/*
 * Stores welcome message settings in a private SharedPreferences file and exposes them through
 * URIs of the form authority/key/type. Query returns a one-row, one-column cursor holding the
 * value read as the type named in the last segment; insert and update write ContentValues through
 * putAllValues and commit synchronously; delete removes one key or clears the file. Because the
 * provider listens to its own preferences, each committed change broadcasts the changed key to the
 * welcome message receiver.
 */
package com.evdedex.messaging.wm

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.evdedex.messaging.utils.putAllValues
import com.evdedex.messaging.wm.WelcomeMessageBroadcastReceiver.Companion.sendBroadcastWithValue
import com.evdedex.messaging.wm.core.exceptions.UnsupportedTypeException
import com.evdedex.messaging.wm.impl.getAuthority

class WelcomeMessageContentProvider : ContentProvider(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Lazy because the context is only attached after construction; onCreate is the first access.
     */
    private val localSharedPreferencesLazy = lazy {
        context!!.getSharedPreferences(
            "welcome.message.preferences.local",
            Context.MODE_PRIVATE
        )
    }

    private val uriMatcherLazy = lazy {
        context!!.let {
            UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI(it.getAuthority(), "*/*", 0x10000)
            }
        }
    }

    private val localSharedPreferences by localSharedPreferencesLazy

    companion object {}

    override fun onCreate(): Boolean {

        localSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        return true
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The key may be null, in which case the broadcast carries no extra.
        context?.sendBroadcastWithValue("action.welcome.message.changed", key)
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        if (uriMatcherLazy.value.match(uri) == 0x10000) {
            val pathSegments = uri.pathSegments
            val key = pathSegments.first()
            when (pathSegments.last()) {
                "string" -> return localSharedPreferences.let { sp ->
                    MatrixCursor(arrayOf(key)).also {
                        // A missing key reads as "" here; the other branches fall back to -1, -1f,
                        // -1 or false.
                        it.newRow().add(key, sp.getString(key, "") ?: "")
                    }
                }
                "long" -> return localSharedPreferences.let { sp ->
                    MatrixCursor(arrayOf(key)).also {
                        it.newRow().add(key, sp.getLong(key, -1))
                    }
                }
                "type" -> return localSharedPreferences.let { sp ->
                    MatrixCursor(arrayOf(key)).also {
                        // This branch ignores the key's own value and puts the whole preferences
                        // map into the single cell.
                        it.newRow().add(key, sp.all)
                    }
                }
                "boolean" -> return localSharedPreferences.let { sp ->
                    MatrixCursor(arrayOf(key)).also {
                        it.newRow().add(key, sp.getBoolean(key, false))
                    }
                }
                "float" -> return localSharedPreferences.let { sp ->
                    MatrixCursor(arrayOf(key)).also {
                        it.newRow().add(key, sp.getFloat(key, -1f))
                    }
                }
                "integer" -> return localSharedPreferences.let { sp ->
                    MatrixCursor(arrayOf(key)).also {
                        it.newRow().add(key, sp.getInt(key, -1))
                    }
                }
                else -> throw UnsupportedTypeException("Unsupported type: ${pathSegments.last()}")
            }
        }
        // URIs that do not match the two-segment pattern get a null cursor.
        return null
    }

    override fun getType(uri: Uri) = "vnd.android.cursor.item/vnd.${context!!.getAuthority()}.item"

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        return if (uriMatcherLazy.value.match(uri) == 0x10000) {
            // Null values write nothing, and the URI is returned whether or not the commit
            // succeeded.
            contentValues?.also {
                localSharedPreferences.edit().apply {
                    putAllValues(it)
                    commit()
                }
            }
            uri
        } else null
    }

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ) = if (uriMatcherLazy.value.match(uri) == 0x10000) {
        contentValues?.let {
            localSharedPreferences.edit().run {
                putAllValues(it)
                commit()
            }
        }
            .let {
                // Returns 1 only when the commit succeeded; null values and unmatched URIs both
                // give 0.
                if (it == true) 1 else 0
            }
    } else null ?: 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?) =
        if (uriMatcherLazy.value.match(uri) == 0x10000) {
            val (key, option) = uri.pathSegments.run {
                first() to last()
            }

            if (key == "key") {
                localSharedPreferences.edit().clear().commit()
            } else {
                localSharedPreferences.edit().remove(key).commit()
            }
        } else {
            null
        }.let {
            // 1 means the commit succeeded; a failed commit or an unmatched URI both report 0.
            if (it == true) 1 else 0
        }
}
