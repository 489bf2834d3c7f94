/*
 * A closed set of two states, so a when over it needs no else branch.
 */
package com.landelin.cart.viewmodel

sealed interface CartPaypalState {
    data object CartPaypalEligible : CartPaypalState
    data object CartPaypalNotEligible : CartPaypalState
}
