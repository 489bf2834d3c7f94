/*
 * Lists the possible results for a customer's identity info: four variants carry a
 * CustomerIdentityInfo, while RefreshingIdentityInfo and IdentityInfoFailure carry none.
 */
package com.landelin.repositories.atheletemanagment.model

sealed interface CustomerIdentityInfoResult {
    data class IdentityInfoSuccess(val customerIdentity: CustomerIdentityInfo) : CustomerIdentityInfoResult

    data class IdentityInfoExpired(val customerIdentity: CustomerIdentityInfo) : CustomerIdentityInfoResult

    data class IdentityInfoSuccessNoAddress(val customerIdentity: CustomerIdentityInfo) : CustomerIdentityInfoResult

    data class PartialIdentityInfo(val customerIdentity: CustomerIdentityInfo) : CustomerIdentityInfoResult

    /**
     * A plain class, not an object, so each instance is distinct and compares by reference.
     */
    class RefreshingIdentityInfo : CustomerIdentityInfoResult

    object IdentityInfoFailure : CustomerIdentityInfoResult
}
