package com.landelin.repositories.checkout.model.domain

/**
 * Result of changing an address or payment on the checkout, as the checkout sheets act on it.
 */
sealed class CheckoutAddressChangeState {
    /**
     * The change was saved. [navigateBack] tells the modern checkout whether the address flow is
     * complete; the companion is the plain success the other sheets post.
     */
    open class Success(val navigateBack: Boolean = true) : CheckoutAddressChangeState() {
        companion object : Success()
    }
    data class ShowErrorMessage(val message: String) : CheckoutAddressChangeState()

    /** An item can't be shipped to the address; [message] names the restriction. */
    data class ShowShippingRestrictionsMessage(val message: String) : CheckoutAddressChangeState()

    /** The checkout expired: back to the cart without telling the shopper. */
    object ReturnToCartNoDialog : CheckoutAddressChangeState()

    /** The checkout expired: back to the cart after showing [message]. */
    data class ReturnToCartWithDialog(val message: String) : CheckoutAddressChangeState()
}
