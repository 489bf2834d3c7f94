/*
 * Loads the scorecard detail for the user and exposes it as a StateFlow that starts in Loading.
 * getScorecardInfo takes the first value of the identity, brand-connection and loyalty flows in
 * turn and formats the name and scorecard number. It then emits one tier state: Gold for elite
 * users, Nike when the Nike brand is connected, and Standard otherwise. Elite status takes
 * precedence over the brand connection.
 */
package com.landelin.reusuableui.fragments.viewmodels

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.reusuableui.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ScorecardViewModel @Inject constructor(@IoDispatcher ioDispatcher: CoroutineDispatcher,
                                             private val athleteRepository: AthleteManagementRepository,
                                             private val datastoreManager: DatastoreManager,
                                             private val brandsRepository: BrandsRepository,
                                             private val resourceProvider: ResourceProvider,
):BaseViewModel() {

    private val scope = CoroutineScope(ioDispatcher + createJob())
    /**
     * Only this class writes the state, and callers read the read-only view below.
     */
    private val _state = MutableStateFlow<ScorecardDetailState>(ScorecardDetailState.Loading)
    val state = _state.asStateFlow()


    fun getScorecardInfo() {
        scope.launch {
            val customerIdentity = athleteRepository.observeIdentity().first()
            // Both success results carry an identity. Any other result leaves customerInfo null,
            // and the name and scorecard fields then fall back to empty strings.
            val customerInfo = when (customerIdentity) {
                is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                    customerIdentity.customerIdentity
                }
                is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress ->{
                    customerIdentity.customerIdentity
                }
                else -> null
            }
            val brandsStatus = brandsRepository.observeBrandConnectedStatus().first()
            // A missing loyalty record counts as not elite.
            val nikeEliteStatus = datastoreManager.observeLoyaltyAndPointInfo().first()?.isElite ?: false
            val isEliteUser = nikeEliteStatus
            // Missing name parts become empty strings, so a null identity passes a single space to
            // toTitleCase.
            val userDetail = toTitleCase("${customerInfo?.firstName ?: ""} ${customerInfo?.lastName ?: ""}")
            val scoreCardNumberWithTitle = resourceProvider.getFormattedString(
                R.string.sc_scoreCardID,customerInfo?.scorecardID ?: "")
            val scoreCardNumber = customerInfo?.scorecardID ?: ""
            // Branches are checked in order. An elite user gets GoldUser even when Nike is
            // connected, and a connected non-elite user gets NikeUser.
            val detailState = when {
                isEliteUser -> {
                    ScorecardDetailState.GoldUser(
                        name = userDetail,
                        scoreCardNumberWithTitle = scoreCardNumberWithTitle!!,
                        scoreCardNumber = scoreCardNumber
                    )
                }

                brandsStatus is BrandConnectedStatus.NikeConnected -> {

                    ScorecardDetailState.NikeUser(
                        name = userDetail,
                        scoreCardNumberWithTitle = scoreCardNumberWithTitle,
                        scoreCardNumber = scoreCardNumber
                    )
                }

                else -> {
                    ScorecardDetailState.StandardUser(
                        name = userDetail,
                        scoreCardNumberWithTitle = scoreCardNumberWithTitle,
                        scoreCardNumber = scoreCardNumber
                    )
                }
            }
            // There is one emission per call, and the StateFlow keeps it as the latest state for
            // new collectors.
            _state.emit(detailState)
        }
    }
}
