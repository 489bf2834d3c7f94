/*
 * Builds the store picker screen. It fetches stores from StoreRepository either near the device
 * location or around a ZIP code, turns them into an ordered list of headers and store items, picks
 * one item as selected, and publishes the list with a button state through uiState. The entry
 * points onLocationProvided, onViewReadyNoLocation and searchStoreByUserInput launch work on a
 * private IO scope. Searches run under searchMutex and set lastSearchOrigin first, because the
 * header messages, the empty-state title and the button state all read it. The public vars
 * zipCodes, preferredStoreId, showBopis and showInStore are not assigned here but are read on
 * every search. Picking a store updates selectedStore, and onSetSelectedStoreAsUserStore saves it
 * and posts a one-shot event.
 */
package com.landelin.reusuableui.storelocator.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.substringBeforeDash
import com.landelin.core.location.LocationInfo
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreProductInventoryInfo
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.utils.BoplInventoryStatus
import com.landelin.repositories.utils.StoreInventoryStatus
import com.landelin.reusuableui.R
import com.landelin.reusuableui.enums.GPSState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * ioDispatcher is used only to build the private coroutine scope below.
 */
class StoreLocatorViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val storeRepository: StoreRepository,
    val resourceProvider: ResourceProvider,
) : BaseViewModel() {
    // stores and selections
    var selectedStore: StoreInfoItemModel? = null
    /**
     * Set to true only by onLocationProvided when a location arrives and never reset here. The
     * section headers, the empty-state title and the button state all read it.
     */
    var isLocationEnabled: Boolean = false
    /**
     * Only the first entry is used, as the preferred store in repository searches. A non-empty
     * list also switches every item to the inventory-aware form and selects the "with
     * availability" titles.
     */
    var zipCodes: List<String>? = null
    /**
     * True after a location search and set back to false by every ZIP search, so the USER_STORE
     * header can tell the two apart.
     */
    var isLocationSearch: Boolean = false
    /**
     * When null, the builder selects a session, current or user store by itself. When set, the
     * item whose key matches it is selected only if nothing else was selected.
     */
    var preferredStoreId: String? = null
    /**
     * Passed to both repository search calls as the BOPIS filter.
     */
    var showBopis: Boolean = false
    /**
     * Passed to both repository searches and also to setSelectedStore when a store is saved.
     */
    var showInStore: Boolean = false

    /**
     * A scope separate from viewModelScope that uses BaseViewModel's exceptionHandler, so it has
     * to be cancelled by hand in onCleared.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher + exceptionHandler())

    /**
     * Makes the location search and showStoresForZip run one at a time, so one search cannot
     * change lastSearchOrigin, isLocationSearch or selectedStore while another is building its
     * list.
     */
    private val searchMutex = Mutex()

    override fun onCleared() {
        // Cancels pending repository calls and searches, since this scope is not tied to the
        // ViewModel lifecycle.
        coroutineScope.cancel()
        super.onCleared()
    }

    /**
     * Starts as Initializing with the button hidden. onViewReadyNoLocation only acts while the
     * list is still in this state.
     */
    private val mutableUiState: MutableStateFlow<StoreContentUiState> = MutableStateFlow(
        StoreContentUiState(
            StoreListState.Initializing,
            setStoreButtonState = SetStoreButtonState.SET_STORE_HIDDEN
        )
    )

    val uiState: StateFlow<StoreContentUiState> = mutableUiState.asStateFlow()

    /**
     * Assigned before each search. getMyStoreItemsFromModel, getNoStoresFoundState and
     * getSetStoreButtonState read it to choose messages and states.
     */
    var lastSearchOrigin: LastSearchOrigin = LastSearchOrigin.OnInitializing

    /**
     * Compose state for the GPS status: ENABLED or DISABLED from onLocationProvided, NO_PERMISSION
     * from onViewReadyNoLocation.
     */
    val locationState = mutableStateOf(LocationState())

    private val userStoreSetEvent = MutableLiveData<EventWrapper<StoreModel>>()
    /**
     * Exposes the same MutableLiveData object under a second name, so its type is MutableLiveData.
     */
    val userStoreSetEvents = userStoreSetEvent

    /**
     * Runs only inside searchMutex from onLocationProvided. It queries stores near the location,
     * using the first zip code as the preferred store, then publishes the built list and button
     * state in one update.
     */
    private suspend fun getNearByStoresBasedOnLocationInfo(locationInfo: LocationInfo) {
        // Cleared first so a store from an earlier list is not kept when the new list selects
        // nothing.
        selectedStore = null
        val getNearByAllRegularAndCurbsideStores = storeRepository.searchStoresNearby(
            locationInfo,
            showBopisStore = showBopis,
            showBopasStore = showInStore,
            this.zipCodes?.firstOrNull()
        )
        val storesByZip =
            getMyStoreItemsFromModel(getNearByAllRegularAndCurbsideStores, "")
        mutableUiState.update {
            it.copy(
                listState = getStoreListState(storesByZip),
                setStoreButtonState = getSetStoreButtonState(storesByZip)
            )
        }
    }

    /**
     * Shows the loading state and searches stores around the given ZIP code,
     * passing the first entry of [zipCodes] as preferred store when there is one.
     *
     * @param zipCode user input zip code or existing store zip code
     * @return list of nearby or searched store items ready for UI rendering
     */
    private suspend fun searchForStoresByZip(zipCode: String): List<StoreInfoItemModel> {
        // Marks this as a ZIP search so the builder picks the ZIP-based header wording.
        isLocationSearch = false
        // Shows loading before the network call so the user sees progress during the search.
        mutableUiState.update {
            it.copy(
                listState = StoreListState.Loading,
                setStoreButtonState = SetStoreButtonState.SET_STORE_HIDDEN
            )
        }
        // The two calls below differ only in the preferredStores list: empty when there is no zip
        // code, otherwise just the first zip code.
        val preferredStore = zipCodes?.firstOrNull()
        val nearByAllRegularAndCurbsideStores = if (preferredStore == null) {
            storeRepository.searchStoresByFilters(
                zipCode = zipCode,
                showBopis = showBopis,
                showBopasStore = showInStore,
                preferredStores = emptyList()
            )
        } else {
            storeRepository.searchStoresByFilters(
                zipCode = zipCode,
                showBopis = showBopis,
                showBopasStore = showInStore,
                preferredStores = listOf(preferredStore)
            )
        }
        // Reset after the search returns, just before the builder may assign a new selection.
        selectedStore = null
        return getMyStoreItemsFromModel(
            nearByAllRegularAndCurbsideStores,
            zipCode = zipCode
        )
    }

    /**
     * With zip codes present, delegates to createStoreItemModelWithInventory. Otherwise builds a
     * plain item that is always enabled and carries InventoryInfoState.NotRequired. The item type
     * is resolved in both paths by getStoreInfoItemType.
     */
    suspend fun convertToStoreInfoItemModel(store: StoreModel): StoreInfoItemModel.StoreItem {
        return if (hasZipCodes()) {
            createStoreItemModelWithInventory(store = store)
        } else {
            StoreInfoItemModel.StoreItem(
                name = store.sanitizedStoreName(),
                distance = if (store.distanceToStoreInMiles.isNullOrBlank()) {
                    ""
                } else {
                    resourceProvider.getFormattedString(
                        R.string.miles_away,
                        store.distanceToStoreInMiles.orEmpty()
                    )
                },
                isSelected = false,
                store = store,
                enabled = true,
                type = getStoreInfoItemType(store = store),
                isCrossChannelStore = store.isStoreChainCrossChannel(resourceProvider),
                storeNameWithChain = store.storeNameWithChain,
                inventoryInfoState = InventoryInfoState.NotRequired
            )
        }
    }

    /**
     * Sorts the stores, then walks them once, adding each group's header before its first item. It
     * records whether user, session and other stores were seen, appends a not-found message when
     * no enabled user store exists, and finally marks one item as selected and stores it in
     * selectedStore.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    suspend fun getMyStoreItemsFromModel(
        storeModels: List<StoreModel>,
        zipCode: String
    ): List<StoreInfoItemModel> {
        val storeList = arrayListOf<StoreInfoItemModel>()
        var hasOtherStore = false
        var hasCrossChannelStore = false
        var hasOtherStoreHeader = false
        var sessionStoreId = ""
        var hasSessionStore = false
        // The store-mode state is read once for the sort. getStoreInfoItemType reads it again for
        // each store.
        val storeModeState = storeRepository.observeNearbyStores().firstOrNull()
        // sortedBy is stable, so the second sort groups by priority while keeping distance order
        // inside each group. A null or non-numeric distance sorts first. Example: A (2.0, other),
        // B (0.5, user), C (1.0, session) become B, C, A after the first sort and C, B, A after
        // the second.
        val sortedStores = storeModels
            .sortedBy { it.distanceToStoreInMiles?.toDoubleOrNull() }
            .sortedBy {
                // Priority 0 is the store-mode store, 1 session, 2 user and 3 everything else.
                when {
                    storeModeState is StoreModeState.StoreModeEnabled &&
                        storeModeState.storeNumber == it.storeId -> 0
                    it.storeType == StoreType.SESSION_STORE -> 1
                    it.storeType == StoreType.USER_STORE -> 2
                    else -> 3
                }
            }
        sortedStores.forEach { storeModel ->
            val storeInfoItemModel = convertToStoreInfoItemModel(store = storeModel)
            when (storeInfoItemModel.type) {
                // Each session store gets its own "selected store" header.
                StoreInfoItemType.SESSION_STORE -> {
                    storeList.add(
                        StoreInfoItemModel.Header(
                            resourceProvider.getString(
                                R.string.selected_store
                            )
                        )
                    )
                    // Holds the item's display name, which is what the not-found message shows.
                    sessionStoreId = storeInfoItemModel.name
                    hasSessionStore = true
                }

                // Each current store gets its own header directly above it.
                StoreInfoItemType.CURRENT_STORE -> {
                    storeList.add(
                        StoreInfoItemModel.Header(
                            resourceProvider.getString(
                                R.string.current_selected_store
                            )
                        )
                    )
                }

                // The header is added once, above the first enabled user store. A disabled user
                // store seen before it is still listed (see below) but has no header above it.
                StoreInfoItemType.USER_STORE -> {
                    if (!hasOtherStore && storeInfoItemModel.enabled) {
                        // The header wording depends on the kind of search and on the zip code
                        val title = if (hasZipCodes()) {
                            // Example: zip codes present, a location search, and location enabled
                            // gives the "with availability near location" title.
                            when {
                                isLocationSearch && isLocationEnabled ->
                                    resourceProvider.getString(R.string.store_locator_my_stores_with_availability_near_location_title)
                                !isLocationSearch && zipCode.isEmpty() ->
                                    resourceProvider.getString(R.string.store_locator_my_stores_with_availability_title)
                                else -> resourceProvider.getString(R.string.store_locator_my_stores_with_availability_near_zip_code_title)
                            }
                        } else {
                            when {
                                isLocationSearch && isLocationEnabled ->
                                    resourceProvider.getString(R.string.store_locator_my_stores_near_location_title)
                                zipCode.isEmpty() -> resourceProvider.getString(R.string.store_locator_my_stores_title)
                                else -> resourceProvider.getString(R.string.store_locator_my_stores_near_zip_code_title)
                            }
                        }
                        storeList.add(
                            StoreInfoItemModel.Header(title)
                        )
                        hasOtherStore = true
                    }
                }

                StoreInfoItemType.OTHER_STORE -> {
                    // The "other stores" header is added once, above the first enabled other
                    // store.
                    if (!hasOtherStoreHeader && storeInfoItemModel.enabled) {
                        storeList.add(
                            StoreInfoItemModel.Header(
                                resourceProvider.getString(
                                    R.string.other_stores_near
                                )
                            )
                        )
                        hasOtherStoreHeader = true
                    }
                    // Set for every other store, enabled or not, and read only by the not-found
                    // message.
                    hasCrossChannelStore = true
                }

                else -> {}
            }
            // Session, current and user stores are always listed, even when disabled. Other stores
            // are listed only when enabled.
            if (storeInfoItemModel.type == StoreInfoItemType.USER_STORE ||
                storeInfoItemModel.type == StoreInfoItemType.SESSION_STORE ||
                storeInfoItemModel.type == StoreInfoItemType.CURRENT_STORE ||
                storeInfoItemModel.enabled
            ) {
                storeList.add(storeInfoItemModel)
            }
        }
        // Runs when no enabled user store was found. It appends a message header at the end of the
        // list, worded according to the search origin.
        if (!hasOtherStore && storeList.isNotEmpty()) {
            // Holds the message text, or null when no message should be added.
            val index = when (lastSearchOrigin) {
                LastSearchOrigin.OnStoreSelectedZipCodeSearch -> {
                    // The session store name is used first, then the cross-channel header title.
                    // If neither applies, no message is added.
                    when {
                        hasSessionStore -> {
                            resourceProvider.getFormattedString(
                                R.string.store_locator_favourite_stores_not_found_msg,
                                getHeaderTitle(), sessionStoreId
                            )
                        }

                        hasCrossChannelStore -> {
                            resourceProvider.getFormattedString(
                                R.string.store_locator_favourite_stores_not_found_msg,
                                getHeaderTitle(),
                                resourceProvider.getString(R.string.store_locator_cross_channel_chain_stores_header_title)
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }

                // Example: a typed search for 12345 with no enabled user store appends the
                // not-found message built from getHeaderTitle() and "12345".
                LastSearchOrigin.OnUserInputZipCodeSearch -> {
                    resourceProvider.getFormattedString(
                        R.string.store_locator_favourite_stores_not_found_msg,
                        getHeaderTitle(),
                        zipCode
                    )
                }

                LastSearchOrigin.OnLocationAvailableSearch -> {
                    resourceProvider.getFormattedString(
                        R.string.store_locator_favourite_stores_not_found_msg,
                        getHeaderTitle(),
                        resourceProvider.getString(R.string.store_locator_my_chain_stores_header_title)
                    )
                }

                LastSearchOrigin.OnInitializing -> {
                    null
                }
            }
            if (index != null) {
                storeList.add(
                    StoreInfoItemModel.Header(index)
                )
            }
        }
        // Looks for a session store, then a current store, then a user store. The first type found
        // ends the chain even when it is disabled: its isSelected stays false, but selectedStore
        // still points at it.
        if (preferredStoreId == null) {
            storeList.filterIsInstance<StoreInfoItemModel.StoreItem>().find {
                it.type == StoreInfoItemType.SESSION_STORE
            }?.also {
                it.isSelected = it.enabled
                selectedStore = it
            } ?: storeList.filterIsInstance<StoreInfoItemModel.StoreItem>().find {
                it.type == StoreInfoItemType.CURRENT_STORE
            }?.also {
                it.isSelected = it.enabled
                selectedStore = it
            } ?: storeList.filterIsInstance<StoreInfoItemModel.StoreItem>().find {
                it.type == StoreInfoItemType.USER_STORE
            }?.also {
                it.isSelected = it.enabled
                selectedStore = it
            }
        }
        // Fallback: marks every store item whose key equals preferredStoreId, whether enabled or
        // not. If several match, the last one becomes selectedStore.
        if (storeList.none { it.isSelected }) {
            storeList.forEach {
                if (it is StoreInfoItemModel.StoreItem && it.key == preferredStoreId) {
                    it.isSelected = true
                    selectedStore = it
                }
            }
        }
        return storeList
    }

    @Suppress("DuplicateBranchesInSwitch")
    fun getNoStoresFoundState(storeList: List<StoreInfoItemModel>): StoreListState.OnNoStoresFound =
        when {
            lastSearchOrigin == LastSearchOrigin.OnUserInputZipCodeSearch -> {
                StoreListState.OnNoStoresFound(
                    title = if (zipCodes.isNullOrEmpty()) {
                        R.string.empty_store_locator_no_stores_found_title
                    } else {
                        R.string.store_locator_no_stores_found_title
                    },
                    icon = R.drawable.ic_no_stores,
                    storeList = storeList
                )
            }

            // Reached only for non-typed searches, when location was never enabled.
            isLocationEnabled.not() -> {
                StoreListState.OnNoStoresFound(
                    title = R.string.empty_store_locator_location_disabled_no_stores_found_title,
                    icon = R.drawable.ic_disabled_location,
                    storeList = storeList
                )
            }

            else -> StoreListState.OnNoStoresFound(
                title = if (zipCodes.isNullOrEmpty()) {
                    R.string.empty_store_locator_no_stores_found_title
                } else {
                    R.string.store_locator_no_stores_found_title
                },
                icon = R.drawable.ic_no_stores,
                storeList = storeList
            )
        }

    /**
     * Chooses the availability wording when zip codes are present and the nearby wording
     * otherwise. Used inside the not-found messages.
     */
    fun getHeaderTitle() = if (hasZipCodes()) {
        resourceProvider.getString(R.string.store_locator_available_stores_title)
    } else {
        resourceProvider.getString(R.string.store_locator_available_near_by_stores_title)
    }

    @Suppress("CyclomaticComplexMethod")
    fun getSetStoreButtonState(storeList: List<StoreInfoItemModel>): SetStoreButtonState {
        return when {
            // Any item that is both selected and enabled turns the button on, whatever the origin.
            storeList.any { it.isSelected && it.isEnabled } -> {
                SetStoreButtonState.SET_STORE_ENABLED
            }

            lastSearchOrigin == LastSearchOrigin.OnUserInputZipCodeSearch -> {
                SetStoreButtonState.SET_STORE_DISABLED
            }

            // Without location, and with no enabled item to pick, the button asks the user to
            // enable location.
            !isLocationEnabled && storeList.none { it.isEnabled } -> {
                SetStoreButtonState.ENABLE_LOCATION
            }

            lastSearchOrigin == LastSearchOrigin.OnLocationAvailableSearch -> {
                SetStoreButtonState.SET_STORE_DISABLED
            }

            // Reached only when location is on and the origin is neither a typed nor a location
            // search, for example a stored-store ZIP search that returned nothing.
            isLocationEnabled && storeList.isEmpty() -> {
                SetStoreButtonState.SET_STORE_HIDDEN
            }

            else -> {
                SetStoreButtonState.SET_STORE_DISABLED
            }
        }
    }

    /**
     * The list counts as ready only if at least one other store was kept, and only enabled ones
     * are kept. Otherwise the no-stores state is shown and still carries the user, session or
     * current items.
     */
    fun getStoreListState(storeList: List<StoreInfoItemModel>): StoreListState {
        if (storeList.isEmpty()) {
            // An empty list gives the no-stores state with an empty list.
            return getNoStoresFoundState(emptyList())
        }
        return if (storeList.any { it.type == StoreInfoItemType.OTHER_STORE }) {
            StoreListState.OnStoresReady(storeList)
        } else {
            getNoStoresFoundState(storeList)
        }
    }

    /**
     * Store mode takes precedence: the store whose number matches the enabled store mode is
     * CURRENT_STORE, whatever its storeType. Every call re-reads the repository flow.
     */
    suspend fun getStoreInfoItemType(store: StoreModel): StoreInfoItemType {
        val storeModeState = storeRepository.observeNearbyStores().firstOrNull()
        return if (storeModeState is StoreModeState.StoreModeEnabled && storeModeState.storeNumber == store.storeId) {
            StoreInfoItemType.CURRENT_STORE
        } else {
            when (store.storeType) {
                StoreType.USER_STORE -> StoreInfoItemType.USER_STORE
                StoreType.SESSION_STORE -> StoreInfoItemType.SESSION_STORE
                else -> StoreInfoItemType.OTHER_STORE
            }
        }
    }

    /**
     * True only when zipCodes is non-null and has at least one entry.
     */
    fun hasZipCodes(): Boolean {
        return zipCodes.isNullOrEmpty().not()
    }

    /**
     * Sets RetrievingLocation and the GPS state right away on the caller's thread, then finishes
     * on the IO scope. A null location falls back to the zip code of the saved selected store.
     */
    fun onLocationProvided(locationInfo: LocationInfo?) {
        mutableUiState.update {
            it.copy(
                listState = StoreListState.RetrievingLocation,
                setStoreButtonState = SetStoreButtonState.SET_STORE_HIDDEN
            )
        }
        val state = if (locationInfo != null) GPSState.ENABLED else GPSState.DISABLED
        locationState.value = LocationState(state = state)
        coroutineScope.launch {
            // Read before branching, but used only in the no-location branch.
            val selectedStore = storeRepository.observeSelectedStore().firstOrNull()
            if (locationInfo != null) {
                // The search flags and origin are set inside the lock so they cannot change while
                // another search is building its list.
                searchMutex.withLock {
                    isLocationSearch = true
                    isLocationEnabled = true
                    lastSearchOrigin = LastSearchOrigin.OnLocationAvailableSearch
                    getNearByStoresBasedOnLocationInfo(locationInfo)
                }
            } else {
                val zip = selectedStore?.zip
                // With no usable zip code there is nothing to search, so the screen shows the
                // "could not find stores" state and hides the button.
                if (zip.isNullOrBlank()) {
                    mutableUiState.update {
                        it.copy(
                            listState = StoreListState.OnNoStoresFound(
                                R.string.empty_store_locator_location_could_not_found_stores_title,
                                R.drawable.ic_disabled_location,
                                arrayListOf()
                            ),
                            setStoreButtonState = SetStoreButtonState.SET_STORE_HIDDEN
                        )
                    }
                } else {
                    val zipCode = zip.substringBeforeDash()
                    // Starts a separate coroutine, so this one ends without waiting for the
                    // search. showStoresForZip takes the lock itself.
                    coroutineScope.launch {
                        showStoresForZip(zipCode, LastSearchOrigin.OnStoreSelectedZipCodeSearch)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no store is selected. The event is posted only after setSelectedStore
     * returns, and postValue is used because this runs off the main thread.
     */
    fun onSetSelectedStoreAsUserStore() {
        coroutineScope.launch {
            val storeModel = selectedStore?.storeModel ?: return@launch
            storeRepository.setSelectedStore(
                storeModel = storeModel,
                showInStore
            )
            userStoreSetEvent.postValue(EventWrapper(storeModel))
        }
    }

    /**
     * Only records the choice and turns the button on. It does not change the items' isSelected
     * flags and does not take the search lock.
     */
    fun onStoreSelected(storeInfo: StoreInfoItemModel) {
        coroutineScope.launch {
            selectedStore = storeInfo
            mutableUiState.update { currentState ->
                currentState.copy(
                    setStoreButtonState = SetStoreButtonState.SET_STORE_ENABLED
                )
            }
        }
    }

    /**
     * Location is Not enabled
     */
    fun onViewReadyNoLocation() {
        // Sets the GPS state to NO_PERMISSION right away. The list only changes on the first call,
        // while it is still Initializing; later calls return without doing anything.
        locationState.value = LocationState(state = GPSState.NO_PERMISSION)
        coroutineScope.launch {

            // Stops once any other flow has moved the list past Initializing.
            if (mutableUiState.value.listState != StoreListState.Initializing)
                return@launch

            val selectedStore = storeRepository.observeSelectedStore().firstOrNull()
            val zip = selectedStore?.zip
            // Three cases: a saved store whose zip is blank but not null is shown on its own; a
            // non-blank zip is searched; no saved store or a null zip shows the location-disabled
            // state with ENABLE_LOCATION.
            if (selectedStore != null && zip != null && zip.isBlank()) {
                // A selected store with a blank zip code is listed on its own
                lastSearchOrigin = LastSearchOrigin.OnStoreSelectedZipCodeSearch
                // An empty zip code is passed, so the USER_STORE header falls back to the no-zip
                // wording.
                val storeList = getMyStoreItemsFromModel(listOf(selectedStore), "")
                mutableUiState.update {
                    it.copy(
                        listState = StoreListState.OnStoresReady(storeList),
                        setStoreButtonState = getSetStoreButtonState(storeList)
                    )
                }
            } else if (!zip.isNullOrBlank()) {
                val zipCode = zip.substringBeforeDash()
                coroutineScope.launch {
                    showStoresForZip(zipCode, LastSearchOrigin.OnStoreSelectedZipCodeSearch)
                }
            } else {
                mutableUiState.update {
                    it.copy(
                        listState = StoreListState.OnNoStoresFound(
                            R.string.empty_store_locator_location_disabled_no_stores_found_title,
                            R.drawable.ic_disabled_location,
                            arrayListOf()
                        ),
                        setStoreButtonState = SetStoreButtonState.ENABLE_LOCATION
                    )
                }
            }
        }
    }

    fun searchStoreByUserInput(zipCode: String) {
        coroutineScope.launch {
            // Runs the typed search under the OnUserInputZipCodeSearch origin, which selects the
            // typed-search messages and button rules.
            showStoresForZip(zipCode, LastSearchOrigin.OnUserInputZipCodeSearch)
        }
    }

    /**
     * Searches by [zipCode] under the search lock and shows the stores found, so overlapping
     * searches are shown in the order they started.
     */
    private suspend fun showStoresForZip(zipCode: String, origin: LastSearchOrigin) = searchMutex.withLock {
        // Set inside the lock before the search, because the builder and both state functions read
        // it while the list is built.
        lastSearchOrigin = origin
        val storeList = searchForStoresByZip(zipCode = zipCode)
        mutableUiState.update {
            it.copy(
                listState = getStoreListState(storeList),
                setStoreButtonState = getSetStoreButtonState(storeList)
            )
        }
    }

    /**
     * Builds a store item whose enabled state and inventory info follow the
     * first product inventory entry of the store.
     */
    suspend fun createStoreItemModelWithInventory(store: StoreModel): StoreInfoItemModel.StoreItem {
        // The enabled flag and inventory message come from the first inventory entry. Missing
        // fields default to quantity 0, Unknown store status and UnAvailable BOPL status. Example:
        // a store with no inventory entries gets Unknown, so it is disabled and shows the
        // out-of-stock message; its BOPL quantity is 0, so the BOPL step is skipped.
        val distanceInMiles = store.distanceToStoreInMiles.orEmpty()
        val distanceAway = if (distanceInMiles.isBlank()) {
            ""
        } else {
            resourceProvider.getFormattedString(R.string.miles_away, distanceInMiles)
        }
        val storeProductInventoryInfo: StoreProductInventoryInfo? =
            if (!store.storeProductInventoryInfo.isNullOrEmpty()) {
                (store.storeProductInventoryInfo ?: emptyList())[0]
            } else {
                null
            }
        val quantityAvailableForInStore =
            storeProductInventoryInfo?.quantityAvailableForInStore ?: 0
        val quantityAvailableForBopis = storeProductInventoryInfo?.quantityAvailableForBopis ?: 0
        val quantityAvailableForBopl = storeProductInventoryInfo?.quantityAvailableForBopl ?: 0
        val storeInventoryStatus =
            storeProductInventoryInfo?.storeInventoryStatus ?: StoreInventoryStatus.Unknown
        val boplInventoryStatus =
            storeProductInventoryInfo?.boplStatus ?: BoplInventoryStatus.UnAvailable
        var inventoryInfoState: InventoryInfoState = InventoryInfoState.NotRequired
        var enabled = true
        // The first five listed statuses disable the store. The next six enable it with their own
        // message. Any other status disables it and keeps NotRequired.
        when (storeInventoryStatus) {
            StoreInventoryStatus.StoreCloseForTheDay -> {
                inventoryInfoState = InventoryInfoState.StoreClosed(
                    title = resourceProvider.getString(R.string.closed_for_today)
                )
                enabled = false
            }

            StoreInventoryStatus.OutOfStockBopisAvailable, StoreInventoryStatus.Unknown -> {
                inventoryInfoState = InventoryInfoState.InventoryUnavailableOrUnKnown(
                    resourceProvider.getString(R.string.store_out_of_stock)
                )
                enabled = false
            }

            StoreInventoryStatus.OutOfStockBopisExtendedOutOfStockUnAvailable -> {
                inventoryInfoState = InventoryInfoState.InventoryAvailable(
                    resourceProvider.getString(R.string.have_not_available),
                    R.color.button_on_accent_text
                )
                enabled = false
            }

            StoreInventoryStatus.OutOfStockNotAvailable -> {
                inventoryInfoState = InventoryInfoState.InventoryAvailable(
                    resourceProvider.getString(R.string.not_in_stock),
                    R.color.uplift_red
                )
                enabled = false
            }

            StoreInventoryStatus.InStoreOutOfStockWithLesserQty -> {
                inventoryInfoState = InventoryInfoState.InventoryAvailable(
                    resourceProvider.getFormattedString(
                        R.string.lesser_quantity_in_this_store,
                        quantityAvailableForInStore
                    ), R.color.uplift_red
                )
                enabled = false
            }

            StoreInventoryStatus.InStoreAndOutOfStockBopisOnly -> {
                inventoryInfoState =
                    InventoryInfoState.ExtendedInventoryAvailable(
                        title = resourceProvider.getString(R.string.no_inventory_for_in_store),
                        color = R.color.button_on_accent_text,
                        subTitle = resourceProvider.getString(R.string.but_still_available)
                    )
                enabled = true
            }

            StoreInventoryStatus.InStoreOutOfStockButExtendedOutOfStock -> {
                inventoryInfoState =
                    InventoryInfoState.ExtendedInventoryAvailable(
                        title = resourceProvider.getString(R.string.out_of_stock_extended_in_store),
                        color = R.color.uplift_red,
                        subTitle = resourceProvider.getString(R.string.but_still_available),
                    )
                enabled = true
            }

            StoreInventoryStatus.InStoreOutOfStockButBopisWithLesserQty -> {
                inventoryInfoState =
                    InventoryInfoState.ExtendedInventoryAvailable(
                        title = resourceProvider.getFormattedString(
                            R.string.quantity_in_this_store,
                            quantityAvailableForBopis
                        ),
                        color = R.color.uplift_red,
                        subTitle = resourceProvider.getString(R.string.but_still_available),
                    )
                enabled = true
            }

            StoreInventoryStatus.InStoreAndInStockExtendedBopisAvailable -> {
                inventoryInfoState =
                    InventoryInfoState.InventoryAvailable(
                        resourceProvider.getString(R.string.no_inventory_for_in_store), R.color.button_on_accent_text
                    )
                enabled = true
            }

            StoreInventoryStatus.InStockButBopisWithLesserQty -> {
                inventoryInfoState =
                    InventoryInfoState.InventoryAvailable(
                        resourceProvider.getFormattedString(
                            R.string.out_of_stock_extended_in_store,
                            quantityAvailableForInStore
                        ),
                        R.color.uplift_red
                    )
                enabled = true
            }

            StoreInventoryStatus.InStockWithLesserQty -> {
                inventoryInfoState = InventoryInfoState.InventoryAvailable(
                    resourceProvider.getFormattedString(
                        R.string.quantity_in_this_store,
                        quantityAvailableForBopis
                    ), R.color.uplift_red
                )
                enabled = true
            }

            else -> {
                enabled = false
            }
        }
        // Runs when only BOPL stock exists (BOPL quantity above 0 and BOPIS quantity 0). Every
        // branch enables the store, overriding the mapping above. Example: StoreCloseForTheDay
        // with BOPL quantity 3 and OutOfStockInventoryAvailable becomes enabled and shows the
        // "still available" message with 3.
        if (quantityAvailableForBopl > 0 && quantityAvailableForBopis == 0) {
            val outOfStockBodyMsg = resourceProvider.getString(R.string.out_of_stock_msg)
            when (boplInventoryStatus) {
                BoplInventoryStatus.OutOfStockExtendedOutOfStock -> {
                    enabled = true
                    inventoryInfoState = InventoryInfoState.BoplExtendedInventoryAvailable(
                        resourceProvider.getString(R.string.extended_out_of_stock_msg), outOfStockBodyMsg
                    )
                }

                BoplInventoryStatus.OutOfStockInventoryAvailable -> {
                    enabled = true
                    inventoryInfoState = InventoryInfoState.BoplExtendedInventoryAvailable(
                        resourceProvider.getFormattedString(
                            R.string.but_still_available_at_quantity, quantityAvailableForBopl
                        ), outOfStockBodyMsg
                    )
                }

                BoplInventoryStatus.OnlyExtendedOutOfStockInventoryAvailable -> {
                    enabled = true
                    inventoryInfoState =
                        InventoryInfoState.OnlyBoplExtendedInventoryAvailable(outOfStockBodyMsg)
                }

                BoplInventoryStatus.Unknown -> {
                    enabled = true
                    inventoryInfoState = InventoryInfoState.InventoryUnavailableOrUnKnown(
                        title = resourceProvider.getString(R.string.store_out_of_stock)
                    )
                }

                else -> {
                    enabled = true
                }
            }
        }
        // Starts unselected; getMyStoreItemsFromModel sets the selection afterwards.
        return StoreInfoItemModel.StoreItem(
            name = store.sanitizedStoreName(),
            distance = distanceAway,
            isSelected = false,
            store = store,
            enabled = enabled,
            type = getStoreInfoItemType(store = store),
            isCrossChannelStore = store.isStoreChainCrossChannel(
                resourceProvider = resourceProvider
            ),
            storeNameWithChain = store.storeNameWithChain,
            inventoryInfoState = inventoryInfoState
        )
    }
}
