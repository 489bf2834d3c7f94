/*
 * Wraps the cart service so callers get a CartResponse or an AddToCartResult instead of raw API
 * outcomes, and keeps the datastore's cart item count in step with the server. getCart is the one
 * place the count is written from a full cart. Update and delete always end by reloading the cart
 * through refreshCartItemCount, whether or not the change succeeded. Failures and exceptions go to
 * the performance monitor through logFailure, each under an event name of its own. The two
 * observers only read the stored count back, so they show whatever the last write left there.
 */
package com.landelin.repositories.cart.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.landelin.core.R
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.AddToCartResult
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.cart.service.CartServices
import kotlinx.coroutines.flow.Flow

class CartRepositoryImpl(
    private val cartServices: CartServices,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val performanceMonitor: ApplicationPerformanceMonitor,
) : CartRepository {

    /**
     * Only Failure and Exception produce an event. Failure carries the status, error body and
     * message; Exception has no status or body and uses the throwable's message, falling back to
     * its localized message. Success and NoNetworkException return without reporting anything.
     */
    private fun logFailure(eventName: String, response: APIResponse<*>) {
        val event = when (response) {
            is APIResponse.Failure -> CustomPerformanceMonitorEvent.PerformanceEvent(
                "CartRepository", response.statusCode, response.errorBody.body, response.message
            )
            is APIResponse.Exception -> CustomPerformanceMonitorEvent.PerformanceEvent(
                "CartRepository", null, null, response.throwable.message ?: response.throwable.localizedMessage
            )
            else -> return
        }
        performanceMonitor.reportCustomEvent(eventName, event)
    }

    override suspend fun getCart(): CartResponse {
        return when (val response = cartServices.getCartItems()) {
            is APIResponse.Success -> {
                // A Success with no body still yields a CartResponse that carries the status. The
                // badge rule below gives: lines present with count 3 stores 3, lines present with
                // a null count stores 0, and no lines with count 5 stores 0.
                val cart = response.data ?: CartResponse(apiStatus = response.statusCode)
                // The badge follows the server's count; a cart without lines shows no badge.
                datastoreManager.setCartItemCount(if (cart.cartItemList.isNullOrEmpty()) 0 else cart.count ?: 0)
                cart
            }
            is APIResponse.NoNetworkException -> CartResponse()
            else -> {
                // A 400 is the server's answer for a shopper without a cart: not logged.
                if ((response as? APIResponse.Failure)?.statusCode != 400) logFailure("GetCartItemsFailed", response)
                // Failure and Exception both zero the stored count, including the unlogged 400.
                // NoNetworkException returns before this and leaves the stored count as it was.
                datastoreManager.setCartItemCount(0)
                // A Failure keeps its status code here; an Exception gives a null apiStatus.
                CartResponse(apiStatus = (response as? APIResponse.Failure)?.statusCode)
            }
        }
    }

    /**
     * Only Success touches the stored count. Each error branch returns an Error with a message the
     * caller can show.
     */
    override suspend fun addToCart(request: AddToCartRequest, pdpSeoUrl: String): AddToCartResult {
        return when (val response = cartServices.addToCart(request, pdpSeoUrl)) {
            is APIResponse.Success -> {
                val count = response.data?.count
                // When the add answer has a count, it is stored directly; otherwise a full cart
                // reload works it out.
                if (count != null) {
                    datastoreManager.setCartItemCount(count)
                } else {
                    refreshCartItemCount()
                }
                // The result reports 0 whenever the answer had no count, even if the reload just
                // stored a different number.
                AddToCartResult.Success(count ?: 0)
            }
            is APIResponse.Failure -> {
                logFailure("AddToCartFailed", response)
                // The server's message is preferred, and the generic internal-error text is the
                // fallback.
                AddToCartResult.Error(response.message ?: resourceProvider.getString(R.string.internal_error_message))
            }
            is APIResponse.Exception -> {
                logFailure("AddToCartFailed", response)
                AddToCartResult.Error(resourceProvider.getString(R.string.internal_error_message))
            }
            is APIResponse.NoNetworkException ->
                AddToCartResult.Error(resourceProvider.getString(R.string.network_error))
        }
    }

    /**
     * The service takes the quantity before the sku. The outcome is never returned to the caller,
     * and the cart is reloaded on success and on failure alike.
     */
    override suspend fun updateCart(skuId: String, quantity: Int) {
        val response = cartServices.updateItemQuantity(quantity, skuId)
        if (response !is APIResponse.Success) logFailure("UpdateItemQuantityFailed", response)
        refreshCartItemCount()
    }

    /**
     * This is the same pattern as updateCart: failures are logged, not thrown, and the reload then
     * resets the count from the server.
     */
    override suspend fun deleteProductFromCart(skuId: String) {
        val response = cartServices.removeItemFromCart(skuId)
        if (response !is APIResponse.Success) logFailure("RemoveItemFromCartFailed", response)
        refreshCartItemCount()
    }

    /**
     * The loaded cart is discarded; only the count that getCart stores has any effect.
     */
    override suspend fun refreshCart() {
        getCart()
    }

    override suspend fun refreshCartItemCount() {
        getCart()
    }

    /**
     * This is a Flow over the same stored value that getCartItemCountObservable exposes as
     * LiveData.
     */
    override fun observeCartItemCount(): Flow<Int> = datastoreManager.getCartItemCount()

    override fun getCartItemCountObservable(): LiveData<Int> = datastoreManager.getCartItemCount().asLiveData()
}
