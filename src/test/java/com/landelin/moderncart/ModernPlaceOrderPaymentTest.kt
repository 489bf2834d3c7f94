/*
 * Drives one cart through checkout to a placed order. Each test adds an item, loads the cart and
 * order summary, and sets a billing-and-shipping address. It then writes a payment choice into the
 * shared checkout session and calls placeOrder. The place-order view model is fetched only after
 * the address reply has arrived, and every wait is on live data, so each step sees the previous
 * step's result. Both tests check that the order number in the Placed state matches the one stored
 * on the session's cart model.
 */
package com.landelin.moderncart

import com.landelin.cart.CartApp
import com.landelin.moderncart.checkout.viewmodel.ModernCheckoutViewModel
import com.landelin.moderncart.checkout.viewmodel.ModernOrderPlacementState
import com.landelin.moderncart.checkout.viewmodel.ModernPlaceOrderViewModel
import com.landelin.moderncart.viewmodel.ModernCartViewModel
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.landelin.testing.AppTestRunner

/**
 * The modern submit pays with what the shared payment sheets chose (the session they write), and
 * leaves the placed order where the order confirmation reads it.
 */
@RunWith(AppTestRunner::class)
class ModernPlaceOrderPaymentTest {
    /**
     * A new CartApp for each test: start creates it and stop closes it.
     */
    private lateinit var cart: CartApp

    @Before fun start() { cart = CartApp() }

    @After fun stop() = cart.close()

    /**
     * A getter rather than a stored value, so every read goes back to the component's provider.
     */
    private val paymentSession get() = cart.component.provideCheckoutSessionRepositoryProvider.get()

    /** A driver in the cart, its checkout open and its address on it. */
    private fun openCheckout(): ModernPlaceOrderViewModel {
        cart.add("60000013")
        // A no-op observer keeps the empty-cart LiveData active while getCartAndOrderSummaryJob
        // loads the cart.
        cart.viewModel<ModernCartViewModel>().also { it.emptyCartVisibility.observeForever { } }.getCartAndOrderSummaryJob(true, false)
        // The first checkout response must arrive before an address can be set on it.
        cart.await(cart.modernSession.checkoutResponseLive)
        val checkout = cart.viewModel<ModernCheckoutViewModel>()
        checkout.updateAddressDetail(
            AddressType.BILLING_SHIPPING,
            ModernAddressRequest("Cara", "Tee", "12 Fairway Ln", "Pittsburgh", "PA", "15205", "US", "412-555-0100", "cara@example.com")
        )
        // A plain await could be satisfied by an earlier reply, so this waits for a response that
        // carries the new city.
        cart.await(cart.modernSession.checkoutResponseLive) { it?.addresses?.shippingBillingAddress?.city == "Pittsburgh" }
        // The view model type is inferred from the function's return type.
        return cart.viewModel()
    }

    @Test
    fun theCardEnteredOnTheCardSheetPaysAndTheConfirmationReadsThePlacedOrder() {
        val place = openCheckout()
        // Writes what a card sheet leaves in the session: first the card details, then the
        // selected method.
        paymentSession.creditCard = CreditCardModel("4111 1111 1111 1111", "visa", "12/31", "123", false)
        paymentSession.setSelectedPaymentMethod(PaymentMethodEnum.CreditCard)
        place.placeOrder()
        // The predicate skips every state before Placed, so the cast that follows cannot fail.
        val placed = cart.await(place.orderPlacementState) { it is ModernOrderPlacementState.Placed } as ModernOrderPlacementState.Placed
        // The order id reaches the session's cart model apart from the placement state, so it is
        // polled until set.
        cart.until { paymentSession.cartModel.value?.pricing?.orderID != null }
        assertEquals(placed.orderNumber, paymentSession.cartModel.value!!.pricing!!.orderID)
        assertEquals("Cara", paymentSession.cartModel.value!!.addresses!!.shippingBillingAddress!!.firstName)
    }

    @Test
    fun payPalChosenOnThePaymentSheetPaysThroughTheWallet() {
        val place = openCheckout()
        paymentSession.setSelectedPaymentMethod(PaymentMethodEnum.Paypal)
        place.placeOrder()
        val placed = cart.await(place.orderPlacementState) { it is ModernOrderPlacementState.Placed } as ModernOrderPlacementState.Placed
        cart.until { paymentSession.cartModel.value?.pricing?.orderID != null }
        assertEquals(placed.orderNumber, paymentSession.cartModel.value!!.pricing!!.orderID)
        // The wallet path is checked through the first navigation event, which must equal 11.
        assertEquals(11, cart.await(place.navigationEvent))
    }
}
