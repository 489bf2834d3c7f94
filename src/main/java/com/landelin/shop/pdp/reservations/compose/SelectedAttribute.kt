/*
 * Holds one name and value pair, compared by value.
 */
package com.landelin.shop.pdp.reservations.compose

data class SelectedAttribute(
    val name: String,
    val value: String,
)
