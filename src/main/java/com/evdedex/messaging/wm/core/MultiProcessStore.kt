/*
 * Implements SharedPreferences over a content provider. Each typed getter passes its default to
 * ValueReaderImpl, which picks the stored type from the default's class and falls back to that
 * default when no row comes back. edit hands out a new MultiProcessEditor sharing the editor
 * helper, and its staged values reach the provider only on commit or apply.
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues
import android.content.SharedPreferences
import com.evdedex.messaging.wm.impl.MultiProcessEditorHelperImpl
import com.evdedex.messaging.wm.impl.ValueReaderImpl

class MultiProcessStore internal constructor(
    private val editorHelper: MultiProcessEditorHelperImpl,
    private val valueReader: ValueReaderImpl
) : SharedPreferences {

    // Listing all entries is not supported; always empty
    override fun getAll(): MutableMap<String, *> = mutableMapOf<String, Any?>()

    // A null default carries no type, so the read is made as a string (or set) with an empty one.
    override fun getString(key: String, defValue: String?): String? = valueReader.readValue(defValue ?: "", key) as String?

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        valueReader.readValue(defValues ?: mutableSetOf(), key) as MutableSet<String>?

    override fun getInt(key: String, defValue: Int): Int =
        (valueReader.readValue(defValue, key) as Number).toInt()

    /**
     * The Long or Float default makes readValue query the long or float type and read column 0
     * with getLong or getFloat. A missing row returns the default unchanged.
     */
    override fun getLong(key: String, defValue: Long): Long =
        (valueReader.readValue(defValue, key) as Number).toLong()

    override fun getFloat(key: String, defValue: Float): Float =
        (valueReader.readValue(defValue, key) as Number).toFloat()

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        valueReader.readValue(defValue, key) as Boolean

    /**
     * key!! throws NullPointerException for a null key. The result is true only when the query for
     * the key with type "type" returns a cursor holding at least one row, and a null cursor gives
     * false.
     */
    override fun contains(key: String?): Boolean {
        val uri = valueReader.uriGeneratorLocal(key!!, "type")
        val cursor = valueReader.contentResolver.query(
            uri,
            null, null, null, null
        )
        return cursor?.use { it.moveToFirst() && it.count > 0 } ?: false
    }

    /**
     * Each call starts from an empty ContentValues, so puts made on one editor never go out with
     * another editor's commit.
     */
    override fun edit(): SharedPreferences.Editor {
        return MultiProcessEditor(ContentValues(), editorHelper)
    }

    // Change listeners are not supported
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        Unit

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        Unit
}
