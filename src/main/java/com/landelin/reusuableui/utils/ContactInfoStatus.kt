/*
 * Result of checking contact details: one variant per field that failed, each carrying its
 * message, or Success, so a when over the sealed class covers every case.
 */
package com.landelin.reusuableui.utils

sealed class ContactInfoStatus {
    data class FirstNameError(val errorMsg: String) : ContactInfoStatus()
    data class LastNameError(val errorMsg: String) : ContactInfoStatus()
    data class EmailError(val errorMsg: String) : ContactInfoStatus()
    data class PhoneNumberError(val errorMsg: String) : ContactInfoStatus()
    /**
     * Not a data class: equality is by identity, so compare with is, or reuse SUCCESS rather than
     * building new instances.
     */
    class Success : ContactInfoStatus() {
        companion object {
            val SUCCESS = Success()
        }
    }
}
