package com.landelin.reusuableui.nearbystore.model

import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum

/**
 * Pick-up availability of one SKU at the selected store: the quantity shown, how many nearby
 * stores also carry it and which delivery type applies.
 */
data class ProductInventoryData(
    val quantityAvailable: Int = 0,
    val nearByStoreCount: Int = 0,
    val availabilityType: AvailabilityTypeEnum = AvailabilityTypeEnum.NONE,
)
