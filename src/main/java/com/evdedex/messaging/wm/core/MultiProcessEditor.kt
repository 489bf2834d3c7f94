/*
 * Implements SharedPreferences.Editor by staging each put in one ContentValues and writing through
 * the helper's ContentResolver and URI function. Puts only stage values, while remove and clear
 * reach the resolver at once, so they take effect before any staged value is written. commit and
 * apply send every staged value in a single insert to the URI built from "key" and "type".
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues
import android.content.SharedPreferences
import com.evdedex.messaging.wm.impl.MultiProcessEditorHelperImpl
import org.json.JSONArray

/**
 * Editor implementation
 */
class MultiProcessEditor internal constructor(
    private val contentValues: ContentValues,
    private val editorHelper: MultiProcessEditorHelperImpl
) : SharedPreferences.Editor {

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    /**
     * A set is stored as the text of a JSON array. A null set stores "[]", which ValueReaderImpl
     * reads back as an empty set rather than the caller's default.
     */
    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        val valuesArray = JSONArray()
        values?.forEach {
            valuesArray.put(it)
        }
        contentValues.put(key, valuesArray.toString())
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    /**
     * Not staged: the delete runs now, on the URI built from the key with type "type".
     */
    override fun remove(key: String): SharedPreferences.Editor {
        val uri = editorHelper.uriGeneratorLocal(key, "type")
        editorHelper.contentResolver.delete(uri, null, null)
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        editorHelper.clear()
        return this
    }

    /**
     * Returns true when the insert yields a non-null URI and false when the provider returns null.
     */
    override fun commit(): Boolean {
        val uri = editorHelper.uriGeneratorLocal("key", "type")
        return editorHelper.contentResolver.insert(uri, contentValues) != null
    }

    /**
     * Makes the same blocking insert as commit and ignores its result.
     */
    override fun apply() {
        val uri = editorHelper.uriGeneratorLocal("key", "type")
        editorHelper.contentResolver.insert(uri, contentValues)
    }
}
