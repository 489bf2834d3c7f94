/*
 * Drives the reservation store picker. onLocationProvided is the entry point: it publishes a
 * loading state, then shows either an enable-location prompt, a location error, or the result of a
 * background nearby-store lookup. The lookup keeps only stores whose IDs are in storeIds, marks
 * those listed in selectedStoresList as selected, and publishes the rows, title and button state
 * through uiState and availableStoresState. Set storeIds and selectedStoresList before calling
 * onLocationProvided, because the lookup reads them when it runs.
 */
package com.landelin.reusuableui.storelocator.viewmodel

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.location.LocationInfo
import com.landelin.core.models.StoreLocationInfo
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.ReservationSelectedStoresList
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.store.StoreNameUseCase
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.R
import com.landelin.reusuableui.storelocator.ui.StoreListState
import com.landelin.reusuableui.storelocator.ui.StoreListState.Initializing
import com.landelin.reusuableui.storelocator.ui.StoreListState.OnNoStoresFound
import com.landelin.reusuableui.storelocator.viewmodel.LocationServiceState.LOCATION_ENABLED
import com.landelin.reusuableui.storelocator.viewmodel.LocationServiceState.LOCATION_ERROR
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState.ENABLE_LOCATION
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState.GO_BACK
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState.LOADING
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState.SET_STORE_DISABLED
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState.SET_STORE_ENABLED
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ReservationsStoreLocatorViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val storeRepository: StoreRepository,
    val resourceProvider: ResourceProvider,
    private val storeNameUseCase: StoreNameUseCase,
    private val analyticsManager: AnalyticsManager,
    private val inStoreTracker: InStoreTracker
) : BaseViewModel()
{

    /**
     * Read during each lookup to mark rows as pre-selected. Null leaves every row unselected.
     */
    var selectedStoresList: ReservationSelectedStoresList? = null
    /**
     * A scope of its own that runs on the IO dispatcher with the handler from exceptionHandler().
     * It is cancelled in onCleared.
     */
    private val scope = CoroutineScope(ioDispatcher + exceptionHandler())

    override fun onCleared() {
        super.onCleared()
        // Cancels any lookup still pending from onLocationProvided.
        scope.cancel()
    }
    /**
     * Starts with an empty title, no stores and a loading button until onLocationProvided replaces
     * it.
     */
    val uiState = MutableStateFlow(StoreContentReservationUiState("", Initializing, LOADING))
    val uiStateFlow: StateFlow<StoreContentReservationUiState> = uiState.asStateFlow()
    val locationServiceState = MutableStateFlow(LOCATION_ENABLED)
    val locationServiceStateFlow: StateFlow<LocationServiceState> = locationServiceState.asStateFlow()
    /**
     * Stays Unknown until a lookup completes; only the lookup sets the other two values.
     */
    private val availableStoresState = MutableStateFlow<AvailableStoresState>(AvailableStoresState.Unknown)
    val availableStoresStateFlow: StateFlow<AvailableStoresState> = availableStoresState.asStateFlow()

    /**
     * Repository stores whose ID is not in this list are dropped. An empty list therefore always
     * ends in the no-stores state.
     */
    var storeIds: List<String> = listOf()

    val isLoading = MutableStateFlow(false)

    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    /**
     * Fetches nearby stores, filters and marks them, then publishes everything in one assignment.
     * Example: the repository returns A, B and C, storeIds is [A, C], and selectedStoresList holds
     * C. The list becomes a header, then A unselected, then C selected. The button is
     * SET_STORE_ENABLED if C reports isEnabled.
     */
    private suspend fun getNearByStoresBasedOnLocationInfo(locationInfo: LocationInfo) {

        val storeList = storeRepository.getNearbyStores(locationInfo)

        val storeItems = mutableListOf<StoreInfoItemModel>()

        // Keeps the repository's order; storeIds only filters and does not sort.
        val selectedStoreItems = storeList.filter {
                storeModel -> storeIds.contains(storeModel.storeId)
        }
        val selectedStoreIds = selectedStoresList?.stores?.map { it.storeId }

        // The header is added only when a store matched, so a lookup with no matches leaves the
        // list empty.
        if (selectedStoreItems.isNotEmpty()) {
            storeItems.add(
                StoreInfoItemModel.Header(
                    title = resourceProvider.getString(R.string.available_stores),
                    subtitle = resourceProvider.getString(R.string.reservations_limited_stock)
                )
            )
        }
        selectedStoreItems.forEach { storeModel ->
            if ((selectedStoreIds?.contains(storeModel.storeId) == true)) {
                storeItems.add(
                    toStoreItem(storeModel).copy(isSelected = true)
                )
            } else {
                storeItems.add(
                    toStoreItem(storeModel)
                )
            }
        }

       // storeItems is non-empty exactly when a store matched, because the header never appears
       // alone.
       availableStoresState.value = if (storeItems.isNotEmpty()) {
            AvailableStoresState.HasAvailableStores
        } else {
            AvailableStoresState.HasNoAvailableStores
        }

        uiState.value = StoreContentReservationUiState(
            title = if (storeItems.isEmpty()) {
                resourceProvider.getString(R.string.set_store_info_no_stores_found)
            } else {
                resourceProvider.getString(R.string.set_store_to_reserve)
            },
            storeListState = if (storeItems.isNotEmpty()) {
                StoreListState.OnStoresReady(stores = storeItems)
            } else {
                StoreListState.OnNoStoresFound(
                    emptyList(),
                    R.string.set_store_no_stores_found_header,
                    R.drawable.ic_store_not_found,
                    R.string.set_store_no_stores_found_body,
                    true
                )
            },
            buttonState = if (storeItems.isNotEmpty()) {
                // The button is enabled only when some row is both selected and enabled. With no
                // selection it stays disabled.
                if(storeItems.any { it.isSelected && it.isEnabled })
                    SET_STORE_ENABLED
                else
                    SET_STORE_DISABLED
            } else {
                // No stores to choose from, so the only action offered is going back.
                GO_BACK
            }
        )
    }

    /**
     * Builds an enabled, unselected row; the lookup applies selection afterwards with copy. A null
     * or blank distance becomes an empty string. Otherwise a value such as "2.4" is placed into
     * the store_miles_away string.
     */
    private fun toStoreItem(storeModel: StoreModel): StoreInfoItemModel.StoreItem =
        StoreInfoItemModel.StoreItem(
            name = storeNameUseCase.getDisplayName(storeModel),
            distance = storeModel.distanceToStoreInMiles
                .takeUnless { it.isNullOrBlank() }
                ?.let { distance ->
                    resourceProvider.getFormattedString(R.string.store_miles_away, distance)
                }
                .orEmpty(),
            isSelected = false,
            store = storeModel,
            enabled = true,
            type = StoreInfoItemType.OTHER_STORE,
            isCrossChannelStore = false,
            storeNameWithChain = storeModel.storeNameWithChain,
            inventoryInfoState = InventoryInfoState.NotRequired
        )

    /**
     * A null location is handled at once as disabled location services. A non-null location is
     * checked and looked up on scope.
     */
    fun onLocationProvided(locationInfo: LocationInfo?) {
        // Published before any check so the UI shows location retrieval while the background work
        // runs.
        uiState.value = StoreContentReservationUiState(
            title = resourceProvider.getString(R.string.set_store_to_reserve),
            storeListState = StoreListState.RetrievingLocation,
            buttonState = LOADING
        )
        if (locationInfo != null) {
            scope.launch {
                // Even when a location is given, a permission-not-enabled status from the tracker
                // takes priority. It produces an error screen instead of stores.
                if (inStoreTracker.locationInfoFlow.value is StoreLocationInfo.LocationPermissionNotEnabled) {
                    locationServiceState.value = LOCATION_ERROR
                    uiState.value = StoreContentReservationUiState(
                        title = resourceProvider.getString(R.string.oops_something_went_wrong),
                        storeListState = OnNoStoresFound(
                            emptyList(),
                            R.string.location_request_failed, R.drawable.ic_glayer_error,
                            R.string.location_request_failed_description
                        ),
                        buttonState = GO_BACK
                    )
                } else {
                    // Clears any earlier error or disabled state before the lookup runs.
                    locationServiceState.value = LOCATION_ENABLED
                    getNearByStoresBasedOnLocationInfo(locationInfo = locationInfo)
                }
            }
        } else {
            // No location means services are treated as off, and the button offers to enable
            // location.
            locationServiceState.value = LocationServiceState.LOCATION_SERVICE_DISABLED
            uiState.value = StoreContentReservationUiState(
                title = resourceProvider.getString(R.string.please_enable_location),
                storeListState = OnNoStoresFound(
                    msgResId = R.string.no_location_permissions,
                    descriptionResId = R.string.location_services_off,
                    iconResId = R.drawable.ic_location,
                    stores = ArrayList()
                ),
                buttonState = ENABLE_LOCATION
            )
        }
    }
}
