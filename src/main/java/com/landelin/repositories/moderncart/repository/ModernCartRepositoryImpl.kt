/*
 * Wraps the cart, delivery-method and delivery-date service calls and turns each APIResponse into
 * a plain result: a string, a boolean, nothing, or a CartResponseStatus. Failed outcomes are
 * reported to the performance monitor, tagged "CartRepository". The cart item count kept in
 * DatastoreManager is the shared state: getCartItems resets it to 0 on most failures and on empty
 * carts, and sets it from the response count otherwise. Delivery dates are fetched only when a
 * feature flag is on and a zipcode can be found. A Base64 cart string read from the datastore is
 * scanned with regular expressions to total quantities or list SKUs.
 */
package com.landelin.repositories.moderncart.repository

import android.util.Base64

import com.landelin.core.extensions.orZero
import com.landelin.core.location.LastKnownZipcode
import com.landelin.core.location.LocationTranslator
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.cart.model.CartResponseStatus
import com.landelin.repositories.cart.model.EstimatedDeliveryDateModel
import com.landelin.repositories.cart.model.EstimatedDeliveryInfo
import com.landelin.repositories.cart.model.SkuEstimatedDeliveryInfo
import com.landelin.repositories.cart.service.CartServices
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.google.gson.Gson

import kotlinx.coroutines.flow.firstOrNull

/**
 * Holds no mutable fields of its own; every piece of state it changes lives behind
 * datastoreManager, so instances can share one datastore.
 */
