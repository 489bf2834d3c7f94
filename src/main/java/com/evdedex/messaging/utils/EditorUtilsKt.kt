/*
 * Copies every ContentValues entry into a SharedPreferences editor by the value's runtime type
 * without committing, so the caller must commit or apply afterwards.
 */
package com.evdedex.messaging.utils

import android.content.ContentValues
import android.content.SharedPreferences

fun SharedPreferences.Editor.putAllValues(contentValues: ContentValues) =
    contentValues.valueSet().forEach {
        val key = it.key

        when (val value = it.value) {
            // Null removes the key; sets become string sets, and unsupported types such as Double
            // throw after earlier entries were already put.
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            is Set<*> -> putStringSet(key, value.map { e -> e.toString() }.toSet())
            else -> throw UnsupportedOperationException()
        }
    }
