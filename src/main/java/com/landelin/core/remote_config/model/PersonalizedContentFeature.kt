/*
 * home defaults to false, but because it is nullable it can still hold null.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep

@Keep
data class PersonalizedContentFeature(
    val home: Boolean? = false,
)
