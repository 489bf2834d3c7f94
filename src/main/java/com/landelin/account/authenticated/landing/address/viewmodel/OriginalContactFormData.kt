/*
 * Immutable plain-string snapshot of the four contact form fields.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

data class OriginalContactFormData(
   val firstName: String,
   val lastName: String,
   val phoneNumber: String,
   val email: String
)
