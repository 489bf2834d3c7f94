/*
 * Runs shopper journeys on the modern cart's screens. Each test builds a ModernCartScreens with
 * the flags it needs, seeds the back end (cart lines, chosen store, saved card), opens the cart
 * tab, and then taps and types through the cart, the checkout's bottom sheets and the place-order
 * screen. The use block closes the app at the end. Assertions read the top window's texts, and
 * Windows checks whether a text is really within the visible area. Several tests then fetch the
 * recorded order through standIn to confirm what the screens sent. The fixed 360×640 dp size makes
 * those on-screen checks depend on a phone-sized layout.
 */
package com.landelin.moderncart

import android.view.KeyEvent
import com.landelin.cart.R
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The modern cart's jobs through its screens: the app started as a device starts it, the cart tab
 * with the modern cart switched on, then taps and typing as a shopper does. Products are put in the
 * cart as the product page's Add to Cart does (see [ModernCartScreens.add]).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ModernCartScreensTest {
    private val nikon = "60002106" // Nikon Coolshot 20i GII, 179.99
    private val balls = "60000572" // TaylorMade TP5 balls, 49.99

    /**
     * Both lines are added through the cart repository before the cart tab opens, so its first
     * load already shows both: 179.99 + 49.99 = 229.98.
     */
    private fun ModernCartScreens.withTwoProducts() = apply { add(nikon); add(balls) }.openCart()

    /** The order number the confirmation shows. */
    private fun ModernCartScreens.confirmedOrderNumber(): String {
        // Regex.escape quotes the whole formatted text, and each "#" is swapped for an end-quote,
        // a digits group and a re-open. For example, "Order #" becomes \QOrder \E(\d+)\Q\E, so
        // only the number is captured.
        val shown = Regex(Regex.escape(str(R.string.order_confirmation_order_number_content_desc, "#")).replace("#", "\\E(\\d+)\\Q"))
        // firstNotNullOf throws if no shown text matches the format exactly, which fails the test.
        return texts().firstNotNullOf { shown.matchEntire(it)?.groupValues?.get(1) }
    }

    @Test
    fun cartShowsBothProductsAndCheckoutOpensTheCheckout() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        m.assertShows("Nikon Coolshot 20i GII Rangefinder")
        m.assertShows("TaylorMade TP5 Golf Balls")
        // 229.98 plus 5% tax: 11.499 rounds to 11.50, for a total of 241.48. Each text is revealed
        // before the check, because the summary can sit below the fold.
        for (seen in listOf("Subtotal", "\$229.98", "Estimated Tax", "\$11.50", "Order Total", "\$241.48")) {
            Windows.reveal(seen)
            assertTrue("'$seen' not on screen", Windows.onScreen(seen))
        }
        m.click(m.str(R.string.go_to_pay))
        assertEquals("ModernCheckoutFragment", m.screen())
        assertFalse("the classic checkout's unlabelled Continue shows", Windows.onScreen("continueButton", whole = true))
        m.assertShows(m.str(R.string.order_total) + " \$241.48") // 229.98 and 5% tax, standard shipping free
        // the payment tile asks for the billing address first (the card is entered where the order is placed)
        m.click(m.str(R.string.tap_here_to_select_payment_method_2))
        assertEquals("ModernBillingAddressBottomSheetFragment", m.screen())
        for (field in listOf(R.string.field_first_name, R.string.field_last_name, R.string.field_phone_number, R.string.field_street, R.string.field_zip))
            m.assertShows(m.str(field))
    }

    @Test
    fun cartTabShowsTheCurrentCartAfterAnotherTabAndAfterAnOrder() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        // These names match view id names, which click accepts besides shown text. Leaving the
        // cart tab and coming back makes the cart reload.
        m.click("navigation_home"); m.click("navigation_cart")
        m.assertShows("Nikon Coolshot 20i GII Rangefinder")
        m.click(m.str(R.string.go_to_pay)) // fails where Go to Pay is disabled
        m.enterContact()
        m.enterAddressAndBilling()
        // This opens the place-order screen. payWith then taps Place order again, on that screen.
        m.click(m.str(R.string.place_order))
        m.payWith("4111 1111 1111 1111")
        assertEquals("OrderConfirmationFragment", m.screen())
        m.click("navigation_home"); m.click("navigation_cart")
        assertEquals("ModernCartFragment", m.screen())
        // After the order the cart tab must show the emptied cart, not the lines just bought.
        assertFalse(m.shows("Nikon Coolshot 20i GII Rangefinder"))
        assertFalse("the empty cart still shows its loading state", Windows.onScreen("Loading"))
        assertFalse("the empty cart shows placeholder recommendation cards", listOf("shimmerComposeView", "recommendationsComposeView").any { Windows.onScreen(it) })
    }

    @Test
    fun aMembersEmptyCartShowsNoPointsPlaceholder() = ModernCartScreens(flags = """{"estimated_points":{"show_in_cart":true}}""").use { m ->
        m.openCart()
        m.click("navigation_account")
        // signInInBrowser returns the activity the sign-in comes back to. From here the test reads
        // that activity through Screen rather than m.home.
        val home = m.start.signInInBrowser("jo.pike@example.com") { m.click("LOG IN") }
        m.settle()
        if (Screen.texts(home).contains("Skip")) Screen.click(home, "Skip") // a new account's additional-information sheet
        // Screen.click reports whether it found the tab, so a missing bottom bar fails here.
        assertTrue(Screen.click(home, "navigation_cart")); m.settle()
        assertTrue(Screen.texts(home).any { it.contains(m.str(R.string.no_items_in_cart)) })
        // The flag turns on points in the cart, so this checks that an empty cart still leaves the
        // points view out.
        assertFalse("the member's empty cart shows the points placeholder", Windows.onScreen("estimatedPointsComposeView"))
    }

    @Test
    fun quantityChangeAndRemoval() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        // Trimmed so that spaces around the resource text cannot stop the match against the label
        // as shown.
        m.click(m.str(R.string.cart_quantity_label).trim())
        m.pick("2")
        m.click(m.str(R.string.cart_quantity_save))
        // windowed(2) looks for the label immediately followed by "2" in the top window's
        // traversal order, which is how the line shows its new quantity.
        assertTrue(m.texts().windowed(2).any { it == listOf(m.str(R.string.cart_quantity_label), "2") })
        // click takes the first match in view order, so this removes the first product's line
        // only.
        m.click(m.str(R.string.cart_remove))
        m.assertShows(m.str(R.string.cart_delete_dialog_title))
        // The dialog's delete control is matched by its id name.
        m.click("deleteButton")
        assertFalse(m.shows("Nikon Coolshot 20i GII Rangefinder"))
        m.assertShows("TaylorMade TP5 Golf Balls")
    }

    @Test
    fun deliveryMethodChangesToStorePickup() = ModernCartScreens(flags = """{"bopis_enabled": true}""").use { m ->
        m.add(balls)
        // The store is chosen before the cart opens, so the cart screen offers pickup at that
        // store by name.
        m.chooseStore("1101")
        m.openCart()
        m.assertShows(m.str(R.string.mcart_delivery_ship_to_home))
        m.click(m.str(R.string.cart_change_store))
        m.assertShows(m.str(R.string.mcartB_pickup_at_store, "Golf Galaxy Robinson"))
        m.assertShows("\$49.99")
        m.click(m.str(R.string.checkout_pick_up_in_store))
        m.click(m.str(R.string.button_save))
        assertEquals("ModernCartFragment", m.screen())
        m.assertShows(m.str(R.string.mcart_delivery_pickup_bopis, "Golf Galaxy Robinson"))
        // The back end must now hold the line's fulfilment mode as BOPIS, not just the screen.
        assertEquals(listOf("BOPIS"), m.cartModes())
    }

    @Test
    fun guestCheckoutPlacesTheOrderAfterARefusedCard() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        m.click(m.str(R.string.go_to_pay))
        m.enterContact()
        // The contact tile joins email and phone with a newline and shows the ten typed digits in
        // formatted form.
        m.assertShows("cara@example.com\n(412) 555-0100")
        m.enterAddressAndBilling(apt = "Apt 4")
        m.assertShows("Expedited Shipping (3-4 business days)")
        // gift options: the toggle, where the gift ships, the message
        m.click(m.str(R.string.make_gift_subtitle))
        m.click(m.str(R.string.gift_shipping_option_current_address))
        m.click("giftWidget")
        m.type(m.str(R.string.field_gift_sender_name), "Cara")
        m.type(m.str(R.string.field_gift_recipient_email), "sam@example.com")
        m.type(m.str(R.string.str_gift_message_hint), "Happy birthday")
        m.click(m.str(R.string.str_gift_message))
        m.assertShows("sam@example.com")
        m.click(m.str(R.string.place_order))
        assertEquals("ModernCheckoutPlaceOrderFragment", m.screen())
        assertFalse("the classic review's unlabelled Place order shows", Windows.onScreen("placeOrderButton", whole = true))
        // The review shows the shipping address with the typed apartment added to the street line.
        m.assertShows("Cara Tee\n12 Fairway Ln Apt 4\nPittsburgh, PA, 15205")
        // the gift card sheet: its title, the fields' hints (an empty field shows its hint) and the buttons
        m.click("giftCardContainerWidget")
        for (seen in listOf(R.string.order_confirmation_payment_gift_card, R.string.promo_apply, R.string.button_cancel)) {
            m.assertShows(m.str(seen))
            Windows.reveal(m.str(seen))
            assertTrue("'${m.str(seen)}' not on screen", Windows.onScreen(m.str(seen)))
        }
        m.assertShows(m.str(R.string.gift_card_number_hint)); m.assertShows(m.str(R.string.gift_card_pin_hint))
        assertTrue(Windows.onScreen("giftCardNumber") && Windows.onScreen("pin"))
        m.click(m.str(R.string.button_cancel))
        // The formatted sender-and-message line must appear on the review once the gift card sheet
        // has been cancelled.
        val from = m.str(R.string.checkout_place_order_gift_message_format, "Cara", "Happy birthday")
        Windows.reveal(from)
        assertTrue("'$from' not on screen", Windows.onScreen(from))
        // The refused card shows the issuer's message in a dialog. Okay dismisses it, and the
        // retry with the accepted card places the order.
        m.payWith("4000 0000 0000 0002")
        m.assertShows("The card was refused by the issuer")
        m.click(m.str(R.string.okay_button))
        m.payWith("4111 1111 1111 1111")
        assertEquals("OrderConfirmationFragment", m.screen())
        val number = m.confirmedOrderNumber()
        // Fetched as a guest, with no token, so the order is looked up by number and billing zip
        // code.
        val order = m.standIn("api/v1/orders/$number?zipCode=15205")
        assertEquals(number, order["orderNumber"].asString)
        assertEquals(2, order.getAsJsonArray("items").size())
        // the apartment line typed with the address is shipped to
        assertTrue(order.toString(), order.toString().contains("12 Fairway Ln Apt 4"))
        m.assertShows("Happy birthday")
    }

    @Test
    fun payPalOnThePaymentSheetPaysTheOrder() = ModernCartScreens(flags = """{"payment_options":{"paypal_on_checkout_enabled":true}}""").use { m ->
        m.withTwoProducts()
        m.click(m.str(R.string.go_to_pay))
        m.enterContact()
        m.enterAddressAndBilling()
        m.click(m.str(R.string.place_order))
        m.click("paymentMethodContainer")
        // PayPal's page asks for the order's total; approved, the sheet gives way to the place-order screen
        val page = m.start.payInBrowser { m.click(m.str(R.string.paypal_label)) }
        assertEquals("ModernCheckoutPlaceOrderFragment", m.screen())
        m.click(m.str(R.string.place_order), 4_000)
        assertEquals("OrderConfirmationFragment", m.screen())
        val order = m.standIn("api/v1/orders/${m.confirmedOrderNumber()}?zipCode=15205")
        assertEquals("PAYPAL", order.getAsJsonArray("payments")[0].asJsonObject["paymentType"].asString)
        // setScale(2) gives the grand total two decimals (241.5 would print as 241.50), matching
        // the amount the page asked for.
        assertTrue(page, page.contains("$" + order["grandTotal"].asBigDecimal.setScale(2)))
    }

    @Test
    fun aPromoCodeTakenOffOnTheCheckoutShowsNoSessionKey() = ModernCartScreens().use { m ->
        m.withTwoProducts()
        m.click(m.str(R.string.go_to_pay))
        m.enterContact()
        m.enterAddressAndBilling()
        m.click(m.str(R.string.place_order))
        // Tapped twice: the first tap opens the promo sheet, and the second matches the same text
        // in that sheet, which click searches first as the top-most window.
        m.click(m.str(R.string.add_promotion_code)); m.click(m.str(R.string.add_promotion_code))
        m.type(m.str(R.string.add_promotion_code), "SWING10"); m.click(m.str(R.string.promo_apply))
        m.click(m.str(R.string.action_close))
        (m.home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); m.settle()
        // Back from the review shows the sheets it was reached through (address, contact), and Back closes each
        repeat(2) {
            (m.start.shownScreen(m.home) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView.let { sheet ->
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { sheet.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            }
            // Each sheet's Back is dispatched to its own dialog window, down then up, and settled
            // before the next one is read.
            m.settle()
        }
        assertEquals("ModernCheckoutFragment", m.screen())
        // Takes the promo code off on the checkout screen.
        m.click("Remove")
        // Matches text that begins like a lowercase, hyphenated hex UUID: 8, then 4, then 4 hex
        // digits.
        val key = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-")
        assertFalse("the checkout's session key shows: ${m.texts()}", m.texts().any { key.containsMatchIn(it) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it
    fun signedInCheckoutShowsPointsTakesAPromoCodeAndPlacesTheOrder() =
        ModernCartScreens(signedIn = true, flags = """{"estimated_points":{"show_in_cart":true,"show_in_checkout":true},"payment_options":{"paypal_on_checkout_enabled":true,"paypal_on_cart_enabled":true}}""").use { m ->
            m.withTwoProducts()
            // Saved on the signed-in account so the payment sheet lists it next to PayPal.
            m.saveCard("4242 4242 4242 4242")
            m.assertShows(m.str(R.string.estimated_points))
            // the points card draws its amount whole, beside its words
            val amount = Windows.texts().first { it.matches(Regex("\\+[\\d,]+ points")) }
            Windows.reveal(amount)
            m.settle()
            // laidOutWhole needs the text to fit on one line; a squeezed card would wrap it onto
            // more.
            assertTrue("'$amount' not on screen whole", Windows.onScreen(amount) && m.laidOutWhole(amount))
            m.click(m.str(R.string.go_to_pay))
            m.assertShows(m.str(R.string.estimated_points))
            m.enterContact()
            m.enterAddressAndBilling()
            m.click(m.str(R.string.place_order))
            m.click(m.str(R.string.add_promotion_code))
            // the promo sheet of an order with no codes yet has done loading: Close shows, the spinner doesn't
            m.assertShows(m.str(R.string.action_close))
            // loadingPb is the spinner's view id; it must be gone once the sheet has loaded with
            // no codes.
            assertFalse("the promo sheet spins with no codes", Windows.onScreen("loadingPb"))
            m.click(m.str(R.string.add_promotion_code))
            m.type(m.str(R.string.add_promotion_code), "NOPE"); m.click(m.str(R.string.promo_apply))
            // The invalid code's message shows on the sheet, which stays open for the next try.
            m.assertShows("Promo code NOPE is not valid")
            m.type(m.str(R.string.add_promotion_code), "SWING10"); m.click(m.str(R.string.promo_apply))
            m.assertShows("SWING10")
            assertFalse("the promo sheet spins beside its list", Windows.onScreen("loadingPb"))
            m.click(m.str(R.string.action_close))
            // the payment method tile: its sheet, titled, offers the saved card (its last digits) and PayPal
            m.click("paymentMethodContainer")
            m.assertShows(m.str(R.string.title_payment_method))
            for (seen in listOf(m.str(com.landelin.reusuableui.R.string.visa) + " 242", m.str(R.string.paypal_label))) {
                Windows.reveal(seen)
                assertTrue("'$seen' not on screen", Windows.onScreen(seen))
            }
            // Closes the payment sheet without choosing, so payWith enters a new card on the
            // place-order screen.
            m.click("closeImage")
            m.payWith("4111 1111 1111 1111")
            assertEquals("OrderConfirmationFragment", m.screen())
            // No zipCode query here: standIn sends the signed-in shopper's bearer token with the
            // request.
            val order = m.standIn("api/v1/orders/${m.confirmedOrderNumber()}")
            // The applied promo code is recorded as the order's first adjustment.
            assertEquals("SWING10", order.getAsJsonArray("adjustments")[0].asJsonObject["description"].asString)
        }
}
