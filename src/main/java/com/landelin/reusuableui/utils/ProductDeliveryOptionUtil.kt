/*
 * Turns inventory and delivery state into values for the UI. buildInventoryData picks an
 * availability type and quantity for one SKU at one store. getDeliveryMessage turns that result
 * into display text. toButtonState maps a delivery state to hide, disable and selected flags for a
 * button.
 */
package com.landelin.reusuableui.utils

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.inventory.model.InventorySkuModel
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.reusuableui.R
import com.landelin.reusuableui.nearbystore.model.DeliveryButtonState
import com.landelin.reusuableui.nearbystore.model.ProductInventoryData

class ProductDeliveryOptionUtil{
    companion object {
        fun toButtonState(deliveryButtonState: DeliveryStateEnum): DeliveryButtonState {
            return  when (deliveryButtonState){

                // A hidden button is also marked disabled.
                DeliveryStateEnum.HIDDEN-> DeliveryButtonState(shouldHide = true, shouldDisable = true)

                DeliveryStateEnum.DISABLED -> DeliveryButtonState(shouldHide = false, shouldDisable = true)

                DeliveryStateEnum.VISIBLE -> DeliveryButtonState(shouldHide = false, shouldDisable = false)

                // SELECTED and UNSELECTED both leave the button visible and enabled and differ
                // only in isSelected.
                DeliveryStateEnum.SELECTED -> DeliveryButtonState(shouldHide = false, shouldDisable = false, isSelected = true)

                DeliveryStateEnum.UNSELECTED -> DeliveryButtonState(shouldHide = false, shouldDisable = false, isSelected = false)
            }
        }
        // Message shown for the delivery option of the given inventory data
        fun getDeliveryMessage(
            deliveryData: ProductInventoryData, resourceProvider: ResourceProvider
        ): String {
            // OUT_OF_STOCK, NONE and BOPL get a fixed string whatever the quantity. Other types
            // are worded by quantity.
            return when (deliveryData.availabilityType) {
                AvailabilityTypeEnum.OUT_OF_STOCK -> resourceProvider.getString(com.landelin.repositories.R.string.out_of_stock_uppercase)
                AvailabilityTypeEnum.NONE -> resourceProvider.getString(com.landelin.repositories.R.string.store_unavailable)
                AvailabilityTypeEnum.BOPL -> resourceProvider.getString(com.landelin.repositories.R.string.bopl_message)

                else -> when {
                    deliveryData.quantityAvailable == 0 -> ""
                    // For example, 3 gives the formatted low-stock text with 3, 7 gives the
                    // in-stock text, and 12 falls through to the checks below.
                    deliveryData.quantityAvailable in 1..4 -> resourceProvider.getFormattedString(R.string.delivery_part_less_quantity, deliveryData.quantityAvailable)
                    deliveryData.quantityAvailable in 5..9 -> resourceProvider.getString(R.string.delivery_in_stock)
    
                    // Reached only when the quantity is outside 0 to 9, so a BOPIS result with 10
                    // or more units and no nearby stores gets this message. Anything else gets an
                    // empty string.
                    deliveryData.availabilityType == AvailabilityTypeEnum.BOPIS && deliveryData.nearByStoreCount == 0 -> resourceProvider.getString(R.string.bopis_except_message)
                    else -> ""
                }
            }
        }
    
        fun buildInventoryData(
            skuId: String,
            location: String?,
            nearbyStoresCount : Int,
            inventoryModel: InventorySkuModel?
        ): ProductInventoryData {
    
            // Takes the first entry matching both location and skuId. A null model, a null list or
            // no match leaves this null, and both quantities then count as 0.
            val storeQuantity = inventoryModel?.availableStoreInfo
                ?.firstOrNull { it.location == location && it.skuId == skuId }
    
            // Missing or non-numeric quantity strings count as 0.
            val inStoreQuantity = storeQuantity?.inStoreAvailabilityQuantity?.toIntOrNull() ?: 0
    
            val boplAvailabilityQuantity = storeQuantity?.boplQuantity?.toIntOrNull() ?: 0
            val isBoplEligible = boplAvailabilityQuantity > 0
            val isStoreAvailable = inStoreQuantity > 0
            val hasNearbyStores = nearbyStoresCount > 0
    
            // Determine availability type
            return when {
                // BOPL applies only when there is no in-store stock. In-store 0 with BOPL 3 gives
                // BOPL with 3, while in-store 2 with BOPL 5 gives BOPIS with 2.
                !isStoreAvailable && isBoplEligible -> ProductInventoryData(
                    quantityAvailable = boplAvailabilityQuantity,
                    nearByStoreCount = nearbyStoresCount,
                    availabilityType = AvailabilityTypeEnum.BOPL,
                )
    
                isStoreAvailable -> ProductInventoryData(
                    quantityAvailable = inStoreQuantity,
                    nearByStoreCount = nearbyStoresCount,
                    availabilityType = AvailabilityTypeEnum.BOPIS,
                )
    
                hasNearbyStores && inStoreQuantity > 10 -> ProductInventoryData(
                    quantityAvailable = inStoreQuantity,
                    nearByStoreCount = nearbyStoresCount,
                    availabilityType = AvailabilityTypeEnum.IN_STORE_ONLY,
                )
    
                else -> ProductInventoryData(
                    quantityAvailable = inStoreQuantity,
                    nearByStoreCount = nearbyStoresCount,
                    availabilityType = AvailabilityTypeEnum.NONE,
                )
            }
        }
    
    }

}
