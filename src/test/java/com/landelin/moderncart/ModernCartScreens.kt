package com.landelin.moderncart

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.cart.R
import com.landelin.cart.di.DaggerCartComponent
import com.landelin.golfgalaxy.AppStart
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.AddToCartResult
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.shop.ShopApp
import com.landelin.testing.Windows
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking

/**
 * The app started as a returning user with the modern cart switched on (remote config
 * `modern_checkout_config`), driven through what its windows show: the activity and the bottom
 * sheets and dialogs over it, each a window of its own, which [com.landelin.testing.Screen] does not read.
 */
class ModernCartScreens(private val signedIn: Boolean = false, flags: String = "") : AutoCloseable {
    val shop = ShopApp()
    val start: AppStart get() = shop.start
    lateinit var home: Activity

    init {
        start.returningUser()
        if (signedIn) shop.signIn()
        // One template holds every key: the cart switch and the feature flags ([flags], app_feature_flags_v3).
        FirebaseRemoteConfig.getInstance().apply {
            fetch(mapOf("modern_checkout_config" to """{"modern_checkout_enabled":true}""", "app_feature_flags_v3" to flags)); activate()
        }
    }

    /** Puts one of [sku] in the cart as the product page's Add to Cart does. */
    fun add(sku: String) = runBlocking(Dispatchers.IO) {
        val cart = (shop.app.getCartComponent() as DaggerCartComponent.CartComponentImpl).repositoriesDependencyProvider.getCartRepository()
        check(cart.addToCart(AddToCartRequest.Product(sku, 1, AddToCartDeliveryMethod.ShipToMe), "") is AddToCartResult.Success)
    }

    /** A card saved on the signed-in shopper's account, as the app's payments repository saves one. */
    fun saveCard(number: String) = runBlocking(Dispatchers.IO) {
        val billing = com.landelin.repositories.atheletemanagment.model.AddressInfo(firstName = "Cara", lastName = "Tee", phoneNumber = "4125550100",
            addressLine1 = "12 Fairway Ln", city = "Pittsburgh", state = "PA", country = "US", zipCode = "15205")
        val card = com.landelin.repositories.productreservation.PaymentAuthType.AuthAndSaveCard("cara@example.com", billing,
            com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel(number, "VISA", "12/34", "123", true))
        val payments = (shop.app.getCartComponent() as DaggerCartComponent.CartComponentImpl).repositoriesDependencyProvider.getPaymentsRepository()
        check(payments.authorizeAndSavePayment(card, false) is com.landelin.repositories.payment.sealed.SavePaymentAuthorizationState.Success)
    }

    /** The fulfilment modes of the cart's lines, as the back end holds them (read through the app's cart repository). */
    fun cartModes(): List<String?> = runBlocking(Dispatchers.IO) {
        (shop.app.getCartComponent() as DaggerCartComponent.CartComponentImpl).repositoriesDependencyProvider.getCartRepository()
            .getCart().cartItemList.orEmpty().map { it.procure?.mode }
    }

    /** Fails with what the top window shows unless it shows [text]. */
    fun assertShows(text: String) = check(shows(text)) { "no '$text' among ${texts()}" }

    /** Makes store [number] the shopper's store, as the shop's store picker does. */
    fun chooseStore(number: String) = runBlocking(Dispatchers.IO) {
        val stores = (shop.app.getCartComponent() as DaggerCartComponent.CartComponentImpl).provideStoreRepositoryProvider.get()
        stores.setSelectedStore((stores.fetchStoreDetails(number) as StoreDetailState.StoreDetail).store, false)
    }

    /** Starts the app and opens the cart tab. */
    fun openCart(): ModernCartScreens {
        home = start.start()
        home.findViewById<BottomNavigationView>(com.landelin.golfgalaxy.R.id.bottom_nav).selectedItemId = com.landelin.golfgalaxy.R.id.navigation_cart
        settle()
        return this
    }

    fun settle(ms: Long = 2_500) = start.settle(ms)

    /** A text of the app's resources, as the screens show it. */
    fun str(id: Int, vararg args: Any): String = shop.app.getString(id, *args)

