/*
 * Builds the analytics page context for the checkout steps from a loosely typed input map. Each
 * field is read with a pull helper whose presence flag decides whether a variable is written, so a
 * missing input leaves its key out of the hit map. Line items become product strings, with
 * fulfillment details from buildFulfillmentDetails. The step name then picks which numbered events
 * go to pageController, and the page name is returned with the hit map.
 */
package com.landelin.analytics.pages

import com.landelin.analytics.AnalyticsManagerImp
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
import com.landelin.analytics.constants.evarName

/**
 * Any name other than "Checkout" or "CheckoutPayment" yields the Unknown label and adds no step
 * events, but the cart-ID checkout event is still added.
 */
internal fun AnalyticsManagerImp.buildCheckoutPageContext(
    name: String,
    inputData: Map<String, Any>
): AnalyticsManagerImp.PageContextData {
    val hitMap = hashMapOf<String, Any>()

    // Guest vs Registered customer
    val (rawIsLoggedIn, hasRawIsLoggedIn) = pullBoolean("LoggedIn", inputData)
    // Registered needs the flag to be both present and true; a missing flag and a false flag both
    // give Guest.
    val customerState = if (rawIsLoggedIn && hasRawIsLoggedIn) "Registered" else "Guest"
    hitMap[buildVariableName(evar, 17, and)] = customerState

    // Shipping Method
    val (rawShippingMethod, hasRawShippingMethod) = pullArray("ShippingMethod", inputData)
    if (hasRawShippingMethod) {
        // Values are stringified and sorted before joining, so the same set in any order gives one
        // value, e.g. ["Standard", "Express"] becomes "Express:Standard".
        val alphabetizedShippingMethod = rawShippingMethod
            .map { it.toString() }
            .sorted()
            .joinToString(":")

        hitMap[buildVariableName(evar, 15, and)] = alphabetizedShippingMethod
    }

    // Tip Amount
    val (rawTipAmount, hasRawTipAmount) = pullDouble("TipAmount", inputData)
    if (hasRawTipAmount) {
        hitMap[buildVariableName(evar, 123, and)] = rawTipAmount.toString()
    }

    // CartID
    val (rawCartID, hasRawCartID) = pullString("CartID", inputData)
    if (hasRawCartID) {
        hitMap[buildVariableName(evar, 13, and)] = rawCartID
        // Added whenever a cart ID is present, whatever the step name.
        pageController.addEvent("scCheckout:$rawCartID")
    }

    // Products
    val (rawProductArray, hasRawProducts) = pullArray("ProductArray", inputData)
    val productStringArray = mutableListOf<String>()
    if (hasRawProducts) {
        rawProductArray.forEach {
            // Each element must be a HashMap; any other element type throws ClassCastException and
            // aborts the whole build.
            val product = it as HashMap<String, Any>
            val (rawProductID, hasProductID) = pullString("ProductID", product)
            val (rawProductQty, hasProductQty) = pullInt("ProductQty", product)
            val (rawProductPrice, hasProductPrice) = pullDouble("CurrentPricePerUnit", product)
            val (rawProductSKU, hasProductSKU) = pullString("ProductSKU", product)
            val (rawDiscountPerUnit, hasDiscountPerUnit) = pullDouble("ShippingPaidPerUnit", product)
            // The method is read without its flag, while the store is passed as the whole pair so
            // buildFulfillmentDetails can check the store's presence itself.
            val (rawFulfillmentMethod, _) = pullString("FulfillmentMethod", product)
            val fulfillmentStore = pullString("FulfillmentStore", product)

            // Passed to the product string builder with no entries, because revenue travels as the
            // evar 99 context value instead.
            val productEventValues = arrayListOf<String>()
            val productContextValues = arrayListOf<String>()

            // Optional Product SKU
            if (hasProductSKU) {
                val productSKUPart = buildVariableName(evar, 61, equals)
                productContextValues.add("$productSKUPart$rawProductSKU")
            }

            // Optional Shipping Paid
            if (hasDiscountPerUnit) {
                val shippingPart = buildVariableName(evar, 98, equals)
                productContextValues.add("${shippingPart}${rawDiscountPerUnit.formatAmount()}")
            }

            // Required Info
            if (hasProductID && hasProductQty && hasProductPrice) {
                // Revenue is quantity times unit price, e.g. 2 units at 9.5 give 19.0 before
                // formatting.
                val productEventValue = (rawProductQty * rawProductPrice.toDouble()).formatAmount()

                // Fulfillment Details
                productContextValues.addAll(buildFulfillmentDetails(rawFulfillmentMethod, fulfillmentStore))

                // Quantity and revenue
                productContextValues.add("${evarName(10)}$rawProductQty")
                productContextValues.add("${evarName(99)}$productEventValue")

                val productString = buildProductStringWithDefaults(
                    rawProductID,
                    events = productEventValues,
                    evars = productContextValues
                )
                productStringArray.add(productString)
            }
        }
    }

    // Always written; with no complete products the value is an empty string.
    hitMap["&&products"] = productStringArray.joinToString(",")

    // Checkout adds event 79 valued with the cart ID plus events 87 and 89, and CheckoutPayment
    // adds 81 with the cart ID plus 91.
    val pageName = when (name) {
        "Checkout" -> {
            if (hasRawCartID) {
                pageController.addNumberedEventValue(79, rawCartID)
            }
            pageController.addNumberedEvent(87)
            pageController.addNumberedEvent(89)
            "Checkout: ${CheckoutSteps.Billing.label}"
        }

        "CheckoutPayment" -> {
            if (hasRawCartID) {
                pageController.addNumberedEventValue(81, rawCartID)
            }
            pageController.addNumberedEvent(91)
            "Checkout: ${CheckoutSteps.Payment.label}"
        }

        else -> "Checkout: ${CheckoutSteps.Unknown.label}"
    }

    hitMap[buildVariableName(prop, 2, and)] = "Checkout"

    return AnalyticsManagerImp.PageContextData(pageName, hitMap)
}
