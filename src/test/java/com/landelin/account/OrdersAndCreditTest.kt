/*
 * Drives the account's order-details and missing-credit view models end to end against the
 * BackendRule test backend, with CartGraph supplying sign-in, cart, checkout, payments, orders and
 * analytics. Two tests first place a real order through placeOrder, then start a view model and
 * use awaitValue to wait for the state it posts from the IO dispatcher. The view models are built
 * lazily on first use inside a test, from the graph and the backend's resources, and the graph is
 * closed after every test.
 */
package com.landelin.account

import com.landelin.account.credit.CreditAccountContentState
import com.landelin.account.credit.CreditAccountEffect
import com.landelin.account.credit.CreditAccountViewModel
import com.landelin.account.orders.viewmodel.OrderDetailsItemState
import com.landelin.account.orders.viewmodel.OrderDetailsViewModel
import com.landelin.account.orders.viewmodel.OrdersSideEffect
import com.landelin.account.orders.viewmodel.OrdersViewEffect
import com.landelin.account.orders.viewmodel.OrdersViewModel
import com.landelin.core.extensions.prefixDollar
import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.models.OrderDetailsDataModel
import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderType
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.cart.CartGraph
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.productreservation.PaymentAuthType
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OrdersAndCreditTest {
    /**
     * Each test gets its own backend; graph, details and credit are lazy, so they are built only
     * on first use inside a test, while the rule is active.
     */
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CartGraph(backend) }
    /**
     * Resolves ids against the backend's resources, the same ones the view models read, so
     * expected texts match exactly.
     */
    private fun text(id: Int) = backend.resources.getString(id)
    // built as DaggerAccountComponent builds them
    private val details by lazy { OrderDetailsViewModel(Dispatchers.IO, graph.orders, backend.resources, graph.analytics) }
    /**
     * The credit repository is assembled from graph.module's providers; its service takes the
     * resources, authentication, network client and bot protection.
     */
    private val credit by lazy {
        val m = graph.module
        CreditAccountViewModel(Dispatchers.IO, backend.resources, graph.analytics,
            m.provideCreditAccountRepository(m.provideCreditAccountService(backend.resources, graph.authentication, backend.networkClient, graph.botProtection)))
    }

    /**
     * Releases whatever the graph opened for this test.
     */
    @After fun close() = graph.close()

    /** A signed-in member's paid order of one driver (549.99) shipped to a PA address; its number. */
    private fun placeOrder(): String = runBlocking(Dispatchers.IO) {
        graph.signIn()
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        graph.modernCheckout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent
        graph.modernCheckout.updateAddress(ModernAddressRequestType.SameRequest(
            ModernAddressRequest("Cara", "Tee", "12 Fairway Ln", "Pittsburgh", "PA", "15205", "US", "412-555-0100", "cara@example.com")))
        val billing = AddressInfo(firstName = "Cara", lastName = "Tee", phoneNumber = "4125550100", addressLine1 = "12 Fairway Ln",
            city = "Pittsburgh", state = "PA", country = "US", zipCode = "15205")
        val card = PaymentAuthType.AuthAndSaveCard("cara@example.com", billing, CreditCardModel("4111 1111 1111 1111", "VISA", "12/34", "123", true))
        (graph.payments.authorizePayment(card, true) as PaypalPaymentState.OnSuccess).response.pricing!!.orderID!!
    }

    @Test
    fun clickedOrderOpensItsDetailsMappedIntoShipmentAndFooterCards() {
        val number = placeOrder()
        // the list's click carries the order number and the chain's name to the details screen
        val orders = OrdersViewModel(graph.orders, backend.resources, graph.analytics)
        orders.onViewEffect(OrdersViewEffect.OnOrderClicked(number, OrderType.ONLINE, OrderHistoryChain.Golf))
        // Read without awaitValue, so the click sets the effect before it returns; the cast fails
        // the test if anything other than a navigation effect was posted.
        val open = orders.effects.value!!.getContentIfNotHandled() as OrdersSideEffect.NavigateToOrderDetails
        assertEquals("Golf", open.storeChainName)

        details.getOrderDetails(open.orderNumber)
        // The details list holds two cards in a fixed order: the shipment card first, then the
        // footer.
        val cards = awaitValue { details.itemsState.value as? OrderDetailsItemState.OrderDetailInfo }.orderDetails
        assertEquals(2, cards.size)
        val shipment = cards[0] as OrderDetailsDataModel.ShipToHomeOrder
        assertEquals(listOf("Ship To Home", "Processing"), listOf(shipment.deliveryMethod, shipment.status))
        assertEquals(listOf("60000013"), shipment.items.map { it.sku })
        // no tracking number yet: the placeholder; the estimated date is known
        assertEquals(text(R.string.na), shipment.trackingNumber)
        assertNotEquals(text(R.string.delivered_date_not_available), shipment.estimatedDelivery)

        val footer = cards[1] as OrderDetailsDataModel.OrderDetailsFooterItem
        assertEquals(number, footer.name)
        // The order was placed during this test, so its date is today in the "MMM dd, yyyy"
        // pattern.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MMM dd, yyyy")), footer.orderDate)
        // The subtotal is the driver's 549.99; the total is 582.99, which is 33.00 more.
        assertEquals(listOf("549.99".prefixDollar(), "582.99".prefixDollar()), listOf(footer.subtotal, footer.total))
        assertEquals(false, footer.isPickup)
        val card = footer.payments.single().cardInformation
        // The title is the Visa string filled with the last four digits, "1111", of the card used
        // in placeOrder.
        assertEquals(backend.resources.getFormattedString(R.string.visa_card_with_number, "1111"), card.title)
        assertEquals(R.drawable.ic_visa, card.icon)

        // an order the member doesn't have
        details.getOrderDetails("40999999")
        awaitValue { details.itemsState.value as? OrderDetailsItemState.ServiceFailure }
        assertEquals(text(R.string.network_error), details.errorMessage.value)
    }

    /**
     * Resets the effect to HideMessage first, so awaitValue waits for this submit's ShowMessage
     * and not one left over from the last claim. The given submit then runs as an extension on
     * credit, and the message title is returned.
     */
    private fun claim(submit: CreditAccountViewModel.() -> Unit): String {
        credit.setEffect(CreditAccountEffect.HideMessage)
        credit.submit()
        return awaitValue { credit.effect.value as? CreditAccountEffect.ShowMessage }.title
    }

    @Test
    fun missingCreditClaimsAreAnsweredByWhatThePurchaseRecordsSay() {
        val number = placeOrder()
        // the date as the form's date picker writes it
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        // the total is typed in cents and sent in dollars: 58300 misses the order's 582.99, 58299 matches it
        with(credit.onlinePurchaseFormData) { orderId.value = number; orderDate.value = today; estimatedTotalAsCents.value = "58300" }
        // 58300 cents is 583.00, one cent over the order total, so the record mismatches.
        assertEquals(text(R.string.order_info_mismatch_message_title), claim { onOnlineFormSubmitClicked() })
        credit.onlinePurchaseFormData.estimatedTotalAsCents.value = "58299"
        // an order placed signed in earned its points already
        assertEquals(text(R.string.order_already_credited_message_title), claim { onOnlineFormSubmitClicked() })
        // A store purchase (store 1101, register 3, transaction 4411, 5900 cents, that is 59.00)
        // that the backend has no record of.
        with(credit.inStorePurchaseFormData) {
            storeNumber.value = "1101"; registerNumber.value = "3"; transactionId.value = "4411"; transactionDate.value = today; saleTotalAsCents.value = "5900"
        }
        assertEquals(text(R.string.order_not_found_message_title), claim { onInStoreSubmitClicked() })
    }

    @Test
    fun leavingAsksOnlyWhenTheVisibleFormHoldsInput() {
        // Both forms are still empty, so leaving goes straight to OnLeaveCreditAccount.
        credit.checkForChangesBeforeExit()
        awaitValue { credit.contentState.value.takeIf { it == CreditAccountContentState.OnLeaveCreditAccount } }
        // Input in the visible in-store form makes the same check ask about unsaved changes.
        credit.inStorePurchaseFormData.storeNumber.value = "1101"
        credit.checkForChangesBeforeExit()
        awaitValue { credit.contentState.value.takeIf { it == CreditAccountContentState.OnShowUnSavedChangesDialog } }
        // Dismissing the dialog cancels the leave.
        credit.dismissDialog()
        awaitValue { credit.contentState.value.takeIf { it == CreditAccountContentState.OnCancelLeaveCreditAccount } }
        // in-store input hidden behind the empty online form doesn't hold the member back
        credit.inStorePurchaseFormData.isCurrentView.value = false
        credit.onlinePurchaseFormData.isCurrentView.value = true
        credit.checkForChangesBeforeExit()
        awaitValue { credit.contentState.value.takeIf { it == CreditAccountContentState.OnLeaveCreditAccount } }
    }
}
