package com.landelin.reusuableui

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelin.cart.CartApp
import com.landelin.cart.Windows
import com.landelin.device.camera.CardScanDevice
import com.landelin.device.camera.ScannedCardDetails
import com.landelin.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Shared screens that other parts open (partner-brand connect, favourites sheets, offer code and rewards, card scan),
 * run from the app's start through the screens that open them. Dialogs and sheets have windows of their own: read and
 * driven through [Windows].
 */
@RunWith(AppTestRunner::class)
class SharedAccountScreensTest {
    private val cart = CartApp()
    private val shop get() = cart.shop
    private val start get() = shop.start

    @After fun close() = cart.close()

    private fun screen(home: Activity) = start.shownScreen(home)?.javaClass?.simpleName

    private fun until(what: String, ms: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what; shown: ${Windows.texts()}" }
            start.frame()
            Thread.sleep(20)
        }
    }

    private fun waitFor(text: String) = until("'$text' not shown") { Windows.texts().any { it.contains(text, true) } }

    private fun click(text: String) {
        until("nothing to click: $text") { Windows.click(text) }
        start.settle(300)
    }

    private fun type(field: String, value: String) = until("no field $field") { Windows.type(field, value) }

    @Test
    fun aScannedCardFillsTheCheckoutCardFields() {
        start.returningUser()
        shop.signIn()
        cart.add("60000013")
        val home = start.start()
        home.findViewById<BottomNavigationView>(com.landelin.golfgalaxy.R.id.bottom_nav).selectedItemId = com.landelin.golfgalaxy.R.id.navigation_cart
        click("checkoutButton")
        waitFor("Standard Shipping")
        click("contactWidget")
        type("firstNameContainer", "Ann")
        type("lastNameContainer", "Lee")
        type("emailContainer", "ann.lee@example.com")
        type("phoneNumberContainer", "4125550100")
        click("continueButton")
        click("deliveryWidget")
        type("nameInfo", "Ann Lee")
        type("streetInfo", "1000 Settlers Ridge Center Dr")
        type("zipCodeInfo", "15205")
        click("save_button")
        waitFor("Pittsburgh, PA 15205")
        click("continueButton")
        click("checkoutPaymentMethodContainer")
        click("scanCardButton")
        assertEquals("ScanCreditCardBottomSheetFragment", screen(home))
        // the card held up to the camera is read, and the sheet hands its number and expiry to the card form
        CardScanDevice.supplyCard(ScannedCardDetails("4111111111111111", 7, 2031, "Ann Lee"))
        waitFor("07/31")
        assertEquals("CreditCardBottomSheetFragment", screen(home))
        assertTrue(Windows.texts().contains("4111111111111111"))
    }
}
