/*
 * Tries to add the requested item to the cart and reports the outcome to the screen and to two
 * analytics channels. It reads the view model's loaded product, the latest inventory event and the
 * selected SKU. A success refreshes recommendations, posts an ItemAddedToCart effect and tracks a
 * commerce AddToCart event. An error posts its message as an effect. After either outcome, a
 * product map describing stock, quantity and fulfillment is sent as the "AddToCart" action.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.core.event.EventWrapper
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.extensions.parsePriceWithCommas
import com.landelin.core.extensions.stripDollar
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.AddToCartResult
import com.landelin.shop.utils.ProductDetailAnalyticsUtil

internal suspend fun ProductDetailsViewModel.runAddProductToCart(request: AddToCartRequest) {
    // Falls back to an empty string when no product has been loaded yet, so the repository call
    // still goes ahead.
    val pdpSeoUrl = productData.value?.pdpSeoUrl ?: ""
    val result = cartRepository.addToCart(request, pdpSeoUrl)

    if (result is AddToCartResult.Success) {
        // The recommendations are refreshed with the currently selected SKU and the view model's
        // favorite flag.
        productRecommendationRepository.refreshRecommendations(getSelectedSkuId(), isFavorite)
        val quantityAdded = request.quantity
        productDetailsEffect.postValue(EventWrapper(ProductDetailsEffect.ItemAddedToCart(quantityAdded)))
        val skuId = getSelectedSkuId()
        // The brand is stored as a description attribute of the product
        val brand = productData.value
            ?.descAttributes
            ?.find { it.identifier.equals("X_BRAND", ignoreCase = true) }
            ?.value
            .orEmpty()
        val title = productData.value?.title.orEmpty()
        // A missing total price becomes an empty string before it goes through stripDollar and
        // parsePriceWithCommas to give the commerce item's price.
        val price = getTotalPrice().orEmpty().stripDollar().parsePriceWithCommas()
        val commerceItem = CommerceItem(quantityAdded, price, skuId, title, brand)
        eventTrackingManager.trackEvent(GenericAnalyticEvent.AddToCartEvent(commerceItem))
    } else if (result is AddToCartResult.Error) {
        productDetailsEffect.postValue(EventWrapper(ProductDetailsEffect.ErrorAddingToCart(result.errorMessage)))
    }

    // This part runs whatever the result is, including results that are neither Success nor Error,
    // so the "AddToCart" action is tracked on every attempt, failed ones included.
    val skuId = getSelectedSkuId()
    val quantity = request.quantity
    val product = productData.value
    val deliveryMethod = request.deliveryMethod
    // This local shadows the view model's selectedStore property. It takes store info only from an
    // InventorySuccess inventory event and is null otherwise.
    val selectedStore = inventoryEvent.value?.content?.let {
        if (it is InventoryDetailsEffect.InventorySuccess) it.inventorySkuModel.availableStoreInfo else null
    }

    val productsAddedDictionaryData = HashMap<String, Any>()
    val productDictionaryData = HashMap<String, Any>()
    val quantityInStore = ProductDetailAnalyticsUtil.getAvailableQuantity(skuId, selectedStore)

    // With no loaded product, the map stays empty, but it is still wrapped and sent.
    product?.let {
        productDictionaryData["AvailableQTY"] = quantityInStore.toString()
        productDictionaryData["CartAdditionSource"] = "PDP"
        productDictionaryData["CurrentPricePerUnit"] = ""
        productDictionaryData["IsMainItem"] = ""
        productDictionaryData["ListPricePerUnit"] = ""
        // For example, 9 units in store gives true and 10 gives false.
        productDictionaryData["LowStockMessageShown"] = quantityInStore < 10
        productDictionaryData["ProductID"] = product.id
        productDictionaryData["ProductName"] = product.title.orEmpty()
        productDictionaryData["ProductQty"] = quantity.toString()
        productDictionaryData["ProductSKU"] = skuId
        var storeNumber = ""
        // Bopis and Bopl both report "BOPIS" and record their store number. SameDay and every
        // other method leave FulfillmentStore as an empty string.
        when (deliveryMethod) {
            is AddToCartDeliveryMethod.Bopis -> {
                storeNumber = deliveryMethod.storeNumber
                productDictionaryData["FulfillmentMethod"] = "BOPIS"
            }

            is AddToCartDeliveryMethod.Bopl -> {
                storeNumber = deliveryMethod.storeNumber
                productDictionaryData["FulfillmentMethod"] = "BOPIS"
            }

            is AddToCartDeliveryMethod.SameDay -> {
                productDictionaryData["FulfillmentMethod"] = "SAMEDAY"
            }

            else -> {
                productDictionaryData["FulfillmentMethod"] = "STH"
            }
        }
        productDictionaryData["FulfillmentStore"] = storeNumber
    }

    // The single product map goes inside a one-element array under the ProductsAddedToCart key.
    productsAddedDictionaryData["ProductsAddedToCart"] = arrayOf(productDictionaryData)

    analyticsManager.trackActionWithData("AddToCart", productsAddedDictionaryData)
}
