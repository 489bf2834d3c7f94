/*
 * Turns the repository's identity stream into address screen states exposed through a state flow.
 * Calling fetchAccountAddressInfo resets the state to Loading, cancels any earlier collection and
 * starts a new one on the injected IO dispatcher. Success, partial and expired results each yield
 * the primary address plus the remaining non-primary addresses. A no-address result maps to
 * OnNoDataFound and a failure maps to OnError.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddressListViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val athleteManagementRepository: AthleteManagementRepository
) : BaseViewModel() {
    /**
     * Combines the injected IO dispatcher with the context from BaseViewModel, so each collection
     * runs on that dispatcher.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Holds the current collection so a repeated fetch can cancel it; null before the first call.
     */
    private var fetchJob: Job? = null

    /**
     * Starts as Loading, so collectors see a loading state before any fetch call.
     */
    private val mutableState = MutableStateFlow<AccountAddressState>(AccountAddressState.Loading)
    val state = mutableState.asStateFlow()

    fun fetchAccountAddressInfo() {
        mutableState.value = AccountAddressState.Loading
        // Cancelling first means at most one collection writes the state; without it, two streams
        // would overwrite each other.
        fetchJob?.cancel()
        fetchJob = scope.launch {
            // Keeps collecting until the next call or the end of scope; each emission overwrites the state.
            athleteManagementRepository.observeIdentity().collectLatest { value ->
                val newState = when (value) {
                    is CustomerIdentityInfoResult.IdentityInfoFailure -> AccountAddressState.OnError
                    is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                        val mainAddress = value.customerIdentity.primaryAddress
                        // A null address list becomes empty, and entries flagged isPrimary are
                        // dropped, e.g. [A primary, B] gives alternates [B] beside primaryAddress.
                        val altAddresses = value.customerIdentity.address.orEmpty()
                            .filterNot { it.isPrimary }
                        AccountAddressState.OnDataReady(
                            mainAddress,
                            altAddresses
                        )
                    }
                    is CustomerIdentityInfoResult.PartialIdentityInfo -> {
                        val mainAddress = value.customerIdentity.primaryAddress
                        val altAddresses = value.customerIdentity.address.orEmpty()
                            .filterNot { it.isPrimary }
                        AccountAddressState.OnDataReady(
                            mainAddress,
                            altAddresses
                        )
                    }
                    is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress ->
                        AccountAddressState.OnNoDataFound
                    is CustomerIdentityInfoResult.RefreshingIdentityInfo ->
                        mutableState.value
                    is CustomerIdentityInfoResult.IdentityInfoExpired -> {
                        val mainAddress = value.customerIdentity.primaryAddress
                        val altAddresses = value.customerIdentity.address.orEmpty()
                            .filterNot { it.isPrimary }
                        AccountAddressState.OnDataReady(
                            mainAddress, altAddresses
                        )
                    }
                }
                // Refreshing keeps the current state, so a refresh leaves the shown state until the next
                // emission.
                mutableState.value = newState
            }
        }
    }
}
