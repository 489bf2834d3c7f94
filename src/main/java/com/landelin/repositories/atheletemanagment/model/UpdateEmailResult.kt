package com.landelin.repositories.atheletemanagment.model

/**
 * Outcome of an email change; AlreadyInUse when another account holds the new address.
 */
sealed interface UpdateEmailResult {
    data class UpdateEmailSuccess(val customerIdentity: CustomerIdentityInfo) : UpdateEmailResult
    object UpdateEmailAlreadyInUse : UpdateEmailResult
    object UpdateEmailFailure : UpdateEmailResult
}
