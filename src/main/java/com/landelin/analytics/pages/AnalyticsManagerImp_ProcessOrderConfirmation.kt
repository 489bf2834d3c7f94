/*
 * Builds the page context for the order confirmation page and holds the fulfillment-detail helper
 * that the checkout builder also calls. Order-level fields are copied into the hit map when
 * present. Each line item becomes a product string that carries discount events and merchandising
 * entries, and tax and shipping are appended as extra pseudo-products after the items. A purchase
 * event is always added to pageController, and the page name is fixed.
 */
package com.landelin.analytics.pages

import com.landelin.analytics.AnalyticsManagerImp
import com.landelin.analytics.PullPair
import com.landelin.analytics.buildProductString
import com.landelin.analytics.buildProductStringWithDefaults
import com.landelin.analytics.pullArray
import com.landelin.analytics.pullBoolean
import com.landelin.analytics.pullDouble
import com.landelin.analytics.pullInt
import com.landelin.analytics.pullString
import com.landelin.analytics.constants.ContextVariableFormats.and
import com.landelin.analytics.constants.ContextVariableFormats.equals
import com.landelin.analytics.constants.ContextVariableTypes.evar
import com.landelin.analytics.constants.ContextVariableTypes.prop
import com.landelin.analytics.constants.buildVariableName

/**
 * Returns the merchandising entries for one line item: an optional store entry first, then exactly
 * one evar 51 entry naming the fulfillment type.
 */
internal fun AnalyticsManagerImp.buildFulfillmentDetails(
    fulfillment: String,
    store: PullPair<String, Boolean>
): MutableList<String> {
    val fulfillmentDetailStringArray = mutableListOf<String>()
    val lowerCaseFulfillmentMethod = fulfillment.lowercase()

    // Branch order matters. The case-insensitive bopis substring test is checked first, so
    // "BOPIS-Curbside" counts as pickup. The SAMEDAY test is exact and case-sensitive, so
    // "sameday" falls through to Ship to Customer, as does an empty method.
    val value = when {
        lowerCaseFulfillmentMethod.contains("bopis") -> {
            // Add selected fulfillment store to context variables
            val (rawStore, hasStore) = store
            // The store entry is added only for pickup, and only when the store was present in the
            // input.
            if (hasStore) {
                val storePart = buildVariableName(evar, 40, equals)
                fulfillmentDetailStringArray.add("$storePart$rawStore")
            }
            "In Store Pickup (BOPIS)"
        }

        fulfillment == "SAMEDAY" -> {
            "Same Day Fulfillment"
        }

        else -> {
            "Ship to Customer"
        }
    }

    // Set the merchandising property
    val merchandisingPart = buildVariableName(evar, 51, equals)
    fulfillmentDetailStringArray.add("$merchandisingPart$value")

    return fulfillmentDetailStringArray
}

/**
 * Here the CheckoutType value, not the login flag, fills evar 17, and the page name never varies.
 */
