/*
 * Declares the Retrofit calls on the current cart. Every call takes its headers as a map, and item
 * calls put the sku into the path. Reading and adding are decoded into a CartResponse. Quantity,
 * removal and delivery-method changes return the raw ResponseBody, which the caller must read and
 * close.
 */
package com.landelin.repositories.cart.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.cart.dto.AddCartItemRequestDTO
import com.landelin.repositories.cart.dto.CartProcureRequestDTO
import com.landelin.repositories.cart.dto.UpdateCartItemQuantityRequestDTO
import com.landelin.repositories.cart.model.CartResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The shopper's cart, found by the cart cookie (DCSG-CART) or the bearer token. The calls that
 * change a line answer with the server's raw reply.
 */
interface CartEndpoints {

    /**
     * Reads the whole cart for whoever the headers identify.
     */
    @GET("api/v1/carts/current")
    suspend fun getCart(
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<CartResponse>

    /**
     * Adds one line. The answer is the updated cart, including its count.
     */
    @POST("api/v1/carts/current/items")
    suspend fun addItem(
        @HeaderMap headers: Map<String, String>,
        @Body request: AddCartItemRequestDTO,
    ): APIResponse<CartResponse>

    /**
     * Changes the quantity of an existing line, found by its sku.
     */
    @PATCH("api/v1/carts/current/items/{sku}")
    suspend fun updateItemQuantity(
        @Path("sku") sku: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: UpdateCartItemQuantityRequestDTO,
    ): APIResponse<ResponseBody>

    /**
     * Removes the line with this sku.
     */
    @DELETE("api/v1/carts/current/items/{sku}")
    suspend fun removeItem(
        @Path("sku") sku: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ResponseBody>

    /**
     * Sets how a line is fulfilled: shipped, picked up at a store, or same-day to a zip code.
     */
    @PUT("api/v1/carts/current/items/{sku}/procure")
    suspend fun updateItemProcure(
        @Path("sku") sku: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CartProcureRequestDTO,
    ): APIResponse<ResponseBody>
}
