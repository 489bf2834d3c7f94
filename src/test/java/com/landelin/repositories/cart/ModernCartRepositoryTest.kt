/*
 * Exercises the modern cart repository over a cart filled through the classic one. It covers
 * moving lines between store pick-up and same-day delivery, quantity limits set by store stock,
 * removing lines, and the cart's delivery estimate. Both repositories use the same cart service
 * and datastore within a graph, so lines added through one are read through the other.
 */
package com.landelin.repositories.cart

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.repositories.BackendRule
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.CartResponseStatus
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.moderncart.repository.ModernCartRepositoryImpl.EstimatedDeliveryDateCartState
import com.landelin.testing.TestApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ModernCartRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CartGraph(backend) }
    private val cart get() = graph.modernCart

    @After fun close() = graph.close()

    /**
     * Casts to CartAvailable, so an empty cart fails the test here; lines are keyed by sku.
     */
    private suspend fun lines() = (cart.getCartItems() as CartResponseStatus.CartAvailable).cartResponse.cartItemList!!.associateBy { it.sku }

    @Test
    fun linesChangeDeliveryMethodQuantityAndLeave() = runBlocking {
        // A shopper who never added anything gets EmptyCart, not an error.
        assertEquals(CartResponseStatus.EmptyCart, cart.getCartItems())
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        graph.cart.addToCart(AddToCartRequest.Product("60000585", 1, AddToCartDeliveryMethod.ShipToMe), "")

        // updateProductDeliveryMethod returns the reply body as text, and the pick-up store shows
        // in it.
        assertTrue(cart.updateProductDeliveryMethod("60000013", "1101", AvailabilityTypeEnum.BOPIS, "").contains("\"store\":\"1101\""))
        // Same-day delivery is given a zip and an empty store.
        assertTrue(cart.updateProductDeliveryMethod("60000585", "", AvailabilityTypeEnum.SDD, "15205").isNotEmpty())
        lines().let {
            assertEquals("BOPIS", it.getValue("60000013").procure?.mode)
            assertEquals("1101", it.getValue("60000013").procure?.store)
            assertEquals(true, it.getValue("60000585").isSameDayDelivery)
            assertEquals("15205", it.getValue("60000585").procure?.zipcode)
        }
        // a store that does not exist, and a zip too far from any store, are refused: the reply is empty
        assertEquals("", cart.updateProductDeliveryMethod("60000013", "9999", AvailabilityTypeEnum.BOPIS, ""))
        assertEquals("", cart.updateProductDeliveryMethod("60000585", "", AvailabilityTypeEnum.SDD, "99501"))
        // The refused change leaves the line at its earlier store.
        assertEquals("1101", lines().getValue("60000013").procure?.store)

        // store 1101 holds 4 of 60000013: 3 fit, 5 do not
        cart.updateItemQuantity(3, "60000013")
        // The refused change to 5 keeps the 3 set just before it.
        cart.updateItemQuantity(5, "60000013")
        assertEquals(3, lines().getValue("60000013").quantity)
        // The datastore's count is in units: 3 + 1 = 4.
        assertEquals(4, backend.datastore.getCartItemCount().first())

        // Removing a sku that is not in the cart answers false.
        assertFalse(cart.removeItemFromCart("99999999"))
        assertTrue(cart.removeItemFromCart("60000013"))
        assertEquals(setOf("60000585"), lines().keys)
    }

    @Test
    fun deliveryEstimatesForTheCartNeedTheFlagAndAZip() = runBlocking {
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        graph.cart.addToCart(AddToCartRequest.Product("60000585", 1, AddToCartDeliveryMethod.Bopis("1101")), "")
        // the cart screen keeps the id of the shopper's cart (the cart cookie the back end set)
        backend.datastore.saveCartId(backend.datastore.getCookiesMap().first()!!.getValue("DCSG-CART").substringAfter("="))
        // With the cart id saved but the cart flag off, the result is the no-estimate state.
        assertEquals(EstimatedDeliveryDateCartState.NoEstimatedDeliveryDate, cart.getEstimatedDeliveryDateForCart())

        // The show_in_cart flag and a saved zip are both set before the estimate is read again.
        FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to """{"estimated_delivery_date":{"show_in_cart":true}}"""))
        graph.deliveryZipcode.saveZipcode("15205")
        // The cast fails the test if either the flag or the zip did not reach the repository.
        val estimate = (cart.getEstimatedDeliveryDateForCart() as EstimatedDeliveryDateCartState.HasEstimatedDeliveryDate).eddData
        val bySku = estimate.skuEstimatedDeliveryInfos.associateBy { it.sku }
        // the shipped line has a window per ship mode; the pick-up line has none
        assertEquals(listOf("STD", "EXP", "ONE"), bySku.getValue("60000013").estimatedDeliveryInfos.map { it.serviceLevel })
        assertTrue(bySku.getValue("60000585").estimatedDeliveryInfos.isEmpty())
        // STD comes first in the list, so first() is the standard window.
        val standard = bySku.getValue("60000013").estimatedDeliveryInfos.first()
        // Dates are ISO strings; the window must end after it starts, and start after today.
        assertTrue(LocalDate.parse(standard.startDate) < LocalDate.parse(standard.endDate))
        assertTrue(LocalDate.parse(standard.startDate) > LocalDate.now())
    }
}
