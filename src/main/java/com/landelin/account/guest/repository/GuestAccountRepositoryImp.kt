/*
 * Builds the guest landing's content and the guest's visible extras from feature flags, remote
 * config and string resources. Each is a cold flow that reads its sources afresh on every
 * collection and emits exactly one value.
 */
package com.landelin.account.guest.repository

import com.landelin.account.R
import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.models.GuestAccountConfig
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.featureflags.FeatureFlagRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GuestAccountRepositoryImp @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val featureFlagRepository: FeatureFlagRepository
) : GuestAccountRepository {

    override fun observeGuestConfig(): Flow<GuestAccountConfig> = flow {
        // Row order is fixed: track order, my store, favorites, the optional credit card row, then
        // settings. With the Synchrony flag off, for example, the list has four rows.
        val options = mutableListOf(AccountOption.TRACK_MY_ORDER, AccountOption.MY_STORE, AccountOption.FAVORITES)
        if (featureFlagRepository.isSynchronyEnabled()) options += AccountOption.SCOREREWARDS_CREDIT_CARD
        options += AccountOption.SETTINGS
        // The banner is always null and the dynamic rows are always empty from this source.
        emit(
            GuestAccountConfig(
                title = resourceProvider.getString(R.string.account_title),
                bannerImageUrl = null,
                infoItems = emptyList(),
                options = options
            )
        )
    }

    /**
     * Chat is offered exactly when the remote config holds a feedback config.
     */
    override fun observeUserProfile(): Flow<GuestUserProfile> = flow {
        emit(
            GuestUserProfile(
                showScoreCard = featureFlagRepository.isScorecardEnabled(),
                showCreditCard = featureFlagRepository.isSynchronyEnabled(),
                showChatWithUs = remoteConfigManager.feedbackConfig != null
            )
        )
    }
}
