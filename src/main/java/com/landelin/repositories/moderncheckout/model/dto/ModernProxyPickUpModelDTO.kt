/*
 * Holds an email, first name and last name, each nullable and defaulting to null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernProxyPickUpModelDTO(

    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,

)
