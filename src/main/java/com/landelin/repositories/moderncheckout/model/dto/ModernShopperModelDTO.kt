/*
 * Describes a shopper by identity id, type and attribute list, all nullable.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernShopperModelDTO(
    val identityId: String?,
    val type: String?,
    val attributesList: List<String>?
)
