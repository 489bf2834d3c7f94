package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * Product-level flags of a product page: coming-soon date, personalization and customization.
 * [isLegalCopyReqd] holds the personalized number range attribute when the product has one.
 */
@Keep
data class ProductAvailabilityInfo(
    val comingSoonEndDate: String? = null,
    val isPersonalizable: Boolean? = null,
    val isPersonalizedLineAid: Boolean? = null,
    val isReducedCapsSupported: Boolean = false,
    val isLegalCopyReqd: String? = null,
    val emPersonalizedDigitsRequired: Int? = null,
    val personalizedCharLimit: Int? = null,
    val isCustomizableProduct: Boolean? = null,
) {
    val personalizedNumberRange: String? get() = isLegalCopyReqd
    val isPersonalizedNumber: Boolean get() = (emPersonalizedDigitsRequired ?: 0) > 0
    val productPersonalizedCharLimit: Int? get() = personalizedCharLimit
    val productPersonalizedNumberLimit: Int? get() = emPersonalizedDigitsRequired
}
