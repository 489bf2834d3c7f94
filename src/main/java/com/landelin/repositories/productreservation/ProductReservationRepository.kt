package com.landelin.repositories.productreservation

import androidx.lifecycle.ViewModel
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.atheletemanagment.model.SavedAddressAndPaymentState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.productreservation.model.ProductSkuAndReservationInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Product launch draws: the shopper's entries, one product's draw, and the entry being put
 * together (size, addresses, card) until it is sent.
 */
interface ProductReservationRepository {

    fun getReservationInfo(): ProductSkuAndReservationInfoModel?

    fun setReservationInfo(data: ProductSkuAndReservationInfoModel)

    suspend fun leaveDraw(eCode: String): LeaveDrawResult

    suspend fun updatePaymentInfo(paymentState: SavedPaymentState.NoSavedPaymentsAvailable)

    suspend fun updateAddressPreferenceAsSame()

    suspend fun submitReservation(eCode: String): SubmitReservationResult

    suspend fun saveCreditCardData(data: CreditCardModel)

    suspend fun getReservations(): ProductReservationState

    suspend fun getPaymentID(): String

    suspend fun getReservationDetail(ecode: String): ProductReservationDetailState

    suspend fun addAddressInfo(addressRequest: ReservationAddressRequest): AddressInfoResult

    fun getSavedInfoFlow(): Flow<SavedAddressAndPaymentState?>

    suspend fun fetchAccountAndPaymentInfo()

    fun getSubmitReservationFlow(): SharedFlow<SubmitReservationResult>

    /**
     * Takes a verified address from the address book as the entry's billing address; when
     * shipping is the same, the shipping address falls back to it.
     */
    suspend fun reserveProduct(addressInfo: AddressInfo, isShippingSameAsBilling: Boolean)

    /** The card of the entry being put together: saved, typed in, or none; null before loading. */
    suspend fun getCreditCardInfo(): SavedPaymentState?

    // The names the draw-entry screens use for the same operations.

    fun savedAddressAndPaymentState(): Flow<SavedAddressAndPaymentState?> = getSavedInfoFlow()

    fun savedAddressAndPaymentStateFlow(): Flow<SavedAddressAndPaymentState?> = getSavedInfoFlow()

    fun getSavedAddressAndPaymentState(): Flow<SavedAddressAndPaymentState?> = getSavedInfoFlow()

    fun submissionResults(): SharedFlow<SubmitReservationResult> = getSubmitReservationFlow()

    suspend fun getProductReservationDetail(ecode: String): ProductReservationDetailState =
        getReservationDetail(ecode)

    suspend fun getSavedPaymentId(): String = getPaymentID()

    /** True when the draw being entered is picked up at a store rather than shipped. */
    fun isPickUpInStore(): Boolean = getReservationInfo()?.pickUpStoreNumber != null

    suspend fun saveCardInfo(data: CreditCardModel) = saveCreditCardData(data)

    suspend fun updateSameAsBillingAddress() = updateAddressPreferenceAsSame()

    suspend fun useShippingAddressAsBilling() = updateAddressPreferenceAsSame()

    suspend fun submitAddress(addressRequest: ReservationAddressRequest): AddressInfoResult =
        addAddressInfo(addressRequest)

    suspend fun submitReservationAddress(addressRequest: ReservationAddressRequest): AddressInfoResult =
        addAddressInfo(addressRequest)

    suspend fun loadSavedAccountAndPayment(viewModel: ViewModel) = fetchAccountAndPaymentInfo()

    suspend fun setSavedPaymentState(paymentState: SavedPaymentState.NoSavedPaymentsAvailable) =
        updatePaymentInfo(paymentState)
}
