/*
 * Drives the modern cart and checkout view models directly, with no screens, on the repositories
 * and back end that CartApp wires up. A fresh CartApp is built before each test and closed after
 * it, so cart lines and the checkout session never carry over between tests. Every test first
 * calls openCart, which fills the cart and loads it, and that load starts the session the later
 * steps read. Results are read with cart.await and a predicate, so an assertion uses the first
 * value that meets its condition rather than whatever the LiveData held a moment earlier.
 */
package com.landelin.moderncart

import android.view.View
import com.landelin.cart.CartApp
import com.landelin.cart.checkout.utils.PromoInfoStatus
import com.landelin.moderncart.checkout.viewmodel.ModernAddPromoCodeViewModel
import com.landelin.moderncart.checkout.viewmodel.ModernCheckoutViewModel
import com.landelin.moderncart.checkout.viewmodel.ModernDeliverySpeedViewModel
import com.landelin.moderncart.checkout.viewmodel.ModernOrderPlacementState
import com.landelin.moderncart.checkout.viewmodel.ModernPlaceOrderViewModel
import com.landelin.moderncart.viewmodel.ModernCartOrderSummaryState
import com.landelin.moderncart.viewmodel.ModernCartViewModel
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The modern cart and checkout, through their view models on the app's repositories and the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ModernCartAndCheckoutTest {
    private lateinit var cart: CartApp

    @Before fun start() { cart = CartApp() }

    @After fun stop() = cart.close()

    /**
     * One complete address. Tests copy it and change a single field, such as a three-digit
     * zipcode, to make validation fail.
     */
    private val home = ModernAddressRequest("Cara", "Tee", "12 Fairway Ln", "Pittsburgh", "PA", "15205", "US", "412-555-0100", "cara@example.com")

    /** A driver (549.99, shipped) in the cart, and the cart screen loaded: it starts the checkout session. */
    private fun openCart(): ModernCartViewModel {
        cart.add("60000013")
        return cart.viewModel<ModernCartViewModel>().also {
            // Gives the LiveData an observer from the start, so the later checks read the value
            // the view model set when the cart loaded.
            it.emptyCartVisibility.observeForever { }
            it.getCartAndOrderSummaryJob(true, false)
            // Waits for any priced summary, so openCart returns only once the cart and its totals
            // have loaded.
            total(it) { true }
        }
    }

    /**
     * Waits for the first OrderSummaryInfoReady event whose total passes match, and returns that
     * total. Loading states, and events with no pricing or total, fail the predicate and are
     * skipped, which is why pricing!! cannot throw here. peekContent leaves the event unconsumed
     * for other readers.
     */
    private fun total(vm: ModernCartViewModel, match: (Double) -> Boolean): Double =
        (cart.await(vm.orderSummaryLiveData) { e -> (e?.peekContent() as? ModernCartOrderSummaryState.OrderSummaryInfoReady)?.orderSummary?.pricing?.total?.let(match) == true }
            .peekContent() as ModernCartOrderSummaryState.OrderSummaryInfoReady).orderSummary.pricing!!.total

    /**
     * Waits on the checkout session shared by all the view models for a non-null response that
     * passes match, and returns that response.
     */
    private fun sessionMatches(match: (com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel) -> Boolean) =
        cart.await(cart.modernSession.checkoutResponseLive) { it != null && match(it) }

    @Test
    fun quantityChangeAndRemovalRepriceTheCart() {
        val vm = openCart()
        // 549.99 × 1.05 = 577.4895, checked to within a cent.
        assertEquals(549.99 * 1.05, total(vm) { true }, 0.01) // 5% tax where no state is known yet
        // VISIBLE is the value while the cart holds the driver. After the removal below it turns
        // GONE.
        assertEquals(View.VISIBLE, vm.emptyCartVisibility.value)

        vm.updateCart(2, "60000013")
        // 2 × 549.99 = 1099.98, and × 1.05 = 1154.98. The predicate > 600 skips the one-item total
        // of 577.49 that the LiveData may still hold.
        assertEquals(1099.98 * 1.05, total(vm) { it > 600 }, 0.01)
        // Waits until the single cart line reports quantity 2, so the assertion reads the repriced
        // cart and not the earlier one.
        assertEquals(2, cart.await(vm.cartLiveData) { it?.peekContent()?.cartItemList?.single()?.quantity == 2 }.peekContent().cartItemList!!.single().quantity)

        vm.deleteProductFromCart("60000013", "")
        assertEquals(View.GONE, cart.await(vm.emptyCartVisibility) { it == View.GONE })
    }

    @Test
    fun promoCodeIsCheckedHereAndAtTheBackEnd() {
        openCart()
        val promo = cart.viewModel<ModernAddPromoCodeViewModel>()
        promo.applyPromoCode("  ")
        // A blank code is refused as PromoCodeError on the status LiveData, not reported through
        // error.
        assertTrue(cart.await(promo.status) is PromoInfoStatus.PromoCodeError)

        promo.applyPromoCode("NOPE")
        assertEquals("Promo code NOPE is not valid", cart.await(promo.error))
        promo.applyPromoCode("BIRDIE5")
        // The predicate skips the NOPE message that error still holds, so this reads the reply to
        // BIRDIE5.
        assertEquals("Sign in to use BIRDIE5", cart.await(promo.error) { it != "Promo code NOPE is not valid" })

        promo.applyPromoCode("SWING10")
        cart.await(promo.successMessage)
        // Waits until the session lists exactly one promotion, SWING10, so the discount is read
        // from the repriced session.
        val priced = sessionMatches { it.promotion?.cart?.promotions?.map { p -> p.code } == listOf("SWING10") }
        assertEquals("55.00", priced.pricing?.totalDiscounts)
    }

    @Test
    fun deliverySpeedPickedOnTheSheetIsKeptOnTheCheckout() {
        openCart()
        val speed = cart.viewModel<ModernDeliverySpeedViewModel>()
        // the sheet lists the checkout's speeds for the group and sends the one tapped
        val modes = sessionMatches { it.shipping?.available?.groups?.firstOrNull()?.modes != null }.shipping!!.available!!.groups!!.first().modes!!
        // The mode tapped is the session's own EXP entry, converted with the same
        // toDeliveryModeModel the sheet uses.
        speed.updateShippingSpeedForGroup(1, speed.toDeliveryModeModel(modes.first { it.shipMethod == "EXP" }))
        val expedited = sessionMatches { it.shipping?.selected?.groups?.firstOrNull()?.mode?.shipMethod == "EXP" }
        // Waits until the session's selected mode is EXP; its shipping total is then 14.99.
        assertEquals(14.99, expedited.pricing!!.totalShipping, 0.001)

        // a speed the back end doesn't know is refused: the sheet gets an (empty) error and the checkout keeps its speed
        speed.updateShippingSpeedForGroup(1, ModesModel(provider = "ROCKET", name = "ROCKET", unit_price = "99.00"))
        assertEquals("", cart.await(speed.errorMessage))
        // Read without waiting: after the refusal the session must still hold EXP.
        assertEquals("EXP", cart.modernSession.checkoutResponseLive.value?.shipping?.selected?.groups?.firstOrNull()?.mode?.shipMethod)
    }

    @Test
    fun addressIsValidatedThenAnOrderIsPlacedOnlyWithAnAcceptedCard() {
        openCart()
        val checkout = cart.viewModel<ModernCheckoutViewModel>()
        checkout.updateAddressDetail(AddressType.BILLING_SHIPPING, home.copy(zipcode = "152"))
        // The three-digit zipcode is refused with this message, before the session is updated.
        assertEquals(
            CheckoutAddressChangeState.ShowErrorMessage("zipcode must be 5 digits or ZIP+4"),
            cart.await(checkout.addressChangeState).peekContent()
        )
        checkout.updateAddressDetail(AddressType.BILLING_SHIPPING, home)
        // The predicate waits specifically for Success, because addressChangeState may still hold
        // the earlier error event.
        assertTrue(cart.await(checkout.addressChangeState) { it?.peekContent() is CheckoutAddressChangeState.Success }.peekContent() is CheckoutAddressChangeState.Success)
        // Waits until the session carries the new address's city, so the order placement below
        // runs against the validated address.
        sessionMatches { it.addresses?.shippingBillingAddress?.city == "Pittsburgh" }

        val place = cart.viewModel<ModernPlaceOrderViewModel>()
        place.placeOrder(CreditCardModel("4000 0000 0000 0002", "VISA", "12/31", "123", false))
        assertEquals("The card was refused by the issuer", cart.await(place.errorMessage))
        // Read directly after errorMessage has emitted: the refusal shows up as both the message
        // and a Failed state with the same text.
        assertEquals(ModernOrderPlacementState.Failed("The card was refused by the issuer"), place.orderPlacementState.value)

        place.placeOrder(CreditCardModel("4111 1111 1111 1111", "VISA", "12/31", "123", false))
        // The predicate skips the Failed state left by the refused card and waits for Placed.
        val placed = cart.await(place.orderPlacementState) { it is ModernOrderPlacementState.Placed } as ModernOrderPlacementState.Placed
        assertTrue(placed.orderNumber.isNotBlank())
        // The order on placedOrder must carry the same number as the Placed state.
        assertEquals(placed.orderNumber, cart.await(place.placedOrder).orderNumber)
        assertEquals(11, cart.await(place.navigationEvent))
    }
}
