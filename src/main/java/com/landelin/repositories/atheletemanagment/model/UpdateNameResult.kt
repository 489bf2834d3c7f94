package com.landelin.repositories.atheletemanagment.model

/**
 * Outcome of a name change; InvalidName when the service rejects the name itself.
 */
sealed interface UpdateNameResult {
    data class UpdateNameSuccess(val customerIdentity: CustomerIdentityInfo) : UpdateNameResult
    object InvalidName : UpdateNameResult
    object UpdateNameFailure : UpdateNameResult
}
