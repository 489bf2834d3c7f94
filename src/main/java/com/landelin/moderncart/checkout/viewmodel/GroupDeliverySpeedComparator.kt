/*
 * Orders items by their groupNumber, casting each to DeliverySpeedModel whatever T is, so an item
 * of any other type throws ClassCastException.
 */
package com.landelin.moderncart.checkout.viewmodel

import com.landelin.cart.model.deliveryspeed.DeliverySpeedModel

import kotlin.comparisons.compareValues

class GroupDeliverySpeedComparator<T> : Comparator<T> {
    override fun compare(
        firstItem: T,
        secondItem: T,
    ): Int =
        compareValues(
            (firstItem as DeliverySpeedModel).groupNumber,
            (secondItem as DeliverySpeedModel).groupNumber,
        )
}
