/*
 * Holds one remote config flag, move, which defaults to false.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep

@Keep
data class QuickTipFeature(val move: Boolean? = false)
