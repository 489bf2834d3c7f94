/*
 * Email and first and last name of a proxy pickup person, all non-null.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernProxyPickUpModel(
    val email: String,
    val firstName: String,
    val lastName: String
)
