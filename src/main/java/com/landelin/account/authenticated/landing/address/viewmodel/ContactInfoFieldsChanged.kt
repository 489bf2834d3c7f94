/*
 * Single-field edits to the contact form, each carrying that field's new text; being sealed, a
 * when over it can be exhaustive.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed interface ContactInfoFieldsChanged {
    data class FirstNameChanged(val firstName: String) : ContactInfoFieldsChanged
    data class LastNameChanged(val lastName: String) : ContactInfoFieldsChanged
    data class PhoneNumberChanged(val phoneNumber: String) : ContactInfoFieldsChanged
    data class EmailChanged(val email: String) : ContactInfoFieldsChanged
}
