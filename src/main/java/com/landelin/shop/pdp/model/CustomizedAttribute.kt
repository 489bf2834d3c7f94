package com.landelin.shop.pdp.model

/**
 * Pairs an attribute name with its chosen option; neither is validated.
 */
data class CustomizedAttribute(
    val name: String,
    val selectedOption: String
)