    fun screen(): String = start.shownScreen(home)?.javaClass?.simpleName.orEmpty()

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }.reversed()
    }

    private fun views(root: View): List<View> = buildList {
        fun walk(v: View) { if (v.visibility == View.VISIBLE) { add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) } }
        walk(root)
    }

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun nodeText(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    private fun idName(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** What the top window (a sheet or dialog, else the activity) shows: an empty field shows its hint, a refused one its error. */
    fun texts(): List<String> = roots().first().let { root ->
        views(root).mapNotNull { v ->
            (v as? EditText)?.let { (it.error ?: it.text.ifEmpty { it.hint })?.toString() } ?: (v as? TextView)?.text?.toString() ?: v.contentDescription?.toString()
        }.filter { it.isNotBlank() } +
            nodes(root).map { nodeText(it) }.filter { it.isNotBlank() }
    }

    fun shows(text: String) = texts().any { it.contains(text, true) }

    /** Whether the Compose text [text] is laid out whole, on one line (squeezed, it breaks onto more). */
    fun laidOutWhole(text: String): Boolean {
        val node = roots().flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == text }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
        return layouts.single().lineCount == 1
    }

    /**
     * Clicks the view or Compose node of the top-most window that has [text] (text, description or id name), one that
     * shows it exactly before one that holds it; a view only where a tap reaches something clickable (a sheet's title
     * that reads as its button does is passed over). As a shopper taps: scrolled into its window first, and only where
     * it is enabled and on screen with a size.
     */
    fun click(text: String, then: Long = 2_000) {
        Windows.reveal(text)
        start.frame()
        fun clickIn(root: View, match: (String?) -> Boolean): Boolean =
            views(root).firstNotNullOfOrNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }
                ?.takeIf { idName(v) == text || match((v as? TextView)?.text?.toString()) || match(v.contentDescription?.toString()) } }
                ?.let { check(it.isEnabled && Windows.seen(it)) { "'$text' is disabled or not on screen" }; it.performClick(); true }
                ?: nodes(root).firstOrNull { match(nodeText(it)) }
                    ?.let { hit -> generateSequence(hit) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
                    ?.let {
                        val at = it.boundsInWindow
                        check(!it.config.contains(SemanticsProperties.Disabled) && !at.isEmpty && at.overlaps(Rect(0f, 0f, root.width.toFloat(), root.height.toFloat()))) {
                            "'$text' is disabled or not on screen"
                        }
                        it.config[SemanticsActions.OnClick].action?.invoke()
                    }
                ?: false
        val done = roots().any { root -> clickIn(root) { it.equals(text, true) } || clickIn(root) { it?.contains(text, true) == true } }
        check(done) { "no '$text' among ${texts()}" }
        settle(then)
    }

    /** Types into the field of the top-most window with id name, hint or label [field]. */
    fun type(field: String, value: String) {
        val done = roots().any { root ->
            views(root).filterIsInstance<EditText>().firstOrNull { idName(it) == field || it.hint?.contains(field, true) == true }?.let { it.setText(value); true }
                ?: nodes(root).firstOrNull { it.config.contains(SemanticsActions.SetText) && nodeText(it).contains(field, true) }
                    ?.let { it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)) }
                ?: false
        }
        check(done) { "no field '$field' among ${texts()}" }
        start.frame()
    }

    /** On the checkout: the contact tile, its sheet filled in; Continue leads to the delivery speed sheet: expedited. */
    fun enterContact() {
        click(str(R.string.enter_contact_information))
        type(str(R.string.field_first_name), "Cara"); type(str(R.string.field_last_name), "Tee")
        type(str(R.string.field_email), "cara@example.com"); type(str(R.string.field_phone_number), "4125550100")
        click(str(R.string.mcartB_contact_continue))
        click("Expedited Shipping (3-4 business days)")
        click(str(R.string.delivery_speed_apply))
    }

    private fun typeAddress(zip: String, apt: String) {
        type(str(R.string.field_first_name), "Cara"); type(str(R.string.field_last_name), "Tee"); type(str(R.string.field_phone_number), "4125550100")
        type(str(R.string.field_street), "12 Fairway Ln"); type(str(R.string.field_zip), zip)
        if (apt.isNotEmpty()) type(str(R.string.field_apt_suite), apt)
    }

    /**
     * On the checkout: the shipping address (first with a ZIP code the form refuses), then the billing
     * address the next sheet asks for, then the delivery speed sheet that follows, kept as it is.
     * [apt] goes into both addresses' apartment field.
     */
    fun enterAddressAndBilling(apt: String = "") {
        click(str(R.string.mcart_section_shipping_title))
        assertShows(str(R.string.mcart_section_shipping_title)) // the sheet's title
        check(com.landelin.testing.Windows.onScreen(str(R.string.mcart_section_shipping_title)))
        typeAddress("152", apt)
        click(str(R.string.add_form_update_address))
        assertShows(str(R.string.address_zip_code_error))
        type(str(R.string.field_zip), "15205")
        click(str(R.string.billing_address))
        typeAddress("15205", apt)
        click(str(R.string.billing_address))
        click(str(R.string.delivery_speed_apply))
    }

    /** On the place-order screen: the card entered on the card sheet, then the place-order button. */
    fun payWith(card: String) {
        click(str(R.string.field_card_number))
        type(str(R.string.field_card_number), card); type(str(R.string.hint_expiration_date), "12/31"); type(str(R.string.hint_cvv), "123")
        click(str(R.string.button_save))
        click(str(R.string.place_order), 4_000)
    }

    /** What the back-end stand-in answers to GET [path], as the signed-in shopper when there is one. */
    fun standIn(path: String): com.google.gson.JsonObject {
        val http = okhttp3.OkHttpClient()
        val token = if (!signedIn) null else http.newCall(
            okhttp3.Request.Builder().url(start.server.baseUrl() + "oauth/token").post(
                """{"grant_type":"password","username":"shop.shopper@example.com","password":"fairway-42"}""".toRequestBody("application/json".toMediaType())
            ).build()
        ).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        val request = okhttp3.Request.Builder().url(start.server.baseUrl() + path).apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return http.newCall(request).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Turns the number picker of the top-most window to the entry showing [value], as a user scrolls it. */
    fun pick(value: String) {
        val picker = roots().firstNotNullOf { root -> views(root).filterIsInstance<android.widget.NumberPicker>().firstOrNull() }
        picker.value = picker.minValue + picker.displayedValues.indexOf(value)
    }

    override fun close() = shop.close()
}
