/*
 * Personalization settings for the product; the limits default to 0 and no line-aid type is set
 * until the product provides one.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.cart.model.PersonalizedProductLineAidType

data class PersonalizedUiState(
    val personalizedTextCharLimit: Int = 0,
    val isPersonalizedNumberProduct: Boolean = false,
    val personalizedProductLineAidType: PersonalizedProductLineAidType? = null,
    val isCustomAttributeSelected: Boolean = false,
    val personalizedNumberLimit: Int = 0
)
