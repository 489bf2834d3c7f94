package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.cart.checkout.utils.CreditCardInfoStatus
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.extensions.toIntOrZero
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class CreditCardViewModel @Inject constructor(
    val checkoutSessionRepository: CheckoutSessionRepository,
    val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager,
    val authenticationRepository: AuthenticationRepository,
    val featureFlagRepository: FeatureFlagRepository
) : BaseViewModel() {
    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean>
        get() = _loading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String>
        get() = _errorMessage

    private val _successState = MutableLiveData<CreditCardsViewState>()
    val successStateLiveData: LiveData<CreditCardsViewState>
        get() = _successState

    /** The result of the last check of the card form (number, expiry, CVV). */
    val creditCardInfoStatus = MutableLiveData<CreditCardInfoStatus>()

    companion object {
        fun isValidExpirationDate(userInputExpireDate: String): Boolean = isExpiryDateValid(userInputExpireDate)

        // Method to check if the expiration date of a credit card is valid
        fun isExpiryDateValid(userInputExpireDate: String): Boolean {
            // Today is printed as MM/yy and read back as MM/yyyy, so the year stays two digits
            // (May 2024 becomes month 5 of year 24). A card date such as "04/24" parses the same
            // way, so both sides compare in that space.
            val requiredDateFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
            val simpleDateFormatOld = SimpleDateFormat("MM/yy", Locale.getDefault())
            val formatDate = simpleDateFormatOld.format(Date())
            val curDate = requiredDateFormat.parse(formatDate)
            var expDate: Date? = null
            // Input must be non-blank, at least 5 characters and contain a slash, and the part
            // before the first slash must be a month in 1..12, and the whole must parse as MM/yyyy.
            // Anything else leaves expDate null.
            if (userInputExpireDate.isNotBlank() && userInputExpireDate.length >= 5 && userInputExpireDate.contains(Regex("/"))) {
                if (userInputExpireDate.split("/".toRegex()).firstOrNull().orEmpty()
                        .toIntOrZero() > 0 && userInputExpireDate.split("/".toRegex()).firstOrNull()
                        .orEmpty().toIntOrZero() <= 12
                ) {
                    expDate = runCatching { requiredDateFormat.parse(userInputExpireDate) }.getOrNull()
                }

            }
            // A null date is invalid. The current month counts as valid because only a date
            // strictly before it fails, so "05/24" in May 2024 passes.
            return expDate?.before(curDate)?.not() ?: false
        }
    }
}
