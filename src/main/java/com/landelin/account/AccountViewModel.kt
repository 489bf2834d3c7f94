package com.landelin.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Decides which account landing the account tab shows, and reports the account page visit to the
 * recommendation service when recommendations are on.
 */
class AccountViewModel @Inject constructor(
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val authenticationRepository: AuthenticationRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    private val mutableLanding = MutableLiveData<AccountLanding>()
    val landing: LiveData<AccountLanding> = mutableLanding

    /** Posts the landing only when it changes, so a resume with the same session keeps the screen. */
    fun refreshLanding() {
        val landing = if (authenticationRepository.isSignedIn()) AccountLanding.SIGNED_IN else AccountLanding.GUEST
        if (mutableLanding.value != landing) mutableLanding.value = landing
    }

    fun trackAccountVisit() {
        if (!featureFlagRepository.isProductRecommendationActive()) return
        scope.launch {
            productRecommendationRepository.collectData(DataCollectionPageType.ACCOUNT)
        }
    }
}

enum class AccountLanding { GUEST, SIGNED_IN }
