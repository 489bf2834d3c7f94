package com.landelin.repositories.payment.checkout.interfaces

import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel

/**
 * What submitting the checkout yields for the confirmation screens: the order's items grouped by
 * delivery method (all groups, or only the store-pickup ones).
 */
typealias CheckoutExecutorResult = List<DeliveryMethodModel>
