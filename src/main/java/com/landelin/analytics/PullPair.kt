package com.landelin.analytics

import java.io.Serializable

/**
 * Declared Serializable, but it can only be serialized when both values can be.
 */
data class PullPair<out A, out B>(val firstValue: A, val secondValue: B) : Serializable {
    override fun toString() = "($firstValue, $secondValue)"
}
