package com.landelin.repositories.account.models

import androidx.annotation.Keep

/**
 * avsResult.decision is "ACCEPT" when the address was verified; verifiedAddress is then the
 * corrected address and unverifiedAddress the one that was sent.
 */
@Keep
data class AvsResponse(
    val avsResult: AvsResult?,
    val verifiedAddress: AvsAddress?,
    val unverifiedAddress: AvsAddress?,
    val message: String?,
) {
    @Keep
    data class AvsResult(
        val decision: String?,
        val reasons: List<String>?,
        val reviewNeeded: Boolean? = null,
    )
}
