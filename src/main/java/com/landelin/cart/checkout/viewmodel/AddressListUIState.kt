/*
 * Immutable pair of enable flags for the address list's checkbox container and checkbox.
 */
package com.landelin.cart.checkout.viewmodel

data class AddressListUIState(
    val isCheckboxContainerEnabled: Boolean,
    val isCheckboxEnabled: Boolean
)
