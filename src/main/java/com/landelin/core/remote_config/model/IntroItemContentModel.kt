/*
 * Holds an optional title and description for one intro content item.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep

@Keep
data class IntroItemContentModel(
    val title: String?,
    val description: String?,
)
