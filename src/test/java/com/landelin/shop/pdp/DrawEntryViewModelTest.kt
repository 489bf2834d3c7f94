/*
 * Tests the draw entry view model inside a fresh ShopApp, which is created before each test and
 * closed after it. Each test takes the view model from the app, loads one product's reservation
 * info into its repository, calls one action and reads the result through shop.await. A guest who
 * submits an entry is expected to get RegularReservationError. A signed-in shopper's saved email
 * and billing address are loaded while submission stays disabled.
 */
package com.landelin.shop.pdp

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.productreservation.model.ProductSkuAndReservationInfoModel
import com.landelin.reusuableui.model.InformationWidgetData
import com.landelin.shop.ShopApp
import com.landelin.shop.pdp.viewmodel.DrawEntryEffect
import com.landelin.shop.pdp.viewmodel.DrawEntryViewModel
import com.landelin.shop.pdp.viewmodel.SavedInformationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The draw entry sheet: the entry can be sent only with a verified billing address and a card. */
@RunWith(RobolectricTestRunner::class)
class DrawEntryViewModelTest {
    private lateinit var shop: ShopApp

    @Before fun start() { shop = ShopApp() }

    @After fun stop() = shop.close()

    private fun effect(vm: DrawEntryViewModel, expected: DrawEntryEffect) {
        // Passes once an event on publicEffects holds content equal to expected; a null value
        // never matches.
        shop.await<EventWrapper<DrawEntryEffect>>(vm.publicEffects) { it?.peekContent() == expected }
    }

    @Test
    fun aGuestCannotEnterADraw() {
        val vm = shop.viewModel<DrawEntryViewModel>()
        val draws = vm.productReservationRepository
        draws.setReservationInfo(ProductSkuAndReservationInfoModel("23NAJ1LGGS028", "60001339", "149.99", null, null))
        // Nothing signs in before this call, so the entry is sent as a guest's.
        vm.submitEntry()
        effect(vm, DrawEntryEffect.RegularReservationError)
    }

    @Test
    fun aSignedInShopperSeesTheirSavedInformation() {
        shop.signIn()
        val vm = shop.viewModel<DrawEntryViewModel>()
        vm.productReservationRepository.setReservationInfo(ProductSkuAndReservationInfoModel("23NAJ1LGGS028", "60001339", "149.99", null, null))
        // An always-active, empty observer keeps this LiveData observed while the test waits on
        // it.
        vm.savedInfoResultObservable.observeForever { }
        vm.getSavedAccountAndPayment()
        // The cast throws if a different SavedInformationState arrives first.
        val saved = shop.await(vm.savedInfoResultObservable) as SavedInformationState.SavedContactAndPaymentData
        assertEquals("shop.shopper@example.com", saved.customerEmailId)
        assertTrue(saved.billingAddress is InformationWidgetData.ShippingAndBillingData)
        // Saved contact and billing data alone leave submission disabled here.
        assertEquals(false, shop.await(vm.canSubmitLiveData))
    }
}
