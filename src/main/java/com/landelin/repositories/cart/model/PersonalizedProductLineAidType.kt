package com.landelin.repositories.cart.model

/**
 * The text layout a personalized product offers; [value] is the style name sent with the cart line
 * and shown next to it.
 */
enum class PersonalizedProductLineAidType(val value: String) {
    NONE("None"),
    STRAIGHT("Straight"),
    TARGET("Target"),
}
