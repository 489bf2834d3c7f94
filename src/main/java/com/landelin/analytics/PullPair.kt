package com.landelin.analytics

import java.io.Serializable

/**
 * Declared Serializable, but it can only be serialized when both values can be.
 */
data class PullPair<out A, out B>(val firstValue: A, val secondValue: B) : Serializable {
    val first: A get() = firstValue
    val second: B get() = secondValue

    /** The same values as first and second, under the names AnalyticsManagerImp reads (value, found). */
    val a: A get() = firstValue
    val b: B get() = secondValue

    override fun toString() = "($firstValue, $secondValue)"
}
