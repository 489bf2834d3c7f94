/*
 * Effects the personalization UI reacts to: a start marker, clearing the text, validating the
 * inputs, and events carrying a custom-attribute event, an optional number error message or a text
 * color.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.shop.pdp.widget.PersonalizedCustomAttributesEvent

sealed interface PersonalizedProductSideEffect {

    object Initial : PersonalizedProductSideEffect

    object ClearPersonalizedText : PersonalizedProductSideEffect

    object ValidateInputFields : PersonalizedProductSideEffect

    data class OnPersonalizedProductLineAidType(
        val event: PersonalizedCustomAttributesEvent
    ) : PersonalizedProductSideEffect

    data class OnPersonalizedNumberErrorMessage(
        val errorMessage: String?
    ) : PersonalizedProductSideEffect

    data class OnTextColorChange(
        val color: Int
    ) : PersonalizedProductSideEffect
}
