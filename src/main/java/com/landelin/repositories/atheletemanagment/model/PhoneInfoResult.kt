package com.landelin.repositories.atheletemanagment.model

/**
 * Outcome of a phone change; InvalidPhoneNumber carries the first field error the service sent.
 */
sealed interface PhoneInfoResult {
    data class ChangePhoneInfoSuccess(val phoneUpdateInfo: PhoneUpdateInfo) : PhoneInfoResult
    data class InvalidPhoneNumber(val error: InvalidFieldError) : PhoneInfoResult
    object ChangePhoneInfoFailure : PhoneInfoResult
}
