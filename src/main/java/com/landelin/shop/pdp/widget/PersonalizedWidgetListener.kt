package com.landelin.shop.pdp.widget

import com.landelin.repositories.cart.model.PersonalizedProductLineAidType

/**
 * What the personalization widgets report to the screen that hosts them (the product customizer).
 */
sealed interface PersonalizedWidgetListener {
    /** The text-aid tab (none, straight line, target line) that the shopper picked. */
    data class OnPersonalizedTextChangeListener(val type: TextAidType) : PersonalizedWidgetListener

    /** Whether the entered lines passed validation. */
    data class OnPersonalizedErrorListener(val isValid: Boolean) : PersonalizedWidgetListener

    /** The number the shopper typed, to be checked against the number rules. */
    data class OnPersonalizedNumberErrorMessage(val error: String) : PersonalizedWidgetListener

    data class OnSetPersonalizedProductLineAidType(
        val lineAidType: PersonalizedProductLineAidType
    ) : PersonalizedWidgetListener

    /** The entered lines and the top of each input, so the screen can scroll to the first invalid one. */
    data class OnSetFirstInvalidInputWidgetVerticalOffset(
        val inputLines: InputLinesValues,
        val containerOffset: ContainerTopValues
    ) : PersonalizedWidgetListener

    data class OnSetPersonalizedInputInvalid(val inputState: InputLinesValues) : PersonalizedWidgetListener

    /** The preview lines and the number, as they go into the cart. */
    data class OnSetPersonalizedProductInfo(
        val productInfoList: List<String>,
        val numberText: String
    ) : PersonalizedWidgetListener

    /** Input at [inputIndex] (0..2 text lines, 3 the number) gained or lost focus. */
    data class OnPersonalizedInputFocusChanged(
        val inputIndex: Int,
        val hasFocus: Boolean
    ) : PersonalizedWidgetListener
}
