/*
 * Outcome of sending a log payload: success, or the caught error.
 */
package com.landelin.core.accertify

sealed interface LogSendResult {
    data class Success(val transactionId: String) : LogSendResult
    data class Failure(val error: Throwable) : LogSendResult
}
