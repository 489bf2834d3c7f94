/*
 * Remote config flags for address suggestions in three areas, each defaulting to false.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep

@Keep
data class AddressSuggestionFeature(
    val account: Boolean? = false,
    val checkout: Boolean? = false,
    val reservations: Boolean? = false,
)
