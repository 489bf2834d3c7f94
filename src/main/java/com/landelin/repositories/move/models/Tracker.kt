/*
 * Describes one tracker app, and unlike Subcategories, every one of its fields is non-null.
 */
package com.landelin.repositories.move.models

import androidx.annotation.Keep

@Keep
data class Tracker(val name: String,
                   val appId: Int,
                   val iconUrl: String,
                   val sequenceNo: Int)
