/*
 * Outcome passed to the 3DS result handler: a fingerprint, or an error message.
 */
package com.landelin.core.adyen

sealed interface ThreeDSApplicationResult {
    data class OnFingerprintFailure(val errorMessage: String?) : ThreeDSApplicationResult
    data class OnFingerprintReady(val fingerprint: String) : ThreeDSApplicationResult
}
