/*
 * Drives the modern checkout repository over a guest cart holding one shipped line at 549.99:
 * opening the checkout session, setting addresses, promo codes, gifting and proxy pick-up.
 * startCheckout adds the line and opens the session, whose order id is stored in the datastore and
 * reused by later calls. Each change returns the updated checkout, so totals are checked after
 * every step: first 549.99 plus tax, then less the promo's 55.00.
 */
package com.landelin.repositories.cart

import com.landelin.repositories.BackendRule
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressResponseStatus
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingMessageState
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpModel
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpResponseStatus
import com.landelin.testing.TestApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ModernCheckoutRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CartGraph(backend) }
    private val checkout get() = graph.modernCheckout

    @After fun close() = graph.close()

    /**
     * A valid address; tests copy it with one field changed to make the back end refuse it.
     */
    private val home = ModernAddressRequest("Cara", "Tee", "12 Fairway Ln", "Pittsburgh", "PA", "15205", "US", "412-555-0100", "cara@example.com")

    /** A guest cart with one driver (549.99, shipped) and its checkout session. */
    private suspend fun startCheckout(): ModernCheckoutResponseModel {
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        // Casts to HasContent, so any other summary state fails the test.
        return (checkout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent).checkoutResponse
    }

    /**
     * Unwraps a Success and fails the test on any other state.
     */
    private fun ModernCheckoutResponseState.model() = (this as ModernCheckoutResponseState.Success).data

    @Test
    fun checkoutOverTheCartTakesAnAddressAndPromoCodes() = runBlocking {
        val started = startCheckout()
        // Opening checkout stores the order id, which lets the next summary refresh the same
        // checkout.
        assertEquals(started.orderId, backend.datastore.getOrderId().first())
        assertEquals(listOf("60000013"), started.cart?.items?.map { it.sku })
        // 5% of 549.99 is 27.4995, rounded to 27.50; doubles are compared within 0.001.
        assertEquals(549.99 + 27.50, started.pricing!!.total, 0.001) // 5% tax where no state is known yet
        // the session is kept: the next summary refreshes the same checkout
        assertEquals(started.orderId, (checkout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent).checkoutResponse.orderId)

        val addressed = checkout.updateAddress(ModernAddressRequestType.SameRequest(home)) as ModernAddressResponseStatus.Success
        assertTrue(addressed.isAddressFlowCompleted)
        assertEquals("Pittsburgh", addressed.checkoutResponse.addresses?.shippingBillingAddress?.city)
        // 6% of 549.99 is 32.9994, so 33.00.
        assertEquals(33.00, addressed.checkoutResponse.pricing!!.totalTax, 0.001) // PA: 6%

        val promoted = checkout.applyPromoCode("SWING10").model()
        assertEquals(listOf("SWING10"), promoted.promotion?.cart?.promotions?.map { it.code })
        assertEquals("55.00", promoted.pricing?.totalDiscounts)
        // 494.99 is 549.99 less 55.00, and 6% tax on it is 29.6994, so 29.70.
        assertEquals(494.99 + 29.70, promoted.pricing!!.total, 0.001)
        // Unknown codes, and codes that need a signed-in shopper, fail with the back end's
        // message.
        assertEquals(ModernCheckoutResponseState.Failure("Promo code NOPE is not valid"), checkout.applyPromoCode("NOPE"))
        assertEquals(ModernCheckoutResponseState.Failure("Sign in to use BIRDIE5"), checkout.applyPromoCode("BIRDIE5"))

        // With the promo removed, the total is back to 549.99 plus 33.00 tax.
        val removed = checkout.removePromoCode("SWING10").model()
        assertEquals(emptyList<Any>(), removed.promotion?.cart?.promotions)
        assertEquals(549.99 + 33.00, removed.pricing!!.total, 0.001)
        // Removing a code that is not applied fails rather than returning the same checkout.
        assertEquals(ModernCheckoutResponseState.Failure("Promo SWING10 is not applied"), checkout.removePromoCode("SWING10"))
    }

    @Test
    fun refusedAddressesAreNotKept() = runBlocking {
        // Only the open session is needed for the address checks.
        startCheckout()
        assertEquals(
            ModernAddressResponseStatus.Error("zipcode must be 5 digits or ZIP+4"),
            checkout.updateAddress(ModernAddressRequestType.SameRequest(home.copy(zipcode = "152")))
        )
        // billing goes first; when it is refused the shipping address is not sent
        assertEquals(
            ModernAddressResponseStatus.Error("phone must have 10 digits"),
            checkout.updateAddress(ModernAddressRequestType.DifferentRequest(home.copy(phone = "555"), home.copy(city = "Erie")))
        )
        // Neither refused call stored an address.
        val after = (checkout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent).checkoutResponse
        assertNull(after.addresses?.shippingAddress)
        assertNull(after.addresses?.billingAddress)

        // Different billing and shipping addresses are both kept, and the combined field stays
        // null.
        val split = checkout.updateAddress(ModernAddressRequestType.DifferentRequest(home, home.copy(address = "1 Tee Box Rd", city = "Erie", zipcode = "16501")))
            as ModernAddressResponseStatus.Success
        assertEquals("Pittsburgh", split.checkoutResponse.addresses?.billingAddress?.city)
        assertEquals("Erie", split.checkoutResponse.addresses?.shippingAddress?.city)
        assertNull(split.checkoutResponse.addresses?.shippingBillingAddress)
    }

    @Test
    fun giftMessageAndProxyPickUp() = runBlocking {
        startCheckout()
        // addGifting turns gifting on before a message is added.
        assertTrue(checkout.addGifting().model().gift!!.giftingEnabled)
        // The return type covers the checkout states and ModernGiftingMessageState, so the result
        // is cast before model() is used.
        val gift = checkout.addGiftingMessage(GiftMessageRequest("Happy birthday", "Cara", "sam@example.com")) as ModernCheckoutResponseState
        assertEquals("Happy birthday", gift.model().gift?.message)
        assertEquals("sam@example.com", gift.model().gift?.recipient)
        // a message the back end does not accept is told apart from other failures
        assertEquals(
            ModernGiftingMessageState.GiftingMessageError("A gift message holds at most 240 characters"),
            checkout.addGiftingMessage(GiftMessageRequest("x".repeat(241), "Cara", "sam@example.com"))
        )
        // Deleting gifting turns it off and clears the message to an empty string.
        val ungifted = checkout.deleteGifting().model().gift!!
        assertFalse(ungifted.giftingEnabled)
        assertEquals("", ungifted.message)

        // Proxy pick-up keeps email, first name and last name; ModernProxyPickUpModel takes the
        // email first.
        val proxy = checkout.updateProxyPickUp(ProxyPickUpRequest("Sam", "Tee", "sam@example.com")) as ModernProxyPickUpResponseStatus.SuccessResponse
        assertEquals(ModernProxyPickUpModel("sam@example.com", "Sam", "Tee"), proxy.checkoutResponse.proxyPickUp)
        // An incomplete email is refused with the back end's message.
        assertEquals(ModernProxyPickUpResponseStatus.ErrorMessage("email is not valid"), checkout.updateProxyPickUp(ProxyPickUpRequest("Sam", "Tee", "sam@")))
        // Deleting proxy pick-up leaves the field null.
        assertNull((checkout.deleteProxyPickUp() as ModernProxyPickUpResponseStatus.SuccessResponse).checkoutResponse.proxyPickUp)
    }
}
