/*
 * Returns the first row's first cell, or the default when empty or null, always closing the
 * cursor.
 */
package com.evdedex.messaging.utils

import android.database.Cursor

fun Cursor.firstStringOrDefault(defaultValue: String): String {
    return use {
        if (it.moveToFirst()) {
            it.getString(0)
        } else null
    } ?: defaultValue
}
