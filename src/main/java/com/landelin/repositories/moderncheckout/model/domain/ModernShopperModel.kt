/*
 * Shopper identity and type, both nullable; attributesList is null unless it is passed in.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernShopperModel(
    val identityId: String?,
    val type: String?,
    val attributesList: List<Any>? = null
)
