package com.landelin.repositories.payment.checkout.interfaces

import com.landelin.repositories.model.orderconfirmation.CartProductModel

/**
 * What submitting the checkout yields for the confirmation screens: the order's items (all of
 * them, or only the store-pickup ones).
 */
typealias CheckoutExecutorResult = List<CartProductModel>
