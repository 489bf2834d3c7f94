/*
 * Two-outcome result of an email reset, with no payload on either branch.
 */
package com.landelin.repositories.securedathlete.model

sealed interface ResetEmailResult {
    data object ResetEmailSuccess : ResetEmailResult
    data object ResetEmailFailure : ResetEmailResult
}
