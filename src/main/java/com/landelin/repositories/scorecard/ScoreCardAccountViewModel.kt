/*
 * Turns account data into screen state: the first customer-info value goes to infoLiveData, the
 * identity flow becomes a LiveData of scorecard card models with a QR code, and a points summary
 * becomes Compose state for rewards plus two progress snapshots. All background work runs in one
 * scope made from the injected dispatcher and a SupervisorJob, which onCleared cancels. The
 * identity LiveData is built on first request, and refreshCustomerIdentityInfo only asks the
 * repository to refresh. New models reach observers only through whatever observeIdentity then
 * emits.
 */
package com.landelin.repositories.scorecard

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.R
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.account.models.ScoreCardCustomerInfoResponse
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfo
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.model.scorecard.ScoreCardInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.math.min

/**
 * The dispatcher defaults to Dispatchers.IO, and another dispatcher can be passed in to run the
 * same code elsewhere.
 */
class ScoreCardAccountViewModel(
    private val scoreCardRepository: AccountRepository,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val qrCodeCreator: QRCodeCreator,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
    private val phoneUtils: PhoneUtils,
    private val datastoreManager: DatastoreManager,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {
    val analytics: AnalyticsManager get() = analyticsManager
    val infoLiveData: MutableLiveData<ScoreCardInfoState?> = MutableLiveData()
    /**
     * The writable holders stay private, and callers read them through the State views below. They
     * start in their loading states until handleCustomerInfoResponse writes them.
     */
    private val rewardsStateHolder = mutableStateOf<RewardsAndUserInfo>(RewardsAndUserInfo.Loading)
    val rewardsState: State<RewardsAndUserInfo> = rewardsStateHolder
    private val pointsStateHolder = mutableStateOf<SnapShotState>(SnapShotState.OnLoading)
    val pointsState: State<SnapShotState> = pointsStateHolder
    /**
     * With a SupervisorJob, a failing launch does not cancel sibling coroutines in the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    /**
     * This scope is not tied to the ViewModel lifecycle, so its job must be cancelled here or its
     * coroutines would outlive the screen.
     */
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    fun fetchCustomerInfoResponse() {
        scope.launch {
            // Only the first emission is taken. A null value leaves infoLiveData unchanged, and
            // postValue allows the write from a background thread.
            val customerInfo = scoreCardRepository.getScoreCardInfo(false).first()

            customerInfo?.let { infoLiveData.postValue(it) }
        }
    }

    /**
     * Built lazily, so the flow is mapped and wrapped once and every caller shares it. Identity
     * results outside the three listed kinds map to null, and filterNotNull drops them, so
     * observers keep the last card.
     */
    private val scorecardInformation: LiveData<ScoreCardInfoModel?> by lazy {
        athleteManagementRepository.observeIdentity().let { flow ->
            val flowIdentity = flow.map { identityInfo ->
                when (identityInfo) {
                    is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                        buildScoreCardInfo(identityInfo.customerIdentity)
                    }

                    is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> {
                        buildScoreCardInfo(identityInfo.customerIdentity)
                    }

                    is CustomerIdentityInfoResult.IdentityInfoExpired -> {
                        buildScoreCardInfo(identityInfo.customerIdentity)
                    }

                    else -> null
                }
            }
            flowIdentity
                .filterNotNull()
                .asLiveData()
        }
    }

    fun getScoreCardInformation(): LiveData<ScoreCardInfoModel?> {
        return scorecardInformation
    }

    fun refreshCustomerIdentityInfo() {
        scope.launch {
            athleteManagementRepository.refreshCustomerIdentity()
        }
    }

    /**
     * The formatted name is trimmed, so "Ann" with an empty last name gives "Ann", not "Ann ".
     */
    private fun buildScoreCardInfo(customerIdentityInfo: CustomerIdentityInfo): ScoreCardInfoModel {
        val customerName = String.format(
            "%s %s",
            customerIdentityInfo.firstName,
            customerIdentityInfo.lastName
        ).trim()
        val emailAddress = customerIdentityInfo.emailAddress ?: ""
        val phoneNumber = customerIdentityInfo.phoneNumber?.let { phoneUtils.formatPhoneNumber(it) } ?: ""
        // A null scorecard ID is formatted into the label as an empty string.
        val scoreCardIDText: String = resourceProvider.getFormattedString(
            R.string.score_card_label,
            customerIdentityInfo.scorecardID ?: ""
        )

        val scorecardId = customerIdentityInfo.scorecardID

        // Creating the QR Code Bitmap
        val qrCodeBitmap = if (!scorecardId.isNullOrEmpty()) {
            qrCodeCreator.generateQrCode(width = 40, height = 40, qrCodeContent = scorecardId)
        } else {
            null
        }

        return ScoreCardInfoModel(
            customerName = customerName,
            emailAddress = emailAddress,
            phoneNumber = phoneNumber,
            scoreCardIdText = scoreCardIDText,
            scoreCardQrCode = qrCodeBitmap
        )
    }

    /**
     * Rewards state is always replaced, but points state changes only when pointsSummary is
     * present. Otherwise it stays at its previous value.
     */
    fun handleCustomerInfoResponse(customerInfo: ScoreCardCustomerInfoResponse) {
        scope.launch {
            val pointsSummary = customerInfo.pointsSummary

            // A missing summary counts as not gold.
            val isGoldMember = pointsSummary?.isGold ?: false
            val rewards = scoreCardRepository.buildRewards(customerInfo)

            rewardsStateHolder.value = RewardsAndUserInfo.HasRewardData(isGoldMember, rewards)

            pointsSummary?.let { stateHolder ->
                val maxPointsCompare = 300
                val maxPointsBalance = 15000

                val rawPointBalance = stateHolder.currentPointBalance
                // floor drops any fraction, so 299.9 counts as 299.
                val roundedDownForRemoval = floor(rawPointBalance).toInt()

                // Clamp points for UI
                val pointBalance = min(roundedDownForRemoval, maxPointsBalance)

                // For example, 750 gives remainder 150 and 50%, 600 gives remainder 0 and a full
                // 100%, and 200 stays in the first cycle at about 66.7%.
                val progress = when {
                    pointBalance > maxPointsCompare -> {
                        val remainder = pointBalance % maxPointsCompare
                        if (remainder <= 0) 100f else (remainder * 100f) / maxPointsCompare
                    }
                    else -> (pointBalance * 100f) / maxPointsCompare
                }

                val pointsSnapShotData = SnapShotData(
                    textPoints = formatPoints(pointBalance),
                    progressPercent = progress,
                    hasPoints = pointBalance > maxPointsCompare
                )

                // --- Sales Progress ---
                val remainingPointsMinPoints = 500

                val rawYearSales = stateHolder.currentYearSales
                val roundedDownForSales = floor(rawYearSales).toInt()

                val salesPointBalance = min(roundedDownForSales, maxPointsBalance)

                // For example, 1250 gives remainder 250 and 50%, and 400 gives 80%.
                val progressPercent = when {
                    salesPointBalance > remainingPointsMinPoints -> {
                        val remainder = salesPointBalance % remainingPointsMinPoints
                        if (remainder <= 0) 100f else (remainder * 100f) / remainingPointsMinPoints
                    }
                    else -> (salesPointBalance * 100f) / remainingPointsMinPoints
                }

                // Gold members get fixed text and a full bar, whatever their sales value is.
                val spendSnapShotData = if (stateHolder.isGold) {
                    SnapShotData(
                        textPoints = resourceProvider.getString(R.string.current_year_spend_gold_member),
                        progressPercent = 100f,
                        hasPoints = false
                    )
                } else {
                    SnapShotData(
                        textPoints = resourceProvider.getFormattedString(
                            id = R.string.points_remaining_until_gold,
                            formatPoints(salesPointBalance)
                        ),
                        progressPercent = progressPercent,
                        hasPoints = salesPointBalance > remainingPointsMinPoints,
                    )
                }
                // The raw summary is passed along with both snapshots for the screen to use.
                pointsStateHolder.value = SnapShotState.OnDataReady(
                    pointSnapShotData = pointsSnapShotData,
                    spendNeededSnapShotData = spendSnapShotData,
                    pointsSummary = stateHolder
                )
            }
        }
    }

    /**
     * 9999 shows as "9999", 12345 as "12K" because integer division drops the hundreds, and
     * anything from 15000 up as "15K".
     */
    private fun formatPoints(points: Int): String {
        return when {
            points < 10_000 -> {
                points.toString()
            }

            (points >= 15_000) -> {
                "15K"
            }

            else -> {
                "${points / 1_000}K"
            }
        }
    }

    /**
     * A missing stored loyalty ID is sent as an empty string. A missing summary makes the balance
     * text "null", because calling toString on a null value gives that string.
     */
    fun trackMyAccountScorecardPageState(scoreCardCustomerInfoResponse: ScoreCardCustomerInfoResponse) {
        scope.launch {
            // get the stored loyalty ID value
            val hashLoyaltyID = datastoreManager.observeLoyaltyId().first()

            val data = mapOf(
                "LoggedIn" to true,
                "LoyaltyID" to (hashLoyaltyID ?: ""),
                "LoyaltyPointsBalance" to (scoreCardCustomerInfoResponse.pointsSummary?.currentPointBalance.toString())
            )
            analyticsManager.trackStateWithData("MyAccount_ScoreCard", data)
        }
    }
}
