/*
 * Checks text updates about an order through the external-comms repository, using an order placed
 * through the app's own cart, checkout and payment repositories in a CartGraph. The test places
 * the order first, then checks that there is no enrolment, refused requests, enrolment, opting out
 * and turning updates back on. Each step is read back with getTextOrderStatus, so the later steps
 * depend on the earlier ones having changed the back end.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.cart.CartGraph
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.productreservation.PaymentAuthType
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.externalcomms.model.domain.TextUpdateState
import com.landelin.testing.TestApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ExternalCommsRepositoryTest {
    @get:Rule val backend = BackendRule()
    /**
     * The graph supplies the module, the sign-in and the cart, checkout and payment repositories
     * used to place the order.
     */
    private val graph by lazy { CartGraph(backend) }
    private val comms by lazy {
        graph.module.provideExternalCommsRepository(graph.module.provideExternalCommsService(backend.networkClient, backend.resources))
    }

    @After fun close() = graph.close()

    @Test
    fun textUpdatesOfAPlacedOrder() = runBlocking {
        // The order must exist before any text-update call, because the back end refuses updates
        // for orders it does not know.
        val number = placeOrder()
        // no enrolment yet (404)
        assertEquals(TextUpdateState.NoData, comms.getTextOrderStatus(number))
        // refusals: a short phone number, an order the back end doesn't know
        assertEquals(TextUpdateRequestState.UpdateFailure, comms.sendTextUpdate(TextUpdateRequest(number, "555-0100")))
        // The order number here is one the back end does not have, while the phone number is a
        // valid one.
        assertEquals(TextUpdateRequestState.UpdateFailure, comms.sendTextUpdate(TextUpdateRequest("40999999", "412-555-0100")))

        assertEquals(TextUpdateRequestState.UpdateSuccess, comms.sendTextUpdate(TextUpdateRequest(number, "412-555-0100")))
        val enrolled = (comms.getTextOrderStatus(number) as TextUpdateState.HasData).textUpdateResponse
        // The phone is stored as bare digits with status 1. The order ID is taken from the reply
        // itself, so only the phone and status are actually checked.
        assertEquals(TextUpdateResponse("4125550100", 1, enrolled.orderId), enrolled)

        // opting out, then turning updates back on for the phone on file
        assertEquals(TextUpdateRequestState.UpdateSuccess, comms.updateTextOrderStatus(TextUpdateRequest(number, "412-555-0100", alertType = 0)))
        assertEquals(0, (comms.getTextOrderStatus(number) as TextUpdateState.HasData).textUpdateResponse.status)
        // Turning updates back on needs only the order number, and it restores the phone on file
        // and status 1.
        assertEquals(TextUpdateRequestState.UpdateSuccess, comms.activateTextUpdates(number))
        assertEquals(TextUpdateResponse("4125550100", 1, enrolled.orderId), (comms.getTextOrderStatus(number) as TextUpdateState.HasData).textUpdateResponse)
    }

    /** A signed-in shopper's order, placed through the app's cart, checkout and payment repositories. */
    private suspend fun placeOrder(): String {
        // The steps run in checkout order: sign in, add a product, load the checkout, set one
        // address, then pay. Each later step relies on the cart and checkout the earlier steps
        // left.
        graph.signIn()
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        graph.modernCheckout.getCheckoutForOrderSummary()
        // SameRequest sends one address to serve the whole checkout.
        graph.modernCheckout.updateAddress(ModernAddressRequestType.SameRequest(
            ModernAddressRequest("Cara", "Tee", "12 Fairway Ln", "Pittsburgh", "PA", "15205", "US", "412-555-0100", "cara@example.com")))
        val billing = AddressInfo(firstName = "Cara", lastName = "Tee", phoneNumber = "4125550100", addressLine1 = "12 Fairway Ln",
            city = "Pittsburgh", state = "PA", country = "US", zipCode = "15205")
        // The card payment also saves the card, and it carries a billing address that matches the
        // shipping one.
        val card = PaymentAuthType.AuthAndSaveCard("cara@example.com", billing, CreditCardModel("4111 1111 1111 1111", "VISA", "12/34", "123", true))
        // The cast fails the test unless payment succeeded. The order number is then read from the
        // pricing in the payment reply.
        val paid = graph.payments.authorizePayment(card, true) as PaypalPaymentState.OnSuccess
        return paid.response.pricing!!.orderID!!
    }
}
