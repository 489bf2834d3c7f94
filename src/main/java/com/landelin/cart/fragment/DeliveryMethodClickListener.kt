/*
 * Handles the delivery-method bottom sheet's buttons. Type 0 closes it, type 1 records analytics
 * and asks the view model to switch the cart item's fulfillment, and any other type opens store
 * selection for that item. The item's SKU comes from the sheet's nav arguments, and a missing SKU
 * is sent as an empty string.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum

class DeliveryMethodClickListener(
  private val fragment: DeliveryMethodBottomSheetFragment,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        fragment.dismiss()
      }

      1 -> {
        with(fragment) {
          with(viewModel) {
            val cartProductInfo = navArgs.cartProductInfo
            // Reading the view model's method once lets both when blocks smart-cast and see the
            // same value.
            val deliveryMethod = deliveryMethod
            with(analyticsManager) {
              // Bopis and Bopl both report BOPIS. Ship-to-me and any other value, including null,
              // report STH.
              trackEvent(
                "CartFulfillmentChanged",
                mapOf(
                  "NewFulfillmentMethod" to when (deliveryMethod) {
                    is AddToCartDeliveryMethod.Bopis,
                    is AddToCartDeliveryMethod.Bopl,
                    -> "BOPIS"
                    is AddToCartDeliveryMethod.SameDay -> "SAMEDAY"
                    else -> "STH"
                  },
                  "UpdateProductId" to cartProductInfo.eCode.orEmpty(),
                  "UpdateProductSku" to cartProductInfo.sku.orEmpty(),
                ),
              )
            }
            when (deliveryMethod) {
              is AddToCartDeliveryMethod.ShipToMe -> {
                changeDeliveryMethod(cartProductInfo.sku.orEmpty(), AvailabilityTypeEnum.STH)
              }

              is AddToCartDeliveryMethod.SameDay -> {
                changeDeliveryMethod(cartProductInfo.sku.orEmpty(), AvailabilityTypeEnum.SDD)
              }

              else -> {
                // Store-based methods use the availability type of the loaded store data. If none
                // is loaded, no change is requested.
                storeDeliveryData.value?.peekContent()?.availabilityType?.let {
                  changeDeliveryMethod(cartProductInfo.sku.orEmpty(), it)
                }
              }
            }
          }
        }
      }

      else -> {
        val sku = arrayOf(fragment.navArgs.cartProductInfo.sku.orEmpty())
        val storeId = fragment.selectedStoreId
        // Store selection is filtered to this one SKU and preselects the current store.
        fragment.navigateSafely(DeliveryMethodBottomSheetFragmentDirections.ActionFragmentDeliveryMethodToMyStore(
            skusForFilter = sku,
            selectedStoreId = storeId,
            includeCrossChannelStores = true,
            inShoppingJourney = true,
          ),
        )
      }
    }
  }
}