class ModernCartRepositoryImpl(
    private val cartServices: CartServices,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val modernEstimatedDeliveryDateService: ModernEstimateDeliveryDateService,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val locationTranslator: LocationTranslator
) : ModernCartRepository {


    /**
     * PerformanceEvent takes the response before the message, so the named arguments from callers
     * are reordered here; swapping them would put response bodies in the message slot.
     */
    private fun logPerformanceEvent(
        eventName: String,
        statusCode: Int? = null,
        message: String? = null,
        response: String? = null
    ) {
        performanceMonitor.reportCustomEvent(
            eventName,
            CustomPerformanceMonitorEvent.PerformanceEvent(
                "CartRepository",
                statusCode,
                response,
                message
            )
        )
    }


    override suspend fun updateProductDeliveryMethod(
        sku: String,
        storeId: String,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String
    ): String {
        val apiResponse = cartServices.updateProductDeliveryMethod(
            sku,
            storeId,
            availabilityType,
            zipcode
        )
        // Every outcome other than Success, including failures and no network, collapses to an
        // empty string, as does a Success with null data, so callers cannot tell a failure from an
        // empty body.
        return (apiResponse as? APIResponse.Success)?.data ?: ""
    }

    /**
     * Returns true only for a Success carrying status 200; the else branch covers the no-network
     * case, which returns false without logging.
     */
    override suspend fun removeItemFromCart(sku: String): Boolean {
        val apiResponse = cartServices.removeItemFromCart(sku)
        return when (apiResponse) {
            is APIResponse.Failure -> {
                logPerformanceEvent(
                    eventName = "RemoveItemFromCartFailed",
                    statusCode = apiResponse.statusCode,
                    message = apiResponse.message,
                    response = null
                )
                return false
            }
            is APIResponse.Success -> {
                val status = apiResponse.statusCode
                // A Success wrapper can still carry a non-200 status; for example 204 is treated
                // as a failure and logged with the response body.
                if (status != 200) {
                    logPerformanceEvent(
                        eventName = "RemoveItemFromCartFailed",
                        statusCode = status,
                        message = null,
                        response = apiResponse.data
                    )
                    false
                } else {
                    true
                }
            }
            is APIResponse.Exception -> {
                logPerformanceEvent(
                    eventName = "RemoveItemFromCartFailed",
                    message = apiResponse.throwable.message
                        ?: apiResponse.throwable.localizedMessage,
                    response = null,
                    statusCode = null
                )
                return false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns nothing, so failures show up only in performance events; the when is exhaustive and
     * the no-network case does nothing.
     */
    override suspend fun updateItemQuantity(quantity: Int, sku: String) {
        val apiResponse = cartServices.updateItemQuantity(
            quantity,
            sku
        )
        when (apiResponse) {
            is APIResponse.Failure -> {
                logPerformanceEvent(
                    eventName = "UpdateItemQuantityFailed",
                    statusCode = apiResponse.statusCode,
                    message = apiResponse.message,
                    response = null
                )
            }
            is APIResponse.Success -> {
                val status = apiResponse.statusCode
                if (status != 200) {
                    logPerformanceEvent(
                        eventName = "UpdateItemQuantityFailed",
                        statusCode = status,
                        message = null,
                        response = apiResponse.data
                    )
                }
            }
            is APIResponse.Exception -> {
                logPerformanceEvent(
                    eventName = "UpdateItemQuantityFailed",
                    message = apiResponse.throwable.message
                        ?: apiResponse.throwable.localizedMessage,
                    response = null,
                    statusCode = null
                )
            }
            is APIResponse.NoNetworkException -> Unit
        }
    }


    /**
     * The stored cart count is reset on Failure and Exception but left untouched on
     * NoNetworkException, so an offline check keeps the last known count.
     */
    override suspend fun getCartItems(): CartResponseStatus {
        val response = cartServices.getCartItems()
        return when (response) {
            is APIResponse.Success -> {
                handleCartSuccessResponse(
                    response.data,
                    response.statusCode
                )
            }
            is APIResponse.Failure -> {
                saveCartItemCount(0)
                // A 400 is read as an empty cart and is not logged; any other failing status is
                // logged and reported as ApiError.
                if (response.statusCode == 400) {
                    CartResponseStatus.EmptyCart
                } else {
                    logPerformanceEvent(
                        eventName = "GetCartItemsFailed",
                        statusCode = response.statusCode,
                        message = response.message,
                        response = null
                    )
                    CartResponseStatus.ApiError
                }
            }
            is APIResponse.NoNetworkException -> {
                CartResponseStatus.NetWorkError
            }
            is APIResponse.Exception -> {
                saveCartItemCount(0)
                logPerformanceEvent(
                    eventName = "GetCartItemsFailed", message =
                    response.throwable.message ?: response.throwable.localizedMessage, response = null
                )
                CartResponseStatus.ApiError
            }

        }
    }

    override suspend fun getEstimatedDeliveryDateForCart(): EstimatedDeliveryDateCartState {
        if (!featureFlagRepository.isCartEstimatedDeliveryDateEnabled()) {
            return EstimatedDeliveryDateCartState.NoEstimatedDeliveryDate
        }

        // Prefer the saved delivery zipcode, fall back to the last known location
        val zipcode = deliveryZipcodeRepository.getZipcodeFlow().firstOrNull() ?: ""
        // An empty or missing saved zipcode falls through to the last known location; if that is
        // Unknown the zip stays empty and no request is made.
        val zip = zipcode.takeIf { it.isNotEmpty() } ?: when (val lastKnown = locationTranslator.getLastKnownZipCode()) {
            is LastKnownZipcode.Known -> lastKnown.zipcode
            LastKnownZipcode.Unknown -> ""
        }

        if (zip.isEmpty()) return EstimatedDeliveryDateCartState.NoEstimatedDeliveryDate

        val apiResponse = modernEstimatedDeliveryDateService.getEstimatedDeliveryDates(zip)
        // Anything but a Success with a non-empty SKU list ends in NoEstimatedDeliveryDate.
        if (apiResponse is APIResponse.Success) {
            val data = apiResponse.data
            if (!data?.skuEstimatedDeliveryList.isNullOrEmpty()) {
                // SKU entries whose delivery list is null are dropped and null strings become
                // empty, so if every entry is dropped the result is still HasEstimatedDeliveryDate
                // with an empty list.
                val skuInfos = (data?.skuEstimatedDeliveryList ?: emptyList())
                    .mapNotNull { dto ->
                        dto.estimatedDeliveryList?.let { deliveryInfos ->
                            SkuEstimatedDeliveryInfo(
                                dto.sku ?: "",
                                deliveryInfos.map { info ->
                                    EstimatedDeliveryInfo(
                                        info.eddServiceLevel ?: "",
                                        info.shippingModeServiceLevel ?: "",
                                        info.promiseStartEddDate ?: "",
                                        info.promiseEndEddDate ?: ""
                                    )
                                }
                            )
                        }
                    }

                val model = EstimatedDeliveryDateModel(skuInfos)
                return EstimatedDeliveryDateCartState.HasEstimatedDeliveryDate(model)
            }
        }

        return EstimatedDeliveryDateCartState.NoEstimatedDeliveryDate
    }

    /**
     * Called only for a Success response, which can still carry a null body or a non-200 status.
     */
    private suspend fun handleCartSuccessResponse(
        data: CartResponse?,
        statusCode: Int
    ): CartResponseStatus {
        // Gson serialises a null body as the text "null", so the logged response is never missing
        // in this branch.
        if (data == null || statusCode != 200) {
            logPerformanceEvent(
                eventName = "GetCartItemsFailed",
                statusCode = statusCode,
                message = null,
                response = Gson().toJson(data)
            )
            saveCartItemCount(0)
            return CartResponseStatus.EmptyCart
        }
        // An empty item list with server messaging yields ErrorMessage instead of EmptyCart;
        // either way the stored count drops to 0.
        return if (data.cartItemList.isNullOrEmpty()) {
            saveCartItemCount(0)
            if (data.messaging.isNullOrEmpty()) CartResponseStatus.EmptyCart else CartResponseStatus.ErrorMessage(
                data.messaging
            )
        } else {
            // The stored count comes from the response's count field, not from the size of
            // cartItemList.
            saveCartItemCount(orZero(data.count))
            CartResponseStatus.CartAvailable(data)
        }
    }

    /**
     * Overwrites the stored count; it does not add to it.
     */
    private suspend fun saveCartItemCount(count: Int) {
        datastoreManager.setCartItemCount(count)
    }

    /**
     * Reads the first value the count flow emits, or 0 if there is none, then adds; a stored 3
     * plus a count of 2 writes 5.
     */
    private suspend fun incrementCartItemCount(count: Int) {
        val current = datastoreManager.getCartItemCount().firstOrNull() ?: 0
        datastoreManager.setCartItemCount(current + count)
    }

    override suspend fun getUpdatedCartQuantity(): Int {
        // Sums the quantities of the SKUs in the Base64-encoded stored cart; a missing quantity counts as 1
        return try {
            val rawData = datastoreManager.readString("DCSG-CART")
            var totalSkus: Int? = null

            // A missing stored value leaves totalSkus null, which goes to orZero.
            if (rawData != null) {
                var sum = 0
                val decodedString = String(Base64.decode(rawData, Base64.DEFAULT))
                // Group 1 captures the SKU, and group 3 captures the quantity digits only when
                // ,"qty": directly follows the SKU with no space. For example,
                // {"sku":"A","qty":2},{"sku":"B"} gives 2 + 1 = 3.
                val regex = """"sku":"([^"]+)"(,"qty":([0-9]+))?""".toRegex()
                val matches = regex.findAll(decodedString)

                for (match in matches) {
                    // When the optional group did not match, groupValues holds an empty string
                    // here, not null; toIntOrNull then yields null and the quantity defaults to 1.
                    val qtyStr = match.groupValues.getOrNull(3)
                    val qty = qtyStr?.toIntOrNull() ?: 1
                    sum += qty
                }
                totalSkus = sum
            }
            orZero(totalSkus)
        } catch (_: Throwable) {
            // Malformed Base64 or any other error during the scan takes the same path as a missing
            // stored cart.
            orZero(null)
        }
    }

    /**
     * Returns null when nothing is stored or decoding fails, but an empty list when the data
     * decodes and holds no SKU; duplicate SKUs are kept in the order they appear.
     */
    override suspend fun getCartSkus(): List<String>? {
        return try {
            val rawData = datastoreManager.readString("DCSG-CART")
            if (rawData != null) {
                val decodedString = String(Base64.decode(rawData, Base64.DEFAULT))
                val regex = """"sku":"([^"]+)"""".toRegex()
                val matches = regex.findAll(decodedString)
                matches.mapNotNull { it.groupValues.getOrNull(1) }.toList()
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }
    }

    companion object {

    }

    /**
     * Holds the two outcomes of getEstimatedDeliveryDateForCart; only the HasEstimatedDeliveryDate
     * case carries a model.
     */
    sealed interface EstimatedDeliveryDateCartState {
        data class HasEstimatedDeliveryDate(val eddData: EstimatedDeliveryDateModel) :
            EstimatedDeliveryDateCartState

        object NoEstimatedDeliveryDate : EstimatedDeliveryDateCartState
    }

}
