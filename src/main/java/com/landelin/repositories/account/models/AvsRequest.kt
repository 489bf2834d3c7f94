package com.landelin.repositories.account.models

import androidx.annotation.Keep

/**
 * external_id names the brand the verification is asked for.
 */
@Keep
data class AvsRequest(
    val address: AvsAddress,
    val external_id: String,
)
