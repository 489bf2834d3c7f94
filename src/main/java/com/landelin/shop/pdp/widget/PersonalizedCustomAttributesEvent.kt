package com.landelin.shop.pdp.widget

/**
 * The line aid chosen among the custom attributes of a personalized product.
 */
sealed interface PersonalizedCustomAttributesEvent {
    data object None : PersonalizedCustomAttributesEvent

    data object StraightLine : PersonalizedCustomAttributesEvent

    data object TargetLine : PersonalizedCustomAttributesEvent
}
