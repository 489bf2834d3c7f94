/*
 * Either a ready ad, or a failure that names its ad unit and the reason.
 */
package com.landelin.core.ads

/**
 * Outcome of an ad request.
 */
sealed class AdResult {
    data class OnAdReady(val adData: AdData) : AdResult() {
        val ad: AdData get() = adData
    }

    data class OnAdFailed(val adUnitId: String, val reason: String) : AdResult()
}
