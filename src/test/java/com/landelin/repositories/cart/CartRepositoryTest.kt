/*
 * Exercises the classic cart repository against the rule's back end: adding lines for shipping or
 * store pick-up, reading them back, changing quantity and delivery method, and deleting them,
 * while checking the badge count kept alongside. Each test gets a fresh back end from the rule and
 * a graph built on first use and closed after the test, so no cart carries over between tests.
 */
package com.landelin.repositories.cart

import com.landelin.repositories.BackendRule
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.AddToCartResult
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.testing.TestApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CartRepositoryTest {
    /**
     * A JUnit rule, so each test method gets its own back end.
     */
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CartGraph(backend) }
    private val cart get() = graph.cart

    /**
     * Runs even when a test fails, cancelling the scope and closing the database.
     */
    @After fun close() = graph.close()

    @Test
    fun addChangeAndDeleteLinesKeepTheBadgeCount() = runBlocking {
        // a new shopper has no cart yet: the back end answers 400 and the badge shows nothing
        assertEquals(400, cart.getCart().apiStatus)
        // observeCartItemCount is read once with first(); it counts units, not lines.
        assertEquals(0, cart.observeCartItemCount().first())

        // Success carries the cart's unit count after the add: 2 units of the first sku.
        assertEquals(AddToCartResult.Success(2), cart.addToCart(AddToCartRequest.Product("60000013", 2, AddToCartDeliveryMethod.ShipToMe), ""))
        // One more unit, for store pick-up at 1101, brings the count to 2 + 1 = 3.
        assertEquals(AddToCartResult.Success(3), cart.addToCart(AddToCartRequest.Product("60000585", 1, AddToCartDeliveryMethod.Bopis("1101")), ""))
        val lines = cart.getCart().cartItemList!!.associateBy { it.sku }
        assertEquals(2, lines.getValue("60000013").quantity)
        // The ship-to-me add is stored with mode SHIP, and the pick-up add with mode BOPIS and its
        // store.
        assertEquals("SHIP", lines.getValue("60000013").procure?.mode)
        assertEquals("TaylorMade Qi10 Driver", lines.getValue("60000013").name)
        assertEquals("1101", lines.getValue("60000585").procure?.store)
        assertEquals("BOPIS", lines.getValue("60000585").procure?.mode)
        assertEquals(3, cart.observeCartItemCount().first())

        cart.updateCart("60000013", 5)
        assertEquals(5, cart.getCart().cartItemList!!.first { it.sku == "60000013" }.quantity)
        // The count follows the new quantity: 5 + 1 = 6.
        assertEquals(6, cart.observeCartItemCount().first())

        cart.deleteProductFromCart("60000013")
        cart.deleteProductFromCart("60000585")
        val empty = cart.getCart()
        // Once lines have been added and then removed, the reply is 200 with no lines, unlike the
        // 400 for a shopper with no cart.
        assertEquals(200, empty.apiStatus)
        assertTrue(empty.cartItemList.isNullOrEmpty())
        assertEquals(0, cart.observeCartItemCount().first())
    }

    @Test
    fun refusedChangesLeaveTheCartAsItWas() = runBlocking {
        // A refused add comes back as Error with the back end's message and leaves the cart
        // untouched.
        assertEquals(AddToCartResult.Error("Unknown sku 99999999"), cart.addToCart(AddToCartRequest.Product("99999999", 1, AddToCartDeliveryMethod.ShipToMe), ""))
        // 60000026 has 3 online, and store 1101 holds none of 60000039
        assertEquals(AddToCartResult.Error("Only 3 left of sku 60000026"), cart.addToCart(AddToCartRequest.Product("60000026", 4, AddToCartDeliveryMethod.ShipToMe), ""))
        assertEquals(AddToCartResult.Error("Only 0 left of sku 60000039"), cart.addToCart(AddToCartRequest.Product("60000039", 1, AddToCartDeliveryMethod.Bopis("1101")), ""))
        // Success(1) shows that none of the refused adds left anything in the cart.
        assertEquals(AddToCartResult.Success(1), cart.addToCart(AddToCartRequest.Product("60000026", 1, AddToCartDeliveryMethod.ShipToMe), ""))

        // A quantity above the 3 available and a delete of a sku not in the cart are both refused,
        // so the line stays at 1.
        cart.updateCart("60000026", 9)
        cart.deleteProductFromCart("60000013")
        val line = cart.getCart().cartItemList!!.single()
        assertEquals("60000026", line.sku)
        assertEquals(1, line.quantity)
        assertEquals(1, cart.observeCartItemCount().first())
        // The line is shipped, so it carries no store.
        assertNull(line.procure?.store)
    }

    @Test
    fun deliveryMethodSheetMovesALine() = runBlocking {
        cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        // setDeliveryMethod answers with the string "true" or "false", not a Boolean.
        val delivery = graph.deliveryMethod
        assertEquals("true", delivery.setDeliveryMethod("60000013", "1101", AvailabilityTypeEnum.BOPIS, null))
        cart.getCart().cartItemList!!.single().procure!!.let { assertEquals("BOPIS" to "1101", it.mode to it.store) }

        // An unknown store and a sku not in the cart are both refused.
        assertEquals("false", delivery.setDeliveryMethod("60000013", "9999", AvailabilityTypeEnum.BOPL, null))
        assertEquals("false", delivery.setDeliveryMethod("99999999", "1101", AvailabilityTypeEnum.BOPIS, null))
        // Same-day delivery takes a zip instead of a store.
        assertEquals("true", delivery.setDeliveryMethod("60000013", null, AvailabilityTypeEnum.SDD, "15205"))
        assertEquals(true, cart.getCart().cartItemList!!.single().isSameDayDelivery)
        // ship-to-me sends no store, whatever store the sheet still holds
        assertEquals("true", delivery.setDeliveryMethod("60000013", "1101", AvailabilityTypeEnum.STH, null))
        cart.getCart().cartItemList!!.single().procure!!.let { assertEquals("SHIP" to null, it.mode to it.store) }
    }
}
