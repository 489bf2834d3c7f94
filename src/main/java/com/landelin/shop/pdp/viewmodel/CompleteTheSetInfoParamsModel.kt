/*
 * Holds an eCode and a color together, compared by value.
 */
package com.landelin.shop.pdp.viewmodel

data class CompleteTheSetInfoParamsModel(
    val eCode: String,
    val color: String,
)
