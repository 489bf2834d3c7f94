/*
 * Turns a product, the selected store and its availability entries into a flat map of string keys,
 * and gives the in-store quantity of a single sku. The object holds no state, so calls need no
 * order. In both functions, a quantity that does not parse as a whole number counts as 0.
 */
package com.landelin.shop.utils

import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.inventory.model.AvailableStoreInfo
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.pdp.model.ProductDataModel

/**
 * Builds the analytics data the product detail page sends with its "PDP" state and with add to cart.
 */
object ProductDetailAnalyticsUtil {

    /** In-store quantity of the sku in the availability entries of the selected store; 0 when none. */
    fun getAvailableQuantity(skuId: String?, availableStoreInfo: List<AvailableStoreInfo>?): Int =
        availableStoreInfo.orEmpty().firstOrNull { it.skuId == skuId }
            ?.inStoreAvailabilityQuantity?.toIntOrNull() ?: 0

    /**
     * Each key is put on every call, and null text inputs become empty strings.
     */
    fun getPdpStateAnalyticsData(
        datastoreManager: DatastoreManager,
        resourceProvider: ResourceProvider,
        product: ProductDataModel,
        isUserLoggedIn: Boolean,
        trackingItems: List<Any?>?,
        selectedStore: StoreModel?,
        availableStoreInfo: List<AvailableStoreInfo>?,
        productAttributes: String,
        trackingSource: String?,
        isReservation: Boolean,
        isNikeExclusive: Boolean,
        analyticsTrackingFlag: Boolean,
    ): Map<String, Any> {
        val data = HashMap<String, Any>()
        val skuIds = product.skus.orEmpty().map { it.id }
        data["ECODE"] = product.id
        data["ProductName"] = product.title.orEmpty()
        data["ProductAttributes"] = productAttributes
        data["ProductPrice"] = ProductDetailUtil.getPriceDisplay(product, null).first
        data["LoginStatus"] = if (isUserLoggedIn) "Logged In" else "Guest"
        data["SelectedStore"] = selectedStore?.storeId.orEmpty()
        data["SelectedStoreName"] = selectedStore?.name.orEmpty()
        // Unlike getAvailableQuantity, this sums the entries of every sku of the product. For
        // example, an entry for one product sku with "3", another with "x" and an entry for a sku
        // of a different product with "5" give "3".
        data["AvailableQTY"] = availableStoreInfo.orEmpty().filter { it.skuId in skuIds }
            .sumOf { it.inStoreAvailabilityQuantity?.toIntOrNull() ?: 0 }.toString()
        data["InStoreAvailable"] = product.isInstoreAvailable
        data["OutOfStock"] = product.isProductOutOfStock
        data["PageType"] = if (isReservation) "Reservation PDP" else "PDP"
        data["NikeExclusive"] = isNikeExclusive
        data["TrackingSource"] = trackingSource.orEmpty()
        // Nulls are dropped before joining, so [12, null, "a"] gives "12,a", and a null or empty
        // list gives an empty string.
        data["TrackingItems"] = trackingItems.orEmpty().filterNotNull().joinToString(",")
        data["TrackingFlag"] = analyticsTrackingFlag
        return data
    }
}
