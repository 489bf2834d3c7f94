/*
 * Carries the attributes currently selected on the product page, as an untyped list.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface SelectedAttributesState {
    data class HasSelectedAttributes(val attributes: List<Any>) : SelectedAttributesState
}