internal fun AnalyticsManagerImp.buildOrderConfirmationPageContext(inputData: Map<String, Any>): AnalyticsManagerImp.PageContextData {
    val (rawOrderID, hasRawOrderID) = pullString("OrderID", inputData)
    val (rawCartID, hasRawCartID) = pullString("CartID", inputData)
    val (rawProductArray, hasRawProducts) = pullArray("ProductArray", inputData)
    val (rawPaymentType, hasRawPaymentType) = pullString("PaymentType", inputData)
    val (rawIsGiftOrder, hasRawIsGiftOrder) = pullBoolean("GiftOrder", inputData)
    val (rawTaxTotal, hasRawTaxTotal) = pullDouble("TaxTotal", inputData)
    val (rawShippingTotal, hasRawShippingTotal) = pullDouble("ShippingTotal", inputData)
    val (rawDiscountTotal, hasRawDiscountTotal) = pullDouble("ShippingDiscountAmount", inputData)
    val (rawShippingMethod, hasRawShippingMethod) = pullArray("ShippingMethod", inputData)

    val hitMap = hashMapOf<String, Any>()
    
    // Page variables
    hitMap[buildVariableName(prop, 2, and)] = "Checkout"

    // Checkout Type
    val (rawCheckoutState, hasRawCheckoutState) = pullString("CheckoutType", inputData)
    if (hasRawCheckoutState) {
        hitMap[buildVariableName(evar, 17, and)] = rawCheckoutState
    }

    // OrderID
    if (hasRawOrderID) {
        hitMap[buildVariableName(evar, 16, and)] = rawOrderID
        hitMap[buildVariableName(prop, 16, and)] = rawOrderID
        // Joins the website property and the order ID with a colon, e.g. "site" and "A1" give
        // "site:A1".
        hitMap[buildVariableName(evar, 20, and)] = "$website:$rawOrderID"
        hitMap["&&purchaseID"] = rawOrderID
        hitMap["&&transactionID"] = rawOrderID
    }

    // Cart ID
    if (hasRawCartID) {
        hitMap[buildVariableName(evar, 13, and)] = rawCartID
    }

    // Payment Type
    if (hasRawPaymentType) {
        hitMap[buildVariableName(evar, 14, and)] = rawPaymentType
    }

    // Gift Order
    if (hasRawIsGiftOrder && rawIsGiftOrder == true) {
        pageController.addEvent("event221")
    }

    // Tip Amount
    val (rawTipAmount, hasRawTipAmount) = pullDouble("TipAmount", inputData)
    if (hasRawTipAmount) {
        hitMap[buildVariableName(evar, 123, and)] = rawTipAmount.toString()
    }

    var productArraySelect = mutableListOf<String>()
    if (hasRawProducts) {
        rawProductArray.forEach {
            val product = it as HashMap<String, Any>
            val (rawProductID, hasRawProductID) = pullString("ProductID", product)
            val (rawQuantity, hasRawQuantity) = pullInt("ProductQty", product)
            val (rawCurrentPricePerUnit, hasRawCurrentPricePerUnit) = pullDouble("CurrentPricePerUnit", product)
            val (rawFulfillmentMethod, _) = pullString("FulfillmentMethod", product)
            val fulfillmentStore = pullString("FulfillmentStore", product)
            val (rawSKU, hasRawSKU) = pullString("ProductSKU", product)
            val (itemDiscountPricePerUnit, hasItemDiscountPricePerUnit) = pullDouble("ItemDiscountPerUnit", product)
            val (orderDiscountPricePerUnit, hasOrderDiscountPricePerUnit) = pullDouble("DistributedOrderDiscountPerUnit", product)

            val brJoinArray = arrayListOf<String>()

            // Merchandising SKU
            if (hasRawSKU) {
                val skuPart = buildVariableName(evar, 61, equals)
                brJoinArray.add("$skuPart$rawSKU")
            }

            val eventValueArray = arrayListOf<String>()

            // Prepare Discounts
            if (hasRawQuantity) {
                if (hasItemDiscountPricePerUnit) {
                    val eventName = "event19"
                    val itemDiscount = (rawQuantity * itemDiscountPricePerUnit).formatAmount()
                    eventValueArray.add("$eventName=$itemDiscount")
                }
                if (hasOrderDiscountPricePerUnit) {
                    val eventName = "event13"
                    val orderPrice = (rawQuantity * orderDiscountPricePerUnit).formatAmount()
                    eventValueArray.add("$eventName=$orderPrice")
                }
            }

            // Fulfillment Details
            val fulfillmentDetailArray = buildFulfillmentDetails(rawFulfillmentMethod, fulfillmentStore)
            brJoinArray.addAll(fulfillmentDetailArray)

            // Build Product String
            if (hasRawProductID && hasRawQuantity && hasRawCurrentPricePerUnit) {
                val discount = if (hasOrderDiscountPricePerUnit) orderDiscountPricePerUnit else 0.0
                val itemDiscount = if (hasItemDiscountPricePerUnit) itemDiscountPricePerUnit else 0.0

                val currentPrice = rawCurrentPricePerUnit.toDouble() - (discount + itemDiscount)
                val revenuePerUnit = (rawQuantity * currentPrice).formatAmount()

                val productString = buildProductString(rawProductID, rawQuantity.toInt(), revenuePerUnit, eventValueArray, brJoinArray)
                productArraySelect.add(productString)
            }
        }
    }

    // Add purchase event
    pageController.addEvent("purchase")

    // Tax Total
    if (hasRawTaxTotal) {
        // Tax and shipping become their own product entries so their totals travel as
        // product-level events, appended after all line items.
        val taxProductArray = arrayListOf("event32=${rawTaxTotal}")
        val taxString = buildProductStringWithDefaults(ProductStringNames.Tax.value, events = taxProductArray)

        productArraySelect.add(taxString)
    }

    // Shipping Total
    if (hasRawShippingTotal) {
        val shippingProductArray = arrayListOf(
            "event8=${rawShippingTotal}",
            "event9=${rawDiscountTotal}",
        )
        val shippingString = buildProductStringWithDefaults(ProductStringNames.Shipping.value, events = shippingProductArray)

        productArraySelect.add(shippingString)
    }

    // Shipping Method
    if (hasRawShippingMethod) {
        // Joined with commas in input order, unlike the checkout page, which sorts and joins with
        // colons.
        val value = rawShippingMethod.joinToString(separator = ",")
        hitMap[buildVariableName(evar, 15, and)] = value
    }

    // Empty when there are no complete products and no tax or shipping totals.
    hitMap["&&products"] = productArraySelect.joinToString(separator = ",")

    return AnalyticsManagerImp.PageContextData("Checkout: Step5 - Final Purchase", hitMap)
}
