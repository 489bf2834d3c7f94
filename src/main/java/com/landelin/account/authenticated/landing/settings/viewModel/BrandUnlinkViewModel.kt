/*
 * Tracks in the datastore whether a brand token refresh is pending. When asked, it runs the
 * refresh for the NIKE brand and posts the outcome to observers as a wrapped event.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.account.R
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.brands.models.BrandRefreshTokenResult
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.repository.BrandsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Unlinking happens on the partner's page; on coming back the screen asks for a token refresh.
 * The refresh runs only when the datastore says one is required: set when the partner's unlink page
 * is opened, dropped once the refresh succeeded.
 */
class BrandUnlinkViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val brandsRepository: BrandsRepository,
    private val datastoreManager: DatastoreManager,
    val remoteConfigProvider: RemoteConfigManager
) : BaseViewModel() {
    /**
     * Launched work runs on the injected IO dispatcher with the exception handler from the base
     * class.
     */
    private val scope = CoroutineScope(ioDispatcher + exceptionHandler())

    /**
     * Starts as Loading, and nothing in this class changes it; brandUnlinkState exposes the same
     * object as read-only.
     */
    val mutableBrandUnlinkState: MutableState<BrandUnlinkState> = mutableStateOf(BrandUnlinkState.Loading)
    val brandUnlinkState: State<BrandUnlinkState> = mutableBrandUnlinkState

    /**
     * Set with postValue, because the refresh finishes on the IO dispatcher, where setValue is not
     * allowed.
     */
    private val mutableBrandTokenRefreshStatus = MutableLiveData<EventWrapper<BrandTokenRefreshStatus>>()
    val brandTokenRefreshStatus: LiveData<EventWrapper<BrandTokenRefreshStatus>> = mutableBrandTokenRefreshStatus

    /** The partner's unlink page is opened: coming back from it, the brand's connection is refreshed. */
    fun requireBrandTokenRefresh() {
        // The write is launched and not awaited, so this method returns before the flag is stored.
        scope.launch { datastoreManager.setRequireBrandTokenRefresh() }
    }

    fun refreshBrandToken() {
        scope.launch {
            // Only true starts the refresh; false or null both report
            // OnBrandTokenRefreshNotRequired.
            val status = if (datastoreManager.getRequireBrandTokenRefresh().first() != true) {
                BrandTokenRefreshStatus.OnBrandTokenRefreshNotRequired
            } else {
                when (brandsRepository.refreshBrandToken(ConnectableBrand.NIKE)) {
                    // clearAll runs only after a successful refresh. After a failure the flag
                    // stays set, so the next call tries again.
                    BrandRefreshTokenResult.Success -> BrandTokenRefreshStatus.OnBrandTokenRefreshSuccess.also { datastoreManager.clearAll() }
                    BrandRefreshTokenResult.Failure -> BrandTokenRefreshStatus.OnBrandTokenRefreshFailure(
                        resourceProvider.getString(R.string.brand_unlink_refresh_error)
                    )
                }
            }
            mutableBrandTokenRefreshStatus.postValue(EventWrapper(status))
        }
    }
}
