package com.landelin.cart

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.sealed.SavePaymentAuthorizationState
import com.landelin.repositories.productreservation.PaymentAuthType
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Windows
import java.time.Year
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The classic cart and checkout (the app's default cart) from the app's start, driven through their screens: the cart
 * tab, the checkout, its sheets, the place-order screen and the confirmation. Products go into the cart as the product
 * page's Add to Cart does ([CartApp.add]). A phone-sized window; what is tapped is enabled and on screen with a size, as a
 * shopper's tap needs.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ClassicCartScreensTest {
    private lateinit var cart: CartApp
    private val start get() = cart.shop.start
    private val expiry = "12/${(Year.now().value + 3) % 100}"

    @Before fun setUp() {
        cart = CartApp()
        start.returningUser()
    }

    @After fun tearDown() = cart.close()

    private fun string(id: Int) = start.app.getString(id)

    /** Runs frames until [done] holds (what the screen shows has caught up). */
    private fun until(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what; shown: ${Windows.texts()}" }
            start.frame()
            Thread.sleep(20)
        }
    }

    private fun waitFor(text: String) = until("'$text' not shown") { Windows.texts().any { it.contains(text) } }

    private fun assertOnScreen(vararg seen: String) = seen.forEach { Windows.reveal(it); assertTrue("'$it' not on screen", Windows.onScreen(it)) }

    private fun click(text: String) {
        until("nothing enabled on screen to tap: $text") { Windows.click(text, asUser = true) }
        start.settle(300)
    }

    private fun type(field: String, value: String) = until("no field $field") { Windows.type(field, value) }

    /**
     * The driver and the balls in the cart (and, where asked, an address on the signed-in shopper's account), then the
     * Cart tab (the console's flags on: pick-up, gifting, points, PayPal at checkout, and in the cart with [payPalInCart]).
     */
    private fun openCart(signedIn: Boolean = false, driverMethod: AddToCartDeliveryMethod = AddToCartDeliveryMethod.ShipToMe, payPalInCart: Boolean = false, savedAddress: Boolean = false): Activity {
        if (signedIn) cart.shop.signIn()
        if (savedAddress) saveAddress()
        cart.add(DRIVER, method = driverMethod)
        cart.add(BALLS)
        val home = start.start()
        cart.shop.flags("""{"bopis_enabled":true,"gifting_feature_enabled":true,"estimated_points":{"show_in_cart":true,"show_in_checkout":true},"payment_options":{"paypal_on_checkout_enabled":true,"paypal_on_cart_enabled":$payPalInCart}}""")
        home.findViewById<BottomNavigationView>(com.landelin.golfgalaxy.R.id.bottom_nav).selectedItemId = com.landelin.golfgalaxy.R.id.navigation_cart
        waitFor("Order Total")
        return home
    }

    /** Checkout from the cart (unless already [open]): the contact, the shipping address. */
    private fun checkoutToPayment(home: Activity, open: Boolean = false) {
        if (!open) click("checkoutButton")
        waitFor("Standard Shipping")
        click("contactWidget")
        type("firstNameContainer", "Ann")
        type("lastNameContainer", "Lee")
        type("emailContainer", "ann.lee@example.com")
        type("phoneNumberContainer", "4125550100")
        click("continueButton")
        waitFor("ann.lee@example.com")
        enterAddress("15205")
        click("save_button")
        waitFor("Pittsburgh, PA 15205")
    }

    private fun enterAddress(zip: String) {
        click("deliveryWidget")
        type("nameInfo", "Ann Lee")
        type("streetInfo", "1000 Settlers Ridge Center Dr")
        type("zipCodeInfo", zip)
    }

    private fun continueToPayment(home: Activity) {
        click("continueButton")
        waitFor(string(R.string.button_place_order))
        assertEquals("CheckoutPlaceOrderFragment", start.shownScreen(home)?.javaClass?.simpleName)
    }

    private fun payWith(card: String) {
        click("checkoutPaymentMethodContainer")
        assertOnScreen(string(R.string.delivery_address_add_edit_address), string(R.string.store_pickup_payment_type))
        type("cardNumber", card)
        type("expirationDate", expiry)
        type("cvv", "737")
        click("saveButton")
        waitFor(card.takeLast(3))
        // the card line reads its name and last digits apart
        assertOnScreen(" " + card.takeLast(3))
        assertFalse(Windows.texts().any { Regex("[a-z]${card.takeLast(3)}$").containsMatchIn(it) })
        click("placeOrderButton")
    }

    /** A card saved on the signed-in shopper's account, as the app's payments repository saves one. */
    private fun saveCard(number: String) = runBlocking(Dispatchers.IO) {
        val billing = AddressInfo(firstName = "Ann", lastName = "Lee", phoneNumber = "4125550100", addressLine1 = "1000 Settlers Ridge Center Dr",
            city = "Pittsburgh", state = "PA", country = "US", zipCode = "15205")
        val card = PaymentAuthType.AuthAndSaveCard("ann.lee@example.com", billing, CreditCardModel(number, "VISA", "12/34", "123", true))
        check(cart.component.repositoriesDependencyProvider.getPaymentsRepository().authorizeAndSavePayment(card, false) is SavePaymentAuthorizationState.Success)
    }

    /** An address kept on the signed-in shopper's account, as the account's address book keeps one (with no phone). */
    private fun saveAddress() = runBlocking(Dispatchers.IO) {
        val address = AddressRequestDTO("Ann", "Lee", "1000 Settlers Ridge Center Dr", null, "Pittsburgh", "PA", "15205", "US")
        check(cart.component.repositoriesDependencyProvider.getAthleteManagementRepository().addAddress(address, true) is AddressInfoResult.AddressSubmissionSuccess)
    }

    /** The confirmation's order as the back end returns it (the shopper's own, or a guest's by its billing zip): number, total, payment type. */
    private fun placedOrder(home: Activity): Triple<String, Double, String> {
        start.settle(1_000)
        assertEquals("OrderConfirmationFragment", start.shownScreen(home)?.javaClass?.simpleName)
        val number = Windows.texts().firstNotNullOf { Regex("\\b40\\d{4,}\\b").find(it)?.value }
        val placed = order(number)
        return Triple(placed["orderNumber"].asString, placed["grandTotal"].asDouble, placed["payments"].asJsonArray[0].asJsonObject["paymentType"].asString)
    }

    /** The placed order as the back end keeps it. */
    private fun order(number: String): JsonObject {
        val token = runBlocking(Dispatchers.IO) { cart.component.repositoriesDependencyProvider.getAuthenticationRepository().getAccessToken(null) }
        val request = Request.Builder().url(start.server.baseUrl() + "api/v1/orders/$number?zipCode=15205")
        token?.takeIf { it.isNotEmpty() }?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun cartShowsItsLinesSummaryAndAnEnabledCheckout() {
        val home = openCart()
        until("the lines and their summary") {
            Windows.texts().containsAll(listOf("TaylorMade Qi10 Driver", "Srixon Soft Feel Golf Balls", "\$572.98", "\$601.63"))
        }
        assertTrue(home.findViewById<View>(R.id.checkoutButton).isEnabled)
        for (seen in listOf("TaylorMade Qi10 Driver", "\$572.98", "\$601.63", "checkoutButton")) {
            Windows.reveal(seen)
            assertTrue("'$seen' not on screen", Windows.onScreen(seen))
        }
        assertFalse(Windows.onScreen("cartSkeletonComposeView"))
        click("checkoutButton")
        waitFor("Standard Shipping")
        assertEquals("CheckoutFragment", start.shownScreen(home)?.javaClass?.simpleName)
    }

    @Test
    fun emptyCartShowsNoPlaceholderCards() {
        start.start()
        click("navigation_cart")
        waitFor("Your cart is empty")
        start.settle(1_000)
        assertFalse("the empty cart shows placeholder recommendation cards", listOf("recommendedProductsCompose", "recommendedListCompose").any { Windows.onScreen(it) })
    }

    @Test
    fun quantityChangesAndALineIsRemoved() {
        openCart()
        click("quantityLayout")
        until("no quantity picker") { Windows.pick("3") }
        click(string(R.string.cart_quantity_save))
        waitFor("\$1672.96")
        click("quantityLayout")
        until("no quantity picker") { Windows.pick(string(R.string.cart_quantity_remove)) }
        click(string(R.string.cart_quantity_save))
        waitFor("\$22.99")
        start.settle(500)
        assertFalse(Windows.texts().contains("TaylorMade Qi10 Driver"))
    }

    @Test
    fun deliveryMethodChangesFromPickUpToShipping() {
        openCart(driverMethod = AddToCartDeliveryMethod.Bopis("1101"))
        // the rows name their delivery method: the balls ship, the driver is picked up
        val shipped = { Windows.texts().count { it == string(R.string.shipping_method) } }
        until("one line ships") { shipped() == 1 }
        click("changeStoreButton")
        start.settle(1_000)
        assertOnScreen(string(R.string.ship_to_me), string(R.string.checkout_pick_up_in_store), "\$549.99", string(R.string.button_save))
        // a radio button reports no click listener: its check is what the sheet listens to
        Windows.click(string(R.string.ship_to_me), asUser = true)
        click(string(R.string.button_save))
        until("both lines ship") { shipped() == 2 }
        val lines = runBlocking(Dispatchers.IO) { cart.component.repositoriesDependencyProvider.getCartRepository().getCart() }.cartItemList.orEmpty()
        assertEquals(listOf("SHIP", "SHIP"), lines.map { it.procure?.mode })
    }

    @Test
    fun guestChecksOutAndPlacesAnOrder() {
        val home = openCart()
        click("checkoutButton")
        waitFor("Standard Shipping")
        click("contactWidget")
        type("firstNameContainer", "Ann")
        type("lastNameContainer", "Lee")
        type("emailContainer", "ann.lee@example.com")
        type("phoneNumberContainer", "4125550100")
        assertOnScreen("continueButton")
        click("continueButton")
        waitFor("ann.lee@example.com")
        // a ZIP that can't be one leaves Save disabled
        enterAddress("1520")
        assertFalse(Windows.click("save_button", asUser = true))
        type("zipCodeInfo", "15205")
        type("aptInfo", "Apt 4")
        click("save_button")
        waitFor("Pittsburgh, PA 15205")
        // delivery speed
        click("deliverySpeedWidget")
        waitFor("Expedited Shipping (3-4 business days)")
        // the estimates read as dates, the last step's button as what it does
        val date = Regex("^[A-Z][a-z]{2}, [A-Z][a-z]{2} \\d{1,2}$")
        until("the estimates as dates") { Windows.texts().any { date.matches(it) } }
        assertOnScreen(Windows.texts().first { date.matches(it) }, string(R.string.delivery_speed_apply))
        assertFalse(Windows.texts().any { Regex("\\d{4}-\\d{2}-\\d{2}").containsMatchIn(it) })
        click("Expedited Shipping")
        // Apply applies the speed and closes the sheet
        click(string(R.string.delivery_speed_apply))
        until("the speed sheet closes") { start.shownScreen(home) is com.landelin.cart.checkout.fragments.CheckoutFragment }
        waitFor("Expedited Shipping (3-4 business days)")
        // gift options
        click("makeGiftText")
        click("giftWidget")
        type("nameEditText", "Ann")
        type("emailEditText", "bo@example.com")
        type("messageEditText", "Happy birthday")
        click("saveButton")
        waitFor("Happy birthday")
        continueToPayment(home)
        // the Gift Card tile opens the gift card sheet, which its close icon closes
        click("giftCardContainerWidget")
        assertOnScreen("giftCardNumber", "pin", string(R.string.promo_apply))
        click("closeButton")
        // promo codes: a wrong one is refused with the back end's reason, a good one applies
        click("promosContainerWidget")
        click("applyPromoCode")
        type("promoCodeInput", "NOPE99")
        click("applyButton")
        waitFor("Promo code NOPE99 is not valid")
        type("promoCodeInput", "SWING10")
        click("applyButton")
        waitFor("SWING10")
        click("closeBtnPromoTxt")
        // the stand-in refuses cards ending 0002: the card is dropped and the reason shows
        payWith("4000000000000002")
        waitFor("The card was refused by the issuer")
        click(string(R.string.cart_dialog_ok))
        payWith("4111111111111111")
        waitFor("Happy birthday")
        val (number, total) = placedOrder(home)
        assertTrue(Windows.texts().any { it.contains(number) })
        assertOnScreen("To: bo@example.com From: Ann")
        // the apartment line typed with the address is shipped to
        assertTrue(order(number).toString().contains("1000 Settlers Ridge Center Dr Apt 4"))
        // 549.99 + 22.99 - 10% + 14.99 expedited, 6% PA tax
        assertEquals(562.51, total, 0.005)
    }

    @Test
    fun signedInShopperSeesPointsAndPlacesAnOrder() {
        val home = openCart(signedIn = true, payPalInCart = true)
        saveCard("4242 4242 4242 4242")
        waitFor("572 points on this order")
        // once the cart has loaded (a reload after the saved card included), its PayPal placeholder is gone
        until("the PayPal placeholder stays after the cart loaded") { Windows.reveal("payPalComposeView"); !Windows.onScreen("payPalComposeView") }
        checkoutToPayment(home)
        continueToPayment(home)
        // once the review shows its points, the payment method tile offers the saved card (its last digits) and PayPal (its flag on)
        waitFor("+572 points")
        click("paymentMethodContainer")
        waitFor(string(R.string.paypal_label))
        assertOnScreen(string(R.string.title_payment_method), string(com.landelin.reusuableui.R.string.visa) + " 242", start.app.getString(R.string.credit_card_expiring, "12", "2034"), string(R.string.paypal_label))
        click("closeImage")
        payWith("4111111111111111")
        waitFor("ann.lee@example.com")
        val (number, _) = placedOrder(home)
        assertTrue(Windows.texts().any { it.contains(number) })
    }

    @Test
    fun payPalInTheCartPaysTheOrderOnceApproved() {
        val home = openCart(payPalInCart = true)
        // cancelled on PayPal's page: the shopper is back in the cart, PayPal still offered
        start.payInBrowser(approve = false) { click("paypalButton") }
        assertEquals("CartFragment", start.shownScreen(home)?.javaClass?.simpleName)
        assertTrue(home.findViewById<View>(R.id.paypalButton).isEnabled)
        // approved for the cart's total: the checkout opens, and the order is placed with PayPal
        val page = start.payInBrowser { click("paypalButton") }
        assertTrue(page, page.contains("\$601.63"))
        checkoutToPayment(home, open = true)
        continueToPayment(home)
        click("placeOrderButton")
        val (_, total, paidBy) = placedOrder(home)
        assertEquals("PAYPAL", paidBy)
        assertEquals(607.36, total, 0.005)
    }

    @Test
    fun payPalOnThePaymentSheetPaysTheOrder() {
        val home = openCart()
        checkoutToPayment(home)
        continueToPayment(home)
        until("the payment method tile on screen") { Windows.onScreen("paymentMethodContainer") }
        click("paymentMethodContainer")
        val page = start.payInBrowser { click(string(R.string.paypal_label)) }
        assertEquals("CheckoutPlaceOrderFragment", start.shownScreen(home)?.javaClass?.simpleName)
        click("placeOrderButton")
        val (_, total, paidBy) = placedOrder(home)
        assertEquals("PAYPAL", paidBy)
        assertTrue(page, page.contains("\$" + String.format(java.util.Locale.US, "%.2f", total)))
    }

    @Test
    fun secondOrderTakesTheSavedAddressThenTheContact() {
        val home = openCart(signedIn = true, savedAddress = true)
        click("checkoutButton")
        // the saved address comes with the checkout; the contact lacks the phone until the shopper adds it on its sheet
        waitFor("Pittsburgh, PA 15205")
        assertFalse(Windows.click("continueButton", asUser = true))
        click("contactWidget")
        type("phoneNumberContainer", "4125550100")
        click("continueButton")
        waitFor("shop.shopper@example.com")
        continueToPayment(home)
        payWith("4111111111111111")
        placedOrder(home)
    }

    @Test
    fun sessionExpiringDuringPaymentReturnsToTheCart() {
        val home = openCart()
        checkoutToPayment(home)
        continueToPayment(home)
        // the checkout key expires while the card is entered
        runBlocking {
            val datastore = start.app.getApplicationComponent().datastoreManager
            datastore.setCookies(datastore.getCookiesMap().first()!!.apply { put("CHECKOUTSESSION", "CHECKOUTSESSION=ORD-expired") })
        }
        payWith("4111111111111111")
        waitFor("Order Total")
        assertEquals("CartFragment", start.shownScreen(home)?.javaClass?.simpleName)
        until("the cart's lines") { Windows.texts().contains("TaylorMade Qi10 Driver") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textUpdatesTurnOnAndTakeTheNumberSavedOnTheirSheet() {
        val home = openCart()
        checkoutToPayment(home)
        val toggle = { home.findViewById<CompoundButton>(R.id.switchTextUpdate).isChecked }
        // the toggle enrols the contact's number for the open checkout
        click("switchTextUpdate")
        until("the stand-in holds the contact's number") { textUpdates()?.let { it["phoneNumber"].asString == "4125550100" && it["optStatus"].asInt == 1 } == true }
        assertTrue(toggle())
        // the number's link opens the sheet, whose Save enrols the number typed there
        tapLink(home, "(412) 555-0100")
        assertEquals("TextOrderUpdateBottomSheetFragment", start.shownScreen(home)?.javaClass?.simpleName)
        val sheet = (start.shownScreen(home) as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
        assertEquals(home.getString(R.string.text_updates_title), sheet.findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue("the sheet's title reads", Windows.contrast(home.getString(R.string.text_updates_title)) >= 4.5)
        type("phoneNumberContainer", "4125550111")
        click("saveButton")
        until("the stand-in holds the saved number") { textUpdates()?.get("phoneNumber")?.asString == "4125550111" }
        waitFor("(412) 555-0111")
        assertEquals("CheckoutFragment", start.shownScreen(home)?.javaClass?.simpleName)
        assertTrue(toggle())
    }

    private val http by lazy { OkHttpClient() }

    /** The text updates the stand-in holds for the open checkout (the one the session cookie names); null where none. */
    private fun textUpdates(): JsonObject? {
        val cookie = runBlocking { start.app.getApplicationComponent().datastoreManager.getCookiesMap().first()!!["CHECKOUTSESSION"]!! }
        val request = Request.Builder().url(start.server.baseUrl() + "api/v1/externalcomms/textupdates/" + cookie.substringAfter("=").substringBefore(";"))
            .header("partner_key", "test").header("secret_key", "test").build()
        return http.newCall(request).execute().use { if (it.isSuccessful) JsonParser.parseString(it.body!!.string()).asJsonObject else null }
    }

    /** A finger's tap on the link reading [link] in a text of [home]'s window: down and up where the text lays it out. */
    private fun tapLink(home: Activity, link: String) {
        Windows.reveal(link)
        assertTrue("'$link' not on screen", Windows.onScreen(link))
        fun linked(v: View) = v is TextView && v.text.contains(link) && (v.text as? Spanned)?.let { it.getSpans(it.indexOf(link), it.indexOf(link) + link.length, ClickableSpan::class.java) }?.isNotEmpty() == true
        fun find(v: View): TextView? = if (linked(v)) v as TextView else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val text = find(home.window.decorView)!!
        assertTrue("'$link' disabled", text.isEnabled)
        val at = text.text.indexOf(link) + link.length / 2
        val line = text.layout.getLineForOffset(at)
        val x = text.layout.getPrimaryHorizontal(at) + text.totalPaddingLeft
        val y = (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f + text.totalPaddingTop
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        start.settle(300)
    }

    companion object {
        const val DRIVER = "60000013"
        const val BALLS = "60000585"
    }
}
