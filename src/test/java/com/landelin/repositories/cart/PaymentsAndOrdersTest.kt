/*
 * Exercises the payment, order-history and checkout repositories of CartGraph end to end against
 * the back end that BackendRule serves, under Robolectric. Each test builds its state in order: it
 * signs in where needed, fills a cart and opens a checkout through openCheckout, then authorizes a
 * card through the payments repository and reads back the orders, saved cards or cart. Only the
 * number passed to card() varies between requests, and the back end answers each number
 * differently: refusal, a 3-D Secure challenge or success. JUnit makes a new instance per test, so
 * each test gets its own graph, which @After closes.
 */
package com.landelin.repositories.cart

import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.models.OrderDetailState
import com.landelin.repositories.account.models.OrderInfo
import com.landelin.repositories.account.models.OrderType
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.sealed.SavePaymentAuthorizationState
import com.landelin.repositories.productreservation.PaymentAuthType
import com.landelin.testing.TestApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PaymentsAndOrdersTest {
    @get:Rule val backend = BackendRule()
    /**
     * Lazy, so the graph is built inside the test body, after the rule has been applied, and not
     * while JUnit constructs the class.
     */
    private val graph by lazy { CartGraph(backend) }
    /**
     * A getter rather than a stored value, so reading it goes through graph and builds the graph
     * on first use.
     */
    private val payments get() = graph.payments

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After fun close() = graph.close()

    private val billing = AddressInfo(firstName = "Cara", lastName = "Tee", phoneNumber = "4125550100", addressLine1 = "12 Fairway Ln",
        city = "Pittsburgh", state = "PA", country = "US", zipCode = "15205")

    /**
     * Everything but the card number is fixed, so an authorization's outcome in these tests turns
     * only on the number given.
     */
    private fun card(number: String) = PaymentAuthType.AuthAndSaveCard("cara@example.com", billing, CreditCardModel(number, "VISA", "12/34", "123", true))

    /** A cart with one driver (549.99, shipped to a PA address) and its open checkout. */
    private suspend fun openCheckout(): String {
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        // The cast throws if the summary has no content, which fails the test instead of returning
        // a missing id.
        val started = (graph.modernCheckout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent).checkoutResponse
        // The address is set only after the summary call has produced the checkout it belongs to.
        graph.modernCheckout.updateAddress(ModernAddressRequestType.SameRequest(
            ModernAddressRequest("Cara", "Tee", "12 Fairway Ln", "Pittsburgh", "PA", "15205", "US", "412-555-0100", "cara@example.com")))
        // The id is read from the summary response taken before the address update; orderId!!
        // throws if that response has none.
        return started.orderId!!
    }

    @Test
    fun paidOrderShowsInOrderHistory() = runBlocking {
        // Signed in first: the guest test further down shows that order history for a guest is a
        // NetworkError, not an empty list.
        graph.signIn()
        val checkoutId = openCheckout()
        // a refused card places nothing
        assertEquals(PaypalPaymentState.Failure("The card was refused by the issuer"), payments.authorizePayment(card("4000 0000 0000 0002"), true))
        // Uses the same arguments as the later call, so this empty result compares directly with
        // the list read after the successful payment.
        assertEquals(OrderInfo.NoOrders, graph.orders.getOrderList(1, 10, 0))

        // The cast fails the test here if the good card does not produce OnSuccess.
        val paid = payments.authorizePayment(card("4111 1111 1111 1111"), true) as PaypalPaymentState.OnSuccess
        val number = paid.response.pricing!!.orderID!!
        // Total is the item price plus 33.00: 549.99 + 33.00 = 582.99, the same figure the order
        // history reports below.
        assertEquals(549.99 + 33.00, paid.response.pricing!!.total!!, 0.001)

        val history = graph.orders.getOrderList(1, 10, 0) as OrderInfo.HasOrders
        val order = history.orders.single()
        assertEquals(number, order.number)
        assertEquals(LocalDate.now(), order.date)
        assertEquals(582.99, order.total!!, 0.001)
        assertEquals("Processing", order.status)
        assertEquals(OrderType.ONLINE, order.orderType)
        // With exactly one order in the history, the index reported is 0.
        assertEquals(0, history.lastOrderHistoryIndex)

        val detail = (graph.orders.getOrderDetails(number) as OrderDetailState.ValidOrderDetail).orderDetail
        assertEquals(listOf("60000013"), detail.items.map { it.sku })
        assertEquals("Ship To Home", detail.items.single().deliveryMethod)
        // Of the charged card 4111 1111 1111 1111, only the last four digits survive in the stored
        // number.
        assertEquals("************1111", detail.payments!!.single().number)
        // An order number the back end does not know yields ServiceFailure rather than an
        // exception.
        assertEquals(OrderDetailState.ServiceFailure, graph.orders.getOrderDetails("40999999"))

        // the cart was emptied, and the placed checkout is closed: the next summary starts a new one
        assertTrue(graph.cart.getCart().cartItemList.isNullOrEmpty())
        // A different product fills the emptied cart, so the summary has something to open a new
        // checkout for.
        graph.cart.addToCart(AddToCartRequest.Product("60000585", 1, AddToCartDeliveryMethod.ShipToMe), "")
        val next = (graph.modernCheckout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent).checkoutResponse
        // A new id shows that the placed checkout was not reused.
        assertNotEquals(checkoutId, next.orderId)
    }

    @Test
    fun savedCardPassesItsThreeDSStepBeforeItIsOffered() = runBlocking {
        // guests have no saved cards and no order history
        assertEquals(SavedPaymentState.NoSavedPaymentsAvailable, payments.getSavedPaymentState(50.0, false))
        assertEquals(OrderInfo.NetworkError, graph.orders.getOrderList(1, 10, 0))

        graph.signIn()
        // A refused card fails to save, and the following check shows that nothing was stored
        // either.
        assertTrue(payments.authorizeAndSavePayment(card("4000 0000 0000 0002"), false) is SavePaymentAuthorizationState.Failure)
        assertEquals(SavedPaymentState.NoSavedPaymentsAvailable, payments.getSavedPaymentState(50.0, false))

        // This number does not fail outright: the save stops at ThreeDSError and the card waits
        // until the step with id "3ds-1" is sent.
        assertTrue(payments.authorizeAndSavePayment(card("4000 0000 0000 1091"), false) is SavePaymentAuthorizationState.ThreeDSError)
        // Sending ThreeDSAuth with the waiting step's id completes the save; Success carries the
        // id that the saved-card state must match.
        val passed = payments.authorizeAndSavePayment(PaymentAuthType.ThreeDSAuth("3ds-1"), false) as SavePaymentAuthorizationState.Success
        val saved = (payments.getSavedPaymentState(50.0, false) as SavedPaymentState.HasSavedPayment).data
        assertEquals(passed.data, saved.id)
        assertEquals("1091", saved.lastFour)
        // The only saved card is the default one.
        assertTrue(saved.isDefault)
        // no card waits on a step any more
        assertTrue(payments.authorizeAndSavePayment(PaymentAuthType.ThreeDSAuth("3ds-1"), false) is SavePaymentAuthorizationState.Failure)
    }

    @Test
    fun checkoutCardThatNeedsThreeDSIsNotCharged() = runBlocking {
        // This test never signs in, so the checkout belongs to a guest.
        openCheckout()
        // On the checkout path the same challenge card gives a plain Failure with a message,
        // unlike ThreeDSError on the save path.
        val challenged = payments.authorizePayment(card("4000 0000 0000 1091"), true)
        assertEquals(PaypalPaymentState.Failure("The card needs a 3-D Secure step"), challenged)
        // A step id no card is waiting on also fails, and the message names that id.
        assertEquals(PaypalPaymentState.Failure("No card of this checkout waits on 3-DS step 3DS-unknown"),
            payments.authorizePayment(PaymentAuthType.ThreeDSAuth("3DS-unknown"), true))
        // the cart still holds the line: nothing was placed
        assertEquals(1, graph.cart.getCart().cartItemList!!.size)
    }
}
