/*
 * Flattens a checkout response into a string-keyed map for analytics tracking. When the order or a
 * nested field is null, each value falls back to an empty string, an empty list, or the result of
 * toString or toPriceString. Item-level entries and the item price sum come from ModernCartUtil,
 * and the e-mail address is passed through hashed before it is stored.
 */
package com.landelin.moderncart.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.landelin.core.extensions.hashed
import com.landelin.core.extensions.toPriceString
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel

@StabilityInferred(parameters = 0)
class ModernCartAnalyticsUtil {

  /**
   * Page type passed to ModernCartUtil.buildItemAnalytics; the checkout map passes NONE.
   */
  enum class TrackStatePageType {
    ORDER_CONFIRMATION,
    NONE,
  }

  companion object {
    /**
     * checkout analytics
     * track the items bought and overall order summary
     */
    fun buildCheckoutAnalytics(orderData: ModernCheckoutResponseModel?, loyaltyId: String?) : Map<String, Any> {
        // default state for none or error state
        val defaultPageType = TrackStatePageType.NONE

      // Null handling differs by key. orderId falls back to an empty string, while toString on a
      // null subtotal or discount gives the text "null". ShippingMethod holds one possibly-null
      // entry per selected group, or an empty list when there is no shipping data. The e-mail
      // comes from the shipping-billing address first, then the billing address, then an empty
      // string, before hashing.
      return mapOf(
        "ErrorID" to "",
        "ErrorMessage" to "",
        // cart response id is the same order id
        "CartID" to (orderData?.orderId ?: ""),
        "MerchandiseSubtotal" to (orderData?.pricing?.totalUnit.toString()),
        "OrderID" to (orderData?.orderId ?: ""),
        "OrderTotal" to orderData?.pricing?.total.toPriceString(),
        "PageType" to "Checkout",
        "ProductArray" to (ModernCartUtil.buildItemAnalytics(orderData,defaultPageType)),
        "ShippingMethod" to (orderData?.shipping?.let { ship ->
          ship.selected.groups?.map { group ->
            group.mode?.shipMethod
          }
        } ?: arrayListOf()),
        "ShippingDiscountAmount" to (ModernCartUtil.sumItemPrices(
          cartItem = orderData?.cart?.items ?: arrayListOf(),
        )),
        "ShippingTotal" to (orderData?.pricing?.totalShipping.toPriceString()),
        "TaxTotal" to (orderData?.pricing?.totalTax.toPriceString()),
        "TotalOrderDiscount" to orderData?.pricing?.totalDiscounts.toString(),
        "UserID" to (orderData?.shopper?.identityId ?: ""),
        "LoyaltyID" to (loyaltyId ?: ""),
        "HashedEmail" to (orderData?.addresses?.shippingBillingAddress?.email
          ?: orderData?.addresses?.billingAddress?.email ?: "").hashed(),
        "TipAmount" to (orderData?.tip?.tipAmount ?: ""),
      )
    }
  }
}
