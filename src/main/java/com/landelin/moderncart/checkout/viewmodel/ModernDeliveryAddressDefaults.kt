package com.landelin.moderncart.checkout.viewmodel

import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

/*
 * The delivery address the checkout came with (locked by it, so not editable here) is the
 * default one: the address sheet sends it with the default flag unless the shopper changes it.
 */

internal val DeliveryAddressState.FullDeliveryInformation.isDefault: Boolean get() = !isEditable

internal val DeliveryAddressState.PartialDeliveryInformation.isDefault: Boolean get() = !isEditable
