package com.landelin.moderncart

import com.landelin.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The modern cart's jobs through its screens: the app started as a device starts it, the cart tab
 * with the modern cart switched on, then taps and typing as a shopper does. Products are put in the
 * cart as the product page's Add to Cart does (see [ModernCartScreens.add]).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ModernCartScreensTest {
    private val nikon = "60002106" // Nikon Coolshot 20i GII, 179.99
    private val balls = "60000572" // TaylorMade TP5 balls, 49.99

    private fun ModernCartScreens.withTwoProducts() = apply { add(nikon); add(balls) }.openCart()

    @Test
    fun cartShowsBothProductsAndCheckoutOpensTheCheckout() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        assertTrue(m.shows("Nikon Coolshot 20i GII") && m.shows("TaylorMade TP5 Golf Balls"))
        m.assertShows("Go to Pay")
        m.click("Go to Pay")
        assertEquals("ModernCheckoutFragment", m.screen())
        m.assertShows("Order total \$229.98")
        // the payment tile asks for the billing address first (the card is entered where the order is placed)
        m.click("Tap here to select payment method")
        assertEquals("ModernBillingAddressBottomSheetFragment", m.screen())
        for (field in listOf("Field first name", "Field last name", "Field phone number", "Field street", "Field zip")) m.assertShows(field)
    }

    @Test
    fun quantityChangeAndRemoval() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        m.click("Qty")
        m.pick("2")
        m.click("Save")
        assertTrue(m.texts().windowed(2).any { it == listOf("Qty:", "2") })
        m.click("Remove")
        m.assertShows("Remove this item from your cart?")
        m.click("deleteButton")
        assertFalse(m.shows("Nikon Coolshot 20i GII"))
        m.assertShows("TaylorMade TP5 Golf Balls")
    }

    @Test
    fun deliveryMethodChangesToStorePickup() = ModernCartScreens(flags = """{"bopis_enabled": true}""").use { m ->
        m.add(balls)
        m.chooseStore("1101")
        m.openCart()
        m.assertShows("Ship to Home")
        m.click("Change store")
        m.assertShows("Pick up at Golf Galaxy Robinson")
        m.click("Pick Up In Store")
        m.click("Save")
        assertEquals("ModernCartFragment", m.screen())
        assertFalse(m.shows("Ship to Home"))
        assertEquals(listOf("BOPIS"), m.cartModes())
    }

    @Test
    fun guestCheckoutPlacesTheOrderAfterARefusedCard() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        m.click("Go to Pay")
        m.enterContact()
        m.assertShows("cara@example.com\n(412) 555-0100")
        m.enterAddressAndBilling()
        m.assertShows("Expedited Shipping (3-4 business days)")
        // gift options: the toggle, where the gift ships, the message
        m.click("Make gift")
        m.click("Ship to my delivery address")
        m.click("giftWidget")
        m.type("Your name", "Cara"); m.type("Recipient", "sam@example.com"); m.type("message for the recipient", "Happy birthday")
        m.click("Gift Message")
        m.assertShows("sam@example.com")
        m.click("PLACE ORDER")
        assertEquals("ModernCheckoutPlaceOrderFragment", m.screen())
        m.assertShows("Cara Tee\n12 Fairway Ln\nPittsburgh, PA, 15205")
        m.assertShows("From sam@example.com: \"Happy birthday\"")
        m.payWith("4000 0000 0000 0002")
        m.assertShows("The card was refused by the issuer")
        m.click("Okay")
        m.payWith("4111 1111 1111 1111")
        assertEquals("OrderConfirmationFragment", m.screen())
        val number = m.texts().single { it.startsWith("Order number ") }.removePrefix("Order number ")
        val order = m.standIn("api/v1/orders/$number?zipCode=15205")
        assertEquals(number, order["orderNumber"].asString)
        assertEquals(2, order.getAsJsonArray("items").size())
        m.assertShows("Happy birthday")
    }

    @Test
    fun signedInCheckoutShowsPointsTakesAPromoCodeAndPlacesTheOrder() =
        ModernCartScreens(signedIn = true, flags = """{"estimated_points":{"show_in_cart":true,"show_in_checkout":true}}""").use { m ->
            m.withTwoProducts()
            m.assertShows("Estimated points")
            m.click("Go to Pay")
            m.assertShows("Estimated points")
            m.enterContact()
            m.enterAddressAndBilling()
            m.click("PLACE ORDER")
            m.click("Add promotion code")
            m.click("Add promotion code")
            m.type("promotion code", "NOPE"); m.click("Apply")
            m.assertShows("Promo code NOPE is not valid")
            m.type("promotion code", "SWING10"); m.click("Apply")
            m.assertShows("SWING10")
            m.click("Close")
            m.payWith("4111 1111 1111 1111")
            assertEquals("OrderConfirmationFragment", m.screen())
            val number = m.texts().single { it.startsWith("Order number ") }.removePrefix("Order number ")
            val order = m.standIn("api/v1/orders/$number")
            assertEquals("SWING10", order.getAsJsonArray("adjustments")[0].asJsonObject["description"].asString)
        }
}
