/*
 * Runs a store search screen where each search, whether by device location, by typed zip code or
 * as a refresh of the last zip code, cancels any running search, posts a Loading state, asks the
 * scheduler repository for nearby stores on the IO dispatcher and maps the result into the ui
 * state flow. The zip code and the kind of the last search are kept in fields shared between
 * searches and read later when building the list header and on refresh. The GPS status is exposed
 * separately through a Compose state.
 */
package com.landelin.scheduler.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.location.LocationInfo
import com.landelin.core.location.LocationTranslator
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.scheduler.SchedulerRepository
import com.landelin.repositories.scheduler.model.SchedulerStoresState
import com.landelin.reusuableui.enums.GPSState
import com.landelin.reusuableui.storelocator.viewmodel.LocationState
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.scheduler.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ServiceSchedulerViewModel  @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val locationTranslator: LocationTranslator,
    private val schedulerRepository: SchedulerRepository,
    featureFlagRepository: FeatureFlagRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * A SupervisorJob keeps one failed search from cancelling the scope for later searches;
     * onCleared cancels it to stop every search launched in the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    private var searchJob: Job? = null

    /**
     * Null until the first search; both null and false select the results-for header.
     */
    private var isLocationSearch: Boolean? = null

    /**
     * Last searched zip code, reused by refreshStoreList and shown in the list header.
     */
    private var zipcode: String? = null

    private val mutableUiState = MutableStateFlow(
        SchedulerContentUiState(SchedulerListState.Initializing, SetStoreButtonState.SET_STORE_HIDDEN)
    )

    internal val uiState: StateFlow<SchedulerContentUiState> = mutableUiState.asStateFlow()

    private val locationState: MutableState<LocationState> = mutableStateOf(LocationState())
    val locationStateSnapshot = locationState

    val featureFlagEnabled: Boolean = featureFlagRepository.isSchedulerFeatureEnabled()

    fun getStoresByLocation(locationInfo: LocationInfo?) {
        isLocationSearch = true
        // Set before the null check, so a null locationInfo still marks GPS enabled, but then no
        // search runs and the list state is left unchanged.
        locationState.value = LocationState(state = GPSState.ENABLED)

        // Each search launches on the IO dispatcher and cancels the previous one, so only the
        // latest request updates the state.
        searchJob?.cancel()
        searchJob = scope.launch {
            locationInfo?.let {
                setLoadingState()
                val currentZipcode = locationTranslator.getZipCodeFromLocation(locationInfo)
                // A null zip code from the translator becomes an empty string and is still
                // queried; for example, " 12345 " becomes "12345".
                val trimmedZipcode = currentZipcode?.trim().orEmpty()
                zipcode = trimmedZipcode

                val storesResult = schedulerRepository.getNearbyStores(trimmedZipcode)
                // Throws if a newer search cancelled this job during the repository call, so a
                // stale result never overwrites the newer state.
                ensureActive()
                handleStoresState(storesResult)

            }
        }
    }

    /**
     * Interface calls this to populate list from zip code search
     */
    fun getStoresByZipcode(zipcode: String) {
        isLocationSearch = false
        // Stored as typed, untrimmed, so the header shows the raw input while the repository gets
        // the trimmed copy.
        this.zipcode = zipcode
        searchJob?.cancel()
        searchJob = scope.launch {
            setLoadingState()

            val storesResult = schedulerRepository.getNearbyStores(zipcode.trim())

            ensureActive()
            handleStoresState(storesResult)
        }
    }

    /**
     * Replaces the whole state with a message given as a string resource id and asks the user to
     * enable location; it does not cancel searchJob, so a running search can still overwrite it.
     */
    fun showNoStoresFound(errorMessage: Int) {
        mutableUiState.update {
            SchedulerContentUiState.create(
                state = SchedulerListState.OnNoStoresFound(
                    msgResId = errorMessage,
                    iconResId = R.drawable.hero_location_disabled,
                    stores = emptyList()
                ),
                storeButtonState = SetStoreButtonState.ENABLE_LOCATION
            )
        }
    }

    fun refreshStoreList() {
        searchJob?.cancel()
        searchJob = scope.launch {
            setLoadingState()

            // Repeats the last search's zip code; before any search it queries with an empty
            // string.
            val storesResult = schedulerRepository.getNearbyStores(zipcode ?: "")

            ensureActive()
            handleStoresState(storesResult)
        }
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
    /**
     * Error and no-stores results pass the previous state to withStoreListState, while store data
     * builds a fresh state with the button hidden.
     */
    private fun handleStoresState(schedulerStoresState: SchedulerStoresState) {
        when (schedulerStoresState) {
            is SchedulerStoresState.ServiceFailure -> {
                mutableUiState.update {
                    SchedulerContentUiState.withStoreListState(
                        it,
                        SchedulerListState.ServiceFailure
                    )
                }
            }

            is SchedulerStoresState.NoNetwork -> {
                mutableUiState.update {
                    SchedulerContentUiState.withStoreListState(
                        it,
                        SchedulerListState.NoNetwork
                    )
                }
            }

            is SchedulerStoresState.StoreData -> {
                val stores = schedulerStoresState.stores
                mutableUiState.update {

                    val items = mutableListOf<StoreInfoItemModel>()

                    // Compared with true because the flag is nullable; a location search gives the
                    // stores-near header.
                    val headerResId = if (isLocationSearch == true) R.string.stores_near_payload else R.string.results_for_payload
                    // The header is always the first item, ahead of the stores, and names the
                    // searched zip code.
                    items.add(StoreInfoItemModel.Header(resourceProvider.getString(headerResId, zipcode.orEmpty())))
                    // For example, three stores give four items: the header followed by the three
                    // stores.
                    items.addAll(stores)

                    val updatedState = SchedulerListState.OnStoresReady(
                        items
                    )

                    SchedulerContentUiState.create(updatedState, SetStoreButtonState.SET_STORE_HIDDEN)

                }
            }


            is SchedulerStoresState.OnNoStoresFound -> {
                mutableUiState.update {
                    SchedulerContentUiState.withStoreListState(
                        it,
                        SchedulerListState.OnNoStoresFound(
                            msgResId = R.string.zero_stores_header_text,
                            iconResId = R.drawable.hero_store_not_found,
                            stores = emptyList())
                    )
                }
            }
        }
    }

    /**
     * Also hides the set-store button, so a button shown by showNoStoresFound disappears once a
     * new search starts.
     */
    private fun setLoadingState() {
        mutableUiState.update {
            SchedulerContentUiState.create(
                state = SchedulerListState.Loading,
                storeButtonState = SetStoreButtonState.SET_STORE_HIDDEN
            )
        }
    }
}
