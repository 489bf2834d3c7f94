/*
 * Describes one delivery group of an order: its method name, location, shipping group, estimate
 * date, optional store and product lines, and View visibility flags for the store and
 * shipping-group rows.
 */
package com.landelin.repositories.model.orderconfirmation

import android.view.View
import androidx.annotation.Keep
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.model.storelocatormodel.StoreModel

@Keep
data class DeliveryMethodModel(
    var name: String?,
    var location: String?,
    var shippingGroup: String?,
    var estimateDate: String?,
    var store: StoreModel?,
    var storeVisibility: Int = View.GONE,
    var shippingGroupVisibility: Int = View.VISIBLE,
    var productList: List<CartProductModel>?
) {
    /**
     * Compares the name with the localized pickup-in-store string, ignoring case; a null name
     * never matches a non-null string.
     */
    fun isDeliveryMethodPickupInStore(resourceProvider: ResourceProvider): Boolean =
        name.equals(resourceProvider.getString(R.string.pickup_in_store_name), ignoreCase = true)
}
