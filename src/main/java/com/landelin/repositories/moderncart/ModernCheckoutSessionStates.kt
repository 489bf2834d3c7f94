package com.landelin.repositories.moderncart

import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel

/**
 * The id of the store the shopper picked for in-store pickup ("" or null while none is picked).
 */
typealias StoreState = String

/**
 * The gift options of the pickup order, as the checkout's gift tile shows them; null when the
 * order carries none.
 */
typealias PickupStoreState = GiftingCheckoutModel
