/*
 * Drives the cart, delivery-method, address and place-order view models from CartApp's Dagger
 * component against the test back end, and goes once through the screens from the cart tab to
 * checkout. Each test gets a new CartApp before it and closes it after. Products go in through
 * CartApp.add. Results are read either from LiveData with cart.await, which takes a match when an
 * earlier value would already pass, or straight from the cart repository through lines().
 */
package com.landelin.cart

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelin.cart.checkout.utils.AddressValidationState
import com.landelin.cart.checkout.viewmodel.AddressViewModel
import com.landelin.cart.checkout.viewmodel.PlaceOrderViewModel
import com.landelin.cart.viewmodel.CartViewModel
import com.landelin.cart.viewmodel.DeliveryMethodViewModel
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classic cart and checkout, through their view models on the app's repositories and the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class CartAndCheckoutTest {
    private lateinit var cart: CartApp

    @Before fun start() { cart = CartApp() }

    @After fun stop() = cart.close()

    /**
     * Reads the cart from the repository on an IO thread, blocking; orEmpty gives an empty list
     * when the cart has no line list.
     */
    private fun lines() = runBlocking(Dispatchers.IO) { cart.component.repositoriesDependencyProvider.getCartRepository().getCart() }.cartItemList.orEmpty()

    @Test
    fun quantityChangeAndRemovalReloadTheCart() {
        cart.add("60000013")
        cart.add("60000585")
        val vm = cart.viewModel<CartViewModel>()
        vm.getCartAndOrderSummary(true)
        assertEquals(listOf(1, 1), cart.await(vm.cartEntries).first!!.map { it.quantity })
        assertEquals(false, cart.await(vm.isCartEmpty))

        vm.updateCart(3, "60000013")
        // Waits for a value where that SKU reads 3, since the already loaded entries would satisfy
        // a plain non-null wait.
        cart.await(vm.cartEntries) { e -> e?.first?.firstOrNull { it.sku == "60000013" }?.quantity == 3 }
        // a quantity the stock can't cover is refused and the line keeps its quantity
        vm.updateCart(999, "60000585")
        vm.deleteProductFromCart("60000013")
        val left = cart.await(vm.cartEntries) { e -> e?.first?.map { it.sku } == listOf("60000585") }.first!!.single()
        // The remaining line still reads 1, so the earlier request for 999 left it unchanged.
        assertEquals(1, left.quantity)

        vm.deleteProductFromCart("60000585")
        assertEquals(true, cart.await(vm.isCartEmpty) { it == true })
        // Emptying the cart flips isCartEmpty to true and leaves the repository with no lines.
        assertTrue(lines().isEmpty())
    }

    @Test
    fun deliveryMethodChangeTakesTheLinesStoreUnlessAnotherIsChosen() {
        cart.add("60000013", method = AddToCartDeliveryMethod.Bopis("1101"))
        val vm = cart.viewModel<DeliveryMethodViewModel>()
        vm.getStoreData(lines().single())

        vm.changeDeliveryMethod("60000013", AvailabilityTypeEnum.STH)
        assertEquals("true", cart.await(vm.deliveryChangeResult).peekContent())
        // Shipping clears the store: the line reads mode SHIP with a null store.
        lines().single().procure!!.let { assertEquals("SHIP" to null, it.mode to it.store) }

        // back to pick-up: no store was chosen on the sheet, so the line's own store (1101) is sent
        vm.changeDeliveryMethod("60000013", AvailabilityTypeEnum.BOPIS)
        // The result still holds "true" from the ship change, so the wait also needs the line's
        // mode to read BOPIS before the store is checked.
        cart.until { vm.deliveryChangeResult.value?.peekContent() == "true" && lines().single().procure?.mode == "BOPIS" }
        assertEquals("1101", lines().single().procure?.store)

        vm.changeDeliveryMethod("99999999", AvailabilityTypeEnum.STH)
        // An unknown SKU gives "false"; the match skips the earlier "true".
        assertEquals("false", cart.await(vm.deliveryChangeResult) { it?.peekContent() == "false" }.peekContent())
    }

    @Test
    fun addressIsVerifiedAgainstTheAddressService() {
        val vm = cart.viewModel<AddressViewModel>()
        // An observer that does nothing keeps billingState observed for the whole test.
        vm.billingState.observeForever { }
        vm.validateBillingAddress(AddressType.BILLING, "US", "", "1000 Settlers Ridge Center Dr", "15205", true)
        val verified = cart.await(vm.validationState)
        assertTrue(verified is AddressValidationState.AvsVerified)
        assertEquals("Pittsburgh", verified.address?.city)

        // A four-digit ZIP is not verified; the match waits past the earlier AvsVerified value.
        vm.validateBillingAddress(AddressType.BILLING, "US", "", "1 Nowhere Rd", "1520", true)
        assertTrue(cart.await(vm.validationState) { it is AddressValidationState.AvsUnVerified } is AddressValidationState.AvsUnVerified)
    }

    @Test
    fun expiredCheckoutSessionReturnsToTheCart() {
        cart.add("60000013")
        // the checkout session the app keeps names a checkout the back end no longer has (its key expired): it answers
        // 426 and the payment step goes back to the cart
        runBlocking {
            val datastore = cart.shop.app.getApplicationComponent().datastoreManager
            // Swaps only the CHECKOUTSESSION entry of the stored cookie map; the !! fails the test
            // if no cookie map is stored.
            datastore.setCookies(datastore.getCookiesMap().first()!!.apply { put("CHECKOUTSESSION", "CHECKOUTSESSION=ORD-expired") })
        }
        val vm = cart.viewModel<PlaceOrderViewModel>()
        vm.showGiftCardMessage()
        assertEquals(ReturnToCartState.ReturnToCart, cart.await(vm.returnToCartState))
    }

    @Test
    fun theCartTabsCheckoutButtonOpensCheckout() {
        val start = cart.shop.start
        start.returningUser()
        cart.shop.signIn()
        cart.add("60000013")
        val home = start.start()
        // Setting selectedItemId switches tabs as a tap on the cart item does; the nav ids come
        // from the app module's R, the button's from this module's.
        home.findViewById<BottomNavigationView>(com.landelin.golfgalaxy.R.id.bottom_nav).selectedItemId = com.landelin.golfgalaxy.R.id.navigation_cart
        start.settle()
        home.findViewById<View>(R.id.checkoutButton).performClick()
        start.settle()
        assertEquals("CheckoutFragment", start.shownScreen(home)?.javaClass?.simpleName)
    }
}
