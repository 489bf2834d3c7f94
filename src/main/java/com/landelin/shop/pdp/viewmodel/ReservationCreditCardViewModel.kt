/*
 * Validates a card entered for a product reservation and loads or saves card info through the
 * reservation repository. Repository work runs on a coroutine scope built from the IO dispatcher,
 * and its results are posted to `state`. `validateCreditCard` checks the number, then the expiry
 * date, then the CVV, and emits the first failure as a wrapped effect. Only a card that passes all
 * three checks calls `clearAthleteId` and starts a background save. The effect is emitted without
 * waiting for that save to finish.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.toIntOrZero
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.reusuableui.utils.ReservationCreditCardEffect
import com.landelin.reusuableui.utils.ReservationCreditCardEffect.OnCreditCardValidated
import com.landelin.reusuableui.utils.ReservationCreditCardEffect.OnInvalidCardNumberEntered
import com.landelin.reusuableui.utils.ReservationCreditCardEffect.OnInvalidCvvEntered
import com.landelin.reusuableui.utils.ReservationCreditCardEffect.OnInvalidExpDateEntered
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReservationCreditCardViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager,
    private val productReservationRepository: ProductReservationRepository
) : BaseViewModel() {
    /**
     * Jobs launched here are children of `viewModelJob`, so cancelling that job cancels pending
     * loads and saves, and they run off the main thread.
     */
    private val scope = CoroutineScope(ioDispatcher + viewModelJob)

    private val mutableEffect = MutableLiveData<EventWrapper<ReservationCreditCardEffect>>()
    val effect: LiveData<EventWrapper<ReservationCreditCardEffect>> = mutableEffect

    private val mutableState = MutableLiveData<Any>()
    val state: LiveData<Any> = mutableState

    fun getCreditCardInfo() {
        scope.launch {
            // Uses `postValue` because this runs on the IO dispatcher, where `setValue` would
            // throw.
            mutableState.postValue(productReservationRepository.getCreditCardInfo())
        }
    }

    fun validateCreditCard(creditCardModel: CreditCardModel) {
        // Checks run in order and the first failure wins: an "amex" card needs at least 15
        // characters and any other type at least 16, so a 15-digit card of type "visa" yields
        // `OnInvalidCardNumberEntered`.
        val effect = if (creditCardModel.cardNumber.isBlank()
            || creditCardModel.cardType == "amex" && creditCardModel.cardNumber.length < 15
            || creditCardModel.cardType != "amex" && creditCardModel.cardNumber.length < 16
        ) {
            OnInvalidCardNumberEntered
        } else if (creditCardModel.cardType != "synchrony_plcc" && !isExpireDateValid(creditCardModel.expireDate)
        ) {
            OnInvalidExpDateEntered
        } else if (creditCardModel.cvv.isBlank() || creditCardModel.cvv.length < 3){
            OnInvalidCvvEntered
        } else {
            OnCreditCardValidated
        }

        if(effect is OnCreditCardValidated) {
            analyticsManager.clearAthleteId("draw_entry_credit_card_save_button")
            scope.launch { productReservationRepository.saveCardInfo(creditCardModel) }
        }

        // `setValue` needs the main thread, so `validateCreditCard` must be called from it.
        mutableEffect.value = EventWrapper(effect)
    }

    // The month must lie in 1..12 and the date must not be before the current month.
    private fun isExpireDateValid(userInputExpireDate: String): Boolean {
        // Input such as "07/26" passes this guard, while "7/26" (4 characters) or "07-26" (no
        // slash) returns false.
        if (userInputExpireDate.isBlank() || userInputExpireDate.length < 5
            || !Regex("/").containsMatchIn(userInputExpireDate)
        ) {
            return false
        }
        val month = (Regex("/").split(userInputExpireDate).firstOrNull() ?: "").toIntOrZero()
        if (month <= 0 || month > 12) {
            return false
        }
        // Today's date is formatted as "MM/yy" and parsed back with "MM/yyyy", which reads the
        // two-digit year literally. Input "08/26" is parsed the same way, so both dates fall in
        // year 26 and compare consistently.
        val requiredDateFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
        val currentDate: Date = requiredDateFormat.parse(SimpleDateFormat("MM/yy", Locale.getDefault()).format(Date()))
        val expireDate: Date = try {
            requiredDateFormat.parse(userInputExpireDate)
        } catch (e: ParseException) {
            return false
        }
        // Only dates strictly before the current month are rejected, so a card expiring this month
        // is accepted.
        return !expireDate.before(currentDate)
    }
}
