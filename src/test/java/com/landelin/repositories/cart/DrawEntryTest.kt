/*
 * Walks the product reservation (draw) flow for one product code: entering needs a signed-in
 * shopper, an address and a saved card, and a shopper can leave only while entered. The @Before
 * sets the chosen sku and price on the reservations repository, which builds the graph after the
 * rule has started the back end. state() reads the entry back through the detail call after each
 * step.
 */
package com.landelin.repositories.cart

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.repositories.BackendRule
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.productreservation.LeaveDrawResult
import com.landelin.repositories.productreservation.ProductReservationDetailState
import com.landelin.repositories.productreservation.ProductReservationState
import com.landelin.repositories.productreservation.SubmitReservationResult
import com.landelin.repositories.productreservation.model.ProductSkuAndReservationInfoModel
import com.landelin.repositories.sneaker.models.ReservationState
import com.landelin.testing.TestApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DrawEntryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CartGraph(backend) }
    private val draws get() = graph.productReservations
    private val ecode = "23NAJ1LGGS028"

    /**
     * The sku and the 149.99 price set here are what submitReservation enters with and what the
     * saved-payment check below asks about.
     */
    @Before fun pickSize() = draws.setReservationInfo(ProductSkuAndReservationInfoModel(ecode, "60001339", "149.99", null, null))

    @After fun close() = graph.close()

    /**
     * Casts to HasProductReservationDetail, so any other detail state fails the test with a
     * ClassCastException.
     */
    private suspend fun state() = (draws.getReservationDetail(ecode) as ProductReservationDetailState.HasProductReservationDetail).reservationDetails

    /**
     * Billing and shipping share one address, which is why the entry's two address ids match
     * below.
     */
    private suspend fun addHomeAddress() = draws.addAddressInfo(ReservationAddressRequest.BillingAndShippingSameAddressRequest(
        AddressRequestDTO("Cara", "Tee", "1000 Settlers Ridge Center Dr", null, "Pittsburgh", "PA", "15205", "US", "4125550100")))

    /**
     * Brand, expiry, security code and the last flag are fixed; only the number changes between
     * tests.
     */
    private fun card(number: String) = CreditCardModel(number, "VISA", "12/34", "123", true)

    @Test
    fun enterTheDrawWithATypedInCardThenLeaveIt() = runBlocking {
        // guests can neither enter nor leave
        assertEquals(SubmitReservationResult.Failure, draws.submitReservation(""))
        assertEquals(LeaveDrawResult.Failure, draws.leaveDraw(ecode))

        graph.signIn()
        // Opened(false): the draw is open and this shopper has not entered.
        assertEquals(ReservationState.Opened(false), state().reservationState)
        val added = addHomeAddress()
        // The result's toString is the assertion message, so a refusal shows what came back.
        assertTrue(added.toString(), added is AddressInfoResult.AddressSubmissionSuccess)
        // an address but no card yet
        assertEquals(SubmitReservationResult.HasSavedPaymentFailure, draws.submitReservation(""))

        // The typed-in card is held by the repository, and the next submit uses it.
        draws.saveCreditCardData(card("4111 1111 1111 1111"))
        assertEquals(SubmitReservationResult.Success, draws.submitReservation(""))
        val entered = state()
        assertEquals(ReservationState.Opened(true), entered.reservationState)
        assertEquals("60001339", entered.reservationEntry?.sku)
        // One address was given for both roles, so both ids point to it.
        assertEquals(entered.reservationEntry?.billingAddressId, entered.reservationEntry?.shippingAddressId)
        // the card was saved on the account and backs the entry
        val saved = (graph.payments.getSavedPaymentState(149.99, false) as SavedPaymentState.HasSavedPayment).data
        // 149.99 matches the price set in pickSize; the card saved during submit is the payment
        // backing the entry.
        assertEquals(saved.id, entered.reservationEntry?.paymentId)

        // Remote config turns on product_reservations before the list is read; the list should
        // hold just this one, entered, draw.
        FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to """{"product_reservations":true}"""))
        val mine = draws.getReservations() as ProductReservationState.HasProductReservations
        assertEquals(listOf(ReservationState.Opened(true)), mine.reservations.map { it.reservationState })

        assertEquals(LeaveDrawResult.Success, draws.leaveDraw(ecode))
        // A second leave fails because no entry is left.
        assertEquals(LeaveDrawResult.Failure, draws.leaveDraw(ecode))
        assertEquals(ReservationState.Opened(false), state().reservationState)
    }

    @Test
    fun cardThatNeedsThreeDSEntersOnceTheStepPasses() = runBlocking {
        graph.signIn()
        addHomeAddress()
        draws.saveCreditCardData(card("4000 0000 0000 1091"))
        // The back end asks for a 3DS step for this card's number, so no entry is made yet.
        assertTrue(draws.submitReservation("") is SubmitReservationResult.Process3DSAuthorization)
        assertEquals(ReservationState.Opened(false), state().reservationState)

        // back from the challenge with its id: the card's step completes and the entry is sent
        assertEquals(SubmitReservationResult.Success, draws.submitReservation("3ds-challenge-1"))
        // The second submit passes the challenge id, and the entry is made then.
        assertEquals(ReservationState.Opened(true), state().reservationState)
    }
}
