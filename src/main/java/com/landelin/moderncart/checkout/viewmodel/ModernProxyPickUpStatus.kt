/*
 * Possible results of checking proxy pick-up contact details: an error for one field, with its
 * message, or Success.
 */
package com.landelin.moderncart.checkout.viewmodel

sealed class ModernProxyPickUpStatus {
    data class FirstNameError(val errorMsg: String): ModernProxyPickUpStatus()
    data class LastNameError(val errorMsg: String): ModernProxyPickUpStatus()
    data class EmailError(val errorMsg: String): ModernProxyPickUpStatus()
    object Success: ModernProxyPickUpStatus()
}
