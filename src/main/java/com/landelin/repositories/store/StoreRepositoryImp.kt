/*
 * Serves store data from a local data source and a remote store service, preferring locally stored
 * stores and caching whatever the network returns. Fetched records are checked for missing fields,
 * which are reported to the performance monitor but never rejected. The records are then turned
 * into StoreModel objects with weekly hours and per-SKU inventory statuses. A selected store is
 * saved either as the user store or as a session store that expires after a fixed number of hours.
 * Search results tag those two stores and append them with fresh inventory when the search left
 * them out. Store mode combines a stored flag with the in-store tracker's location, and the many
 * thin overrides at the end delegate to a few core methods.
 */
package com.landelin.repositories.store

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.extensions.toIntOrZero
import com.landelin.core.location.LocationInfo
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.core.models.StoreLocationInfo
import com.landelin.database.entity.StoreEntity
import com.landelin.repositories.R
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.inventory.service.ProductAvailabilityService
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreHours
import com.landelin.repositories.model.storelocatormodel.StoreHoursDto
import com.landelin.repositories.model.storelocatormodel.StoreMapState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreModelDto
import com.landelin.repositories.model.storelocatormodel.StoreNameAndZip
import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus
import com.landelin.repositories.model.storelocatormodel.StoreProductInventoryInfo
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.model.storelocatormodel.StoreWithDistanceDto
import com.landelin.repositories.model.storelocatormodel.TimeOfDay
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.repositories.store.cache.StoreMapCacheManager
import com.landelin.repositories.utils.StoreInventoryUtils
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Only the flows returned by getUserStore and getCurrentSelectedStore are shifted to ioDispatcher.
 * The suspend methods run on whatever dispatcher their caller uses.
 */
class StoreRepositoryImp(
    private val ioDispatcher: CoroutineDispatcher,
    private val storeService: StoreService,
    private val resourceProvider: ResourceProvider,
    private val storeLocalDataSource: StoreLocalDataSource,
    private val analyticsManager: AnalyticsManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val inStoreTracker: InStoreTracker,
    private val productAvailabilityService: ProductAvailabilityService,
    private val storeMapCacheManager: StoreMapCacheManager,
) : StoreRepository {

    companion object {
        private const val STORE_NUMBER_ANALYTICS_PROPERTY = "STORE_NUMBER"
        private const val NEW_STORE_ID_EVENT = "NewStoreID"
        private const val SESSION_STORE_CREATE_EVENT = "Session_Store_Create"
        /**
         * This event name is passed to clearAthleteId in two places: when an expired session store
         * is removed, and when reselecting the user store removes a still valid session store.
         */
        private const val SESSION_STORE_DELETE_EVENT = "Session_Store_Delete: non-purchase"
        /**
         * getSessionStoreIfNotExpired adds this to a session store's lastUpdated. A store written
         * Monday at 10:00 stays valid until just after Thursday at 10:00.
         */
        private const val SESSION_STORE_SELECTION_EXPIRY_IN_HOURS = 72L
        /**
         * Sent verbatim as the channel filter when getChannelFilter is asked for BOPL. Otherwise a
         * string resource is used.
         */
        private const val BOD_PL_CHANNEL_FILTER = "dsg,gg,pl"
    }

    /**
     * Every emission of observeStores is mapped, and a null entity becomes a null model, so
     * collectors also see the moment no user store is stored.
     */
    override fun getUserStore(): Flow<StoreModel?> =
        storeLocalDataSource
            .observeStores()
            .map { storeEntity -> storeEntity?.toStoreModel() }
            .flowOn(ioDispatcher)

    /**
     * Returns the name and zip code of a store keyed by its store number.
     * The locally stored store is used when present, otherwise the store is fetched and cached.
     */
    override suspend fun getStoreNameAndZipcode(storeIdentifier: String): HashMap<String, StoreNameAndZip> {
        // First, try to get store from local DB for immediate response
        val localStore = storeLocalDataSource.getStoreByEcode(storeIdentifier)

        // A local hit returns without any network call, keyed by the identifier exactly as the
        // caller passed it.
        if (localStore != null) {
            // Cross-channel chain stores are shown with their chain in the name, and every other
            // store uses its sanitized name. The same rule is applied again to the fetched store
            // below.
            val displayName = if (localStore.isStoreChainCrossChannel(resourceProvider)) {
                localStore.storeNameWithChain
            } else {
                localStore.sanitizedStoreName()
            }
            return hashMapOf(
                storeIdentifier to StoreNameAndZip(
                    storeName = displayName,
                    zipCode = localStore.zip
                )
            )
        }

        // Unlike getStoreDetail, the identifier is sent without stripping leading zeros.
        val response = storeService.getStoreDetails(storeIdentifier)
        val storeModelDto = if (response is APIResponse.Success) {
            // Success with null data and any non-success response both yield an empty map, so
            // callers see every failure as an empty result.
            val storeModelDto = response.data ?: return hashMapOf()
            // Validation only reports missing fields. The DTO is still cached and used even when,
            // for example, its storeNumber is null.
            validateStoreDto(storeModelDto)
            storeModelDto
        } else {
            return hashMapOf()
        }

        // Cache the result
        storeLocalDataSource.cacheStoreDto(storeModelDto)

        // When the data source returns anything other than StoreDetail, the display name becomes
        // an empty string, but the zip code still comes from the DTO.
        val cachedStore = storeLocalDataSource.toStoreDetailState(storeModelDto) as? StoreDetailState.StoreDetail

        val displayName = cachedStore?.store?.let {
            if (it.isStoreChainCrossChannel(resourceProvider)) {
                it.storeNameWithChain
            } else {
                it.sanitizedStoreName()
            }
        } ?: ""
        // The key prefers the store number from the response and falls back to the requested
        // identifier. The key can therefore differ from what was asked for when the service
        // returns another number.
        return hashMapOf(
            (storeModelDto.storeNumber ?: storeIdentifier) to StoreNameAndZip(
                storeName = displayName,
                zipCode = storeModelDto.zipCode
            )
        )
    }

    /**
     * Returns the map of the given store, from the cache when available, otherwise from the API.
     */
    override suspend fun getStoreMap(storeId: String): StoreMapState {
        // When the flag is off, neither the cache nor the network is touched.
        if (!featureFlagRepository.isStoreMapsEnabled()) {
            return StoreMapState.StoreMapUnavailable
        }
        // The first five characters are dropped before the cache lookup and the API call, so
        // "ABCDE0412" becomes "0412". An id of five characters or fewer becomes an empty string.
        val storeNumber = storeId.drop(5)
        val cachedMap = storeMapCacheManager.getCachedStoreMap(storeNumber)
        // An empty cached value is treated like a miss and triggers a network fetch.
        if (!cachedMap.isNullOrEmpty()) {
            return StoreMapState.HasStoreMap(cachedMap)
        }
        return getStoreMapFromApi(storeNumber)
    }

    override suspend fun fetchAllStores() {
        storeLocalDataSource.getStoredStoreIds()
    }

    override suspend fun updateSelectedStore(store: StoreModel, isSessionStore: Boolean) {
        // A session selection first clears any store override in the feature flags. It then
        // follows the shopping journey rules, which may still save the store as the user store.
        if (isSessionStore) {
            featureFlagRepository.clearStoreOverride()

            updateStoreForShoppingJourney(store)
            return
        }

        val analyticsProperties = mapOf(STORE_NUMBER_ANALYTICS_PROPERTY to store.storeId)
        analyticsManager.trackActionWithData(NEW_STORE_ID_EVENT, analyticsProperties)
        // The passed model itself is mutated, so the caller's instance also carries the new type.
        store.storeType = StoreType.USER_STORE
        // Stored stores are cleared before the write, so the new store is saved into an emptied
        // store set.
        storeLocalDataSource.clearStores()
        storeLocalDataSource.updateStore(store)
    }

    override suspend fun getNearestStore() {
        storeLocalDataSource.getStores()
    }

    /**
     * Re-emits each value of getUserStore in order, running upstream on ioDispatcher.
     */
    override fun getCurrentSelectedStore(): Flow<StoreModel?> =
        flow {
            getUserStore()
                .collect { userStore ->
                    emit(userStore)
                }
        }.flowOn(ioDispatcher)

    /**
     * Searches for stores near the given location, with inventory for the product when one is given.
     * @return The stores found, or an empty list when the search fails
     */
    override suspend fun getNearbyStores(
        locInfo: LocationInfo,
        isBODEnabled: Boolean,
        isReadSelectedStoreENabled: Boolean,
        productId: String?,
    ): List<StoreModel> {
        // Any exception thrown by the service calls or by buildStores is turned into an empty
        // list.
        return try {
            // A non-empty product id selects the product-aware search with inventory. A null or
            // empty id selects the plain location search.
            if (!productId.isNullOrEmpty()) {
                val channel = getChannelFilter(hasBopl = isBODEnabled)
                val result = storeService.searchNearbyStoresForStore(
                    locationInfo = locInfo,
                    channel = channel,
                    productId = productId,
                )

                // The return inside this else branch leaves the whole function, not just the if
                // expression.
                val serviceResponse = if (result is APIResponse.Success) {
                    result.data
                } else {
                    return listOf()
                }

                // A missing payload, response DTO or store list all end the search with an empty
                // list.
                val storeData = serviceResponse?.storeResponseDto?.storeData ?: return listOf()
                validateStoreList(storeData)
                // The single product id is wrapped in a list. It drives the inventory lookup for
                // the user or session store when the results do not contain them.
                buildStores(storeData, listOf(productId), isReadSelectedStoreENabled)
            } else {
                val response = storeService.searchNearbyStores(
                    locationInfo = locInfo,
                    channel = getChannelFilter(hasBopl = isBODEnabled),
                )
                // The plain search result carries storeData directly, not inside a
                // storeResponseDto.
                val storeResponseDto = if (response is APIResponse.Success) {
                    response.data ?: return listOf()
                } else {
                    return listOf()
                }
                // storeData may be null here. buildStores still appends the user and session
                // stores, so a search with no results can return just those stores.
                validateStoreList(storeResponseDto.storeData)
                buildStores(storeResponseDto.storeData, listOf(), isReadSelectedStoreENabled)
            }
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Searches for stores matching a query
     * @param query The name or zip of the store to search for
     * @param isBODEnabled Selects the channel filter used for the search
     * @param productIds The products to search for availability
     * @return The stores found, or an empty list when the search fails
     */
    override suspend fun getNearbyStores(
        query: String,
        isBODEnabled: Boolean,
        isReadSelectedStoreENabled: Boolean,
        productIds: List<String>,
    ): List<StoreModel> {
        return try {
            // A non-empty productIds list picks the filtered search, which returns inventory per
            // store. An empty list picks the plain query search.
            if (productIds.isNotEmpty()) {
                val channel = getChannelFilter(hasBopl = isBODEnabled)
                val response = storeService.searchStoresWithFilters(query = query, channel = channel, productIds = productIds)
                val serviceResponse = if (response is APIResponse.Success) {
                    response.data
                } else {
                    return listOf()
                }

                val storeData = serviceResponse?.storeResponseDto?.storeData ?: return listOf()
                validateStoreList(storeData)
                buildStores(storeData, productIds, isReadSelectedStoreENabled)
            } else {
                // This response exposes storeData at the top level, unlike the filtered search.
                val response = storeService.searchStoresByQuery(query = query, channel = getChannelFilter(hasBopl = isBODEnabled))
                val serviceResponse = if (response is APIResponse.Success) {
                    response.data
                } else {
                    return listOf()
                }
                val storeData = serviceResponse?.storeData ?: return listOf()
                validateStoreList(storeData)
                buildStores(storeData, listOf(), isReadSelectedStoreENabled)
            }
        } catch (e: Exception) {
            listOf()
        }
    }

    override suspend fun refreshStoreInventory() {
        // The store mode flag is read at each call and passed on together with the tracker.
        val isStoreMode = featureFlagRepository.isStoreModeEnabled()
        storeLocalDataSource.updateInStoreTracking(inStoreTracker, isStoreMode)
    }

    /**
     * The flag is read once, when this function is called, so later flag changes do not affect a
     * flow already returned. A null stored flag counts as off because of the == true comparison.
     */
    override fun storeModeState(): Flow<StoreModeState> =
        if (featureFlagRepository.isStoreModeEnabled()) {
            // Each location change re-emits the current state, and distinctUntilChanged
            // suppresses repeats of an identical value.
            combine(
                storeLocalDataSource.observeStoreDetails(),
                inStoreTracker.locationInfoFlow,
            ) { isStoreModeOn, location -> toStoreModeState(isStoreModeOn == true, location) }.distinctUntilChanged()
        } else {
            // With the feature disabled, the flow emits one value and completes.
            flowOf(StoreModeState.StoreModeFeatureDisabled)
        }

    /**
     * Inside a store, store mode is on only when the athlete turned it on.
     */
    private fun toStoreModeState(isStoreModeOn: Boolean, location: StoreLocationInfo): StoreModeState =
        when (location) {
            is StoreLocationInfo.CurrentlyInsideStore ->
                if (isStoreModeOn) StoreModeState.StoreModeEnabled(location.storeId)
                else StoreModeState.InStoreNotEnabled(location.storeId)
            // With location permission missing, the in-store flag is ignored entirely.
            StoreLocationInfo.LocationPermissionNotEnabled -> StoreModeState.LocationNotGranted
            // Unknown location is reported the same as being outside a store.
            StoreLocationInfo.NotInStore, StoreLocationInfo.Unknown -> StoreModeState.NotInStore
        }
    override suspend fun clearStoreCache() {
        storeLocalDataSource.clearStores()
    }

    /**
     * Fetches store details with optional inventory information.
     *
     * @param storeId The unique identifier of the store to fetch details for.
     * @param sku List of SKU identifiers to check inventory for; inventory is skipped when empty.
     * @return The store model with detailed information, or null if store not found.
     */
    suspend fun getStoreDetails(
        storeId: String,
        sku: List<String>,
    ): StoreModel? {
        // Looks the store up locally first and falls back to the network, as getStoreDetail does.
        val store = getStoreDetail(storeId)

        // ServiceFailure and any other non-detail state make this return null.
        if (store !is StoreDetailState.StoreDetail) return null

        // With SKUs, the store is re-fetched for inventory, and a failed inventory call returns
        // the store without new inventory. A null store inside the detail state gives null.
        val storeDetail = if (sku.isNotEmpty()) {
            store.store?.let { getStoreInventoryInfo(it, sku) }
        } else {
            store.store
        }

        return storeDetail
    }

    private suspend fun updateStoreForShoppingJourney(store: StoreModel) {
        // Takes only the current value of the user store flow, not later updates.
        val storedStore = getUserStore().first()
        val isStoreExist = storedStore != null
        // With no user store saved, a store that is not cross-channel becomes the user store,
        // exactly as in the non-session path.
        if (!isStoreExist && !store.isStoreChainCrossChannel(resourceProvider)) {
            val analyticsProperties = mapOf(STORE_NUMBER_ANALYTICS_PROPERTY to store.storeId)
            analyticsManager.trackActionWithData(NEW_STORE_ID_EVENT, analyticsProperties)
            store.storeType = StoreType.USER_STORE

            storeLocalDataSource.clearStores()
            storeLocalDataSource.updateStore(store)
            return
        }

        // Reached when a user store exists or the new store is cross-channel. With no user store,
        // storedStore?.storeId is null, so a cross-channel store always becomes a session store
        // here.
        if (storedStore?.storeId != store.storeId) {
            // A different store becomes the session store
            store.storeType = StoreType.SESSION_STORE
            analyticsManager.clearAthleteId(SESSION_STORE_CREATE_EVENT)

            // Any previous session store is deleted before the new one is written at the end of
            // the method.
            storeLocalDataSource.deleteSessionStores()
        } else {
            // The user store was chosen again, so a still valid session store is removed
            getSessionStoreIfNotExpired() ?: return
            analyticsManager.clearAthleteId(SESSION_STORE_DELETE_EVENT)

            storeLocalDataSource.deleteSessionStores()

            return
        }
        storeLocalDataSource.updateStore(store)
    }

    /**
     * Maps the stores from an API search result to store models, marking the user store and the session store.
     *
     * @param stores The stores from the API search results
     * @param skuIds The products to fetch inventory for
     * @return The store models
     */
    private suspend fun buildStores(
        stores: List<StoreWithDistanceDto>?,
        skuIds: List<String>,
        isUserFavoriteStoreEnabled: Boolean,
    ): List<StoreModel> {
        val result: MutableList<StoreModel> = mutableListOf()
        // A failure reading the user store is treated as having no user store.
        val userFavoriteStore = try {
            storeLocalDataSource.observeStores().first()
        } catch (e: Exception) {
            null
        }
        var isUserFavoriteStoreFound = false

        // The lookup runs only when the flag is set. It can delete an expired session store as a
        // side effect.
        val sessionStore: StoreEntity? = if (isUserFavoriteStoreEnabled) {
            try {
                getSessionStoreIfNotExpired()
            } catch (e: Exception) {
                null
            }
        } else null
        var isSessionStoreFound = false
        // map is used only for its side effects, and the models are collected through result.add.
        stores?.map {
            var storeType = StoreType.STORE
            // The user store is checked first, so a store matching both the user and the session
            // store is tagged USER_STORE.
            when (userFavoriteStore?.storeNumber) {
                it.storeInfo?.storeNumber -> {
                    isUserFavoriteStoreFound = true
                    storeType = StoreType.USER_STORE
                }

                else -> {
                    // The session store tag is tried only on items that did not match the user
                    // store.
                    if (sessionStore?.storeNumber == it.storeInfo?.storeNumber) {
                        isSessionStoreFound = true
                        storeType = StoreType.SESSION_STORE
                    }
                }
            }
            // The status is parsed once and reused for the model and for every inventory status of
            // this store.
            val operationalStatus = StoreOperationalStatus.fromCode(it.storeInfo?.status)
            result.add(
                StoreModel(
                    storeId = it.storeInfo?.storeNumber.orEmpty(),
                    name = it.storeInfo?.name.orEmpty(),
                    streetAddressLine1 = it.storeInfo?.addressLineOne.orEmpty(),
                    streetAddressLine2 = it.storeInfo?.addressLineTwo.orEmpty(),
                    phone = it.storeInfo?.phone.orEmpty(),
                    city = it.storeInfo?.city.orEmpty(),
                    state = it.storeInfo?.state.orEmpty(),
                    zip = it.storeInfo?.zipCode.orEmpty(),
                    latitude = it.storeInfo?.latitude?.toFloatOrNull() ?: 0f,
                    longitude = it.storeInfo?.longitude?.toFloatOrNull() ?: 0f,
                    storeHours = it.storeInfo?.storeHours.parseWeekHours(),
                    curbsideHours = it.storeInfo?.curbsideHours.parseWeekHours(),
                    distanceToStoreInMiles = if (it.distanceUnits?.contains("mile") == true) (it.distanceToStore ?: "") else "",
                    storeType = storeType,
                    operationalStatus = operationalStatus,
                    storeProductInventoryInfo = it.itemInventoryInfo?.mapNotNull { sku ->
                        val quantity = sku.quantity ?: return@mapNotNull null
                        // Entries missing either quantity or skuId are dropped. Each quantity
                        // falls back to 0 via toIntOrZero, and the SKU id is stored in the
                        // storeNumber field. For distance, a value of "3.2" in units containing
                        // "mile" is kept, while any other units give "". A non-numeric latitude or
                        // longitude becomes 0f.
                        val skuId = sku.skuId ?: return@mapNotNull null
                        val inStoreQuantity = quantity.inStore.toIntOrZero()
                        val availableToShipQuantity = quantity.availableToShip.toIntOrZero()
                        val boplQuantity = quantity.bopl.toIntOrZero()
                        // Convert StoreInventoryDto to StoreProductInventoryInfo
                        StoreProductInventoryInfo(
                            storeNumber = skuId,
                            inStoreQuantity = inStoreQuantity,
                            availableToShipQuantity = availableToShipQuantity,
                            boplQuantity = boplQuantity,
                            inStoreStatus = StoreInventoryUtils.getStoreInventoryStatus(
                                operationalStatus,
                                inStoreQuantity,
                                availableToShipQuantity,
                                boplQuantity,
                            ),
                            boplStatus = StoreInventoryUtils.getBoplInventoryStatus(
                                boplQuantity,
                            ),
                        )
                    },
                    chain = StoreModel.fromChainId(it.storeInfo?.chain ?: "")
                ),
            )
        }

        // coroutineScope runs both inventory fetches concurrently and returns only after both
        // finish. An exception in either cancels the other and propagates to the caller's catch.
        coroutineScope {
            // Add the user store and the session store with their inventory when the results miss them
            val userStoreDeferred = when {
                // The user store is appended only when it exists and the search results did not
                // include it.
                userFavoriteStore != null && !isUserFavoriteStoreFound ->
                    async { getStoreInventoryInfo(userFavoriteStore.toStoreModel(), skuIds) }

                else -> null
            }

            // The number check stops a session store that shares the user store's number from
            // being added a second time.
            val sessionStoreDeferred = when {
                sessionStore != null && !isSessionStoreFound &&
                    userFavoriteStore?.storeNumber != sessionStore.storeNumber ->
                    async { getStoreInventoryInfo(sessionStore.toStoreModel(), skuIds) }

                else -> null
            }

            // Await and add results if available
            userStoreDeferred?.await()?.let { result.add(it) }
            // Appended stores come after all search results, with the user store before the
            // session store.
            sessionStoreDeferred?.await()?.let { result.add(it) }
        }

        return result
    }

    /**
     * Fetches the details of a store, from the local database when stored there, otherwise from the API.
     *
     * @param storeId The unique identifier of the store to fetch details for.
     * @return The store details, or a service failure when the store could not be fetched.
     */
    override suspend fun getStoreDetail(storeId: String?): StoreDetailState {
        // Return the locally stored store when present
        val store = storeLocalDataSource.getStoreByEcode(storeId?.trimStart('0') ?: "")
        // Leading zeros are stripped before both lookups, so "00412" is looked up as "412". A null
        // id becomes an empty string.
        if (store != null) {
            return StoreDetailState.StoreDetail(store)
        }

        // Fetch from network
        val id = storeId?.trimStart('0') ?: ""
        val result = storeService.getStoreDetails(id)
        val storeDto = if (result is APIResponse.Success) {
            // Null data and non-success responses both map to ServiceFailure, and nothing is
            // cached.
            result.data ?: return StoreDetailState.ServiceFailure
        } else {
            return StoreDetailState.ServiceFailure
        }
        validateStoreDto(storeDto)
        storeLocalDataSource.cacheStoreDto(storeDto)
        // The fetched store is cached before conversion, so a later call for the same id is served
        // locally.
        return storeLocalDataSource.toStoreDetailState(storeDto)
    }

    /**
     * Fields are checked in a fixed order and only the first missing one is reported. A DTO
     * missing both name and zipCode reports only "name". The DTO is never changed and nothing is
     * thrown.
     */
    private fun validateStoreDto(storeModelDto: StoreModelDto) {
        if (storeModelDto.storeNumber == null) {
            reportUnexpectedResponse(storeModelDto = "storeNumber")
            return
        }
        if (storeModelDto.name == null) {
            reportUnexpectedResponse(storeModelDto = "name")
            return
        }
        if (storeModelDto.addressLineOne == null) {
            reportUnexpectedResponse(storeModelDto = "addressLineOne")
            return
        }
        if (storeModelDto.status == null) {
            reportUnexpectedResponse(storeModelDto = "status")
            return
        }
        if (storeModelDto.zipCode == null) {
            reportUnexpectedResponse(storeModelDto = "zipCode")
            return
        }
    }

    /**
     * A null list and entries without storeInfo are skipped. Each remaining entry reports at most
     * one missing field.
     */
    private fun validateStoreList(storeData: List<StoreWithDistanceDto>?) {
        // Verify required fields in response
        storeData?.forEach {
            it.storeInfo?.let { store ->
                validateStoreDto(store)
            }
        }
    }

    private suspend fun getSessionStoreIfNotExpired(): StoreEntity? {
        // The first value of observeFavoriteStores is treated as the session store.
        val sessionStore = storeLocalDataSource.observeFavoriteStores().first()
        if (sessionStore != null) {
            // An expired session store is removed
            val currentTime = LocalDateTime.now(ZoneId.systemDefault())
            val storeDateTime = sessionStore.lastUpdated
            val storeDateTimeViaTtl = storeDateTime.plusHours(SESSION_STORE_SELECTION_EXPIRY_IN_HOURS)
            // Expiry is strict: at exactly lastUpdated plus the limit, isAfter is false and the
            // store is still returned. The current time uses the system zone, so lastUpdated is
            // compared as local time.
            if (currentTime.isAfter(storeDateTimeViaTtl)) {
                analyticsManager.clearAthleteId(SESSION_STORE_DELETE_EVENT)
                storeLocalDataSource.deleteSessionStores()

                return null
            }
        }
        return sessionStore
    }

    /**
     * Fetches the inventory of the given products at the store.
     *
     * @param store The store to fetch inventory for.
     * @param skuIds The SKU identifiers to check inventory for.
     * @return The store model with inventory information, or returns the original store if inventory check fails.
     */
    private suspend fun getStoreInventoryInfo(
        store: StoreModel,
        skuIds: List<String>,
    ): StoreModel {
        // The store's own operational status is applied to every SKU's in-store status.
        val storeOperationalStatus = store.operationalStatus
        // The store id is parsed to an int for the request, and a non-numeric id becomes 0.
        val storeInventoryResponse = productAvailabilityService.getInventory(listOf(store.storeId.toIntOrZero()), skuIds)
        if (storeInventoryResponse is APIResponse.Success) {
            // If the payload lacks any level of this chain, productInventory is null and replaces
            // the store's previous inventory in the copy.
            val productInventory = storeInventoryResponse.data?.productSkuData?.availableStoreInfo?.map {
                val inStoreQuantity = it.inStoreAvailabilityQuantity.toIntOrZero()
                val availableToShipQuantity = it.availableToShipQuantity.toIntOrZero()
                val boplQuantity = it.boplQuantity.toIntOrZero()

                val inStoreStatus = StoreInventoryUtils.getStoreInventoryStatus(
                    storeOperationalStatus,
                    inStoreQuantity,
                    availableToShipQuantity,
                    boplQuantity,
                )
                val boplStatus = StoreInventoryUtils.getBoplInventoryStatus(
                    boplQuantity,
                )
                StoreProductInventoryInfo(
                    storeNumber = it.skuId,
                    inStoreQuantity = inStoreQuantity,
                    availableToShipQuantity = availableToShipQuantity,
                    boplQuantity = boplQuantity,
                    inStoreStatus = inStoreStatus,
                    boplStatus = boplStatus,
                )
            }
            // A copy is returned, and the passed model keeps its old inventory.
            return store.copy(storeProductInventoryInfo = productInventory)
        }
        // On a failed call, the store comes back unchanged, including any inventory it already
        // carried.
        return store
    }

    /**
     * Expects two integers of the form HHMM joined by a dash. For example, "900-2130" gives 9:00
     * to 21:30: 900/100 = 9 and 900 - 900 = 0, then 2130/100 = 21 and 2130 - 2100 = 30.
     */
    private fun parseStoreHours(hours: String): StoreHours {
        val parts = hours.split("-")
        // Empty text, text without a dash and text with several dashes all give 0:00 to 0:00.
        if (parts.size != 2) return StoreHours(openingTime = TimeOfDay(0, 0), closingTime = TimeOfDay(0, 0))
        // A non-numeric part becomes 0, and so does its time, 0:00.
        val open = parts[0].toIntOrZero()
        val openHour = open / 100
        val openMinute = open - openHour * 100
        val close = parts[1].toIntOrZero()
        val closeHour = close / 100
        val closeMinute = close - closeHour * 100

        return StoreHours(
            openingTime = TimeOfDay(openHour, openMinute),
            closingTime = TimeOfDay(closeHour, closeMinute),
        )
    }

    /**
     * Always returns all seven days. A null DTO or a missing day is parsed from "" and gets 0:00
     * to 0:00.
     */
    private fun StoreHoursDto?.parseWeekHours(): HashMap<Weekday, StoreHours> {
        return hashMapOf(
            Weekday.Sunday to parseStoreHours(hours = this?.sunday ?: ""),
            Weekday.Monday to parseStoreHours(hours = this?.monday ?: ""),
            Weekday.Tuesday to parseStoreHours(hours = this?.tuesday ?: ""),
            Weekday.Wednesday to parseStoreHours(hours = this?.wednesday ?: ""),
            Weekday.Thursday to parseStoreHours(hours = this?.thursday ?: ""),
            Weekday.Friday to parseStoreHours(hours = this?.friday ?: ""),
            Weekday.Saturday to parseStoreHours(hours = this?.saturday ?: ""),
        )
    }

    private fun getChannelFilter(hasBopl: Boolean): String {
        return if (hasBopl) {
            BOD_PL_CHANNEL_FILTER
        } else {
            // Without BOPL, the filter comes from a string resource instead of the constant.
            resourceProvider.getString(R.string.channel_dsg)
        }
    }

    /**
     * The parameter carries the name of the missing field. The event always records its actual
     * value as "NULL".
     */
    private fun reportUnexpectedResponse(storeModelDto: String) {
        val customPerformanceMonitorEvent =
            CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent(
                service = "Store Data Service",
                field = storeModelDto,
                actualValue = "NULL",
            )
        // Every event from this repository is reported under the same "Unknown" label.
        performanceMonitor.reportCustomEvent("Unknown", customPerformanceMonitorEvent)
    }

    private suspend fun getStoreMapFromApi(storeNumber: String): StoreMapState {
        val result = storeService.getStoreMap(storeNumber)
        // A non-success result is handled like a missing body and leads to StoreMapUnavailable.
        val responseBody = if (result is APIResponse.Success) {
            result.data
        } else {
            null
        }

        val inputStream = responseBody?.byteStream()
        if (inputStream == null) {
            return StoreMapState.StoreMapUnavailable
        }
        // The cache manager consumes the stream and returns its content. A successful download is
        // therefore both cached and returned, and a null or empty result means no map.
        val steamString = storeMapCacheManager.cacheStoreMap(storeNumber, inputStream)
        val storeMap = if (!steamString.isNullOrEmpty()) {
            StoreMapState.HasStoreMap(pages = steamString)
        } else {
            StoreMapState.StoreMapUnavailable
        }
        return storeMap
    }

    /**
     * Entity conversion goes through the data source so that every path here builds models the
     * same way.
     */
    private fun StoreEntity.toStoreModel(): StoreModel = storeLocalDataSource.toStoreModel(this)

    /**
     * Passing no SKUs skips the inventory call, so this returns the stored or fetched store as is.
     */
    override suspend fun getStoreById(storeId: String): StoreModel? = getStoreDetails(storeId, emptyList())

    override suspend fun fetchStoreDetails(storeId: String): StoreDetailState = getStoreDetail(storeId)

    /**
     * A null selected store is emitted as ServiceFailure rather than skipped.
     */
    override fun observeStoreDetails(): Flow<StoreDetailState> =
        getCurrentSelectedStore().map { store ->
            store?.let { StoreDetailState.StoreDetail(it) } ?: StoreDetailState.ServiceFailure
        }

    /**
     * showBopisStore is passed as isBODEnabled, showBopasStore as isReadSelectedStoreENabled and
     * query as the product id. A null or empty query therefore selects the plain location search.
     */
    override suspend fun searchStoresNearby(
        location: LocationInfo,
        showBopisStore: Boolean,
        showBopasStore: Boolean,
        query: String?
    ): List<StoreModel> = getNearbyStores(location, showBopisStore, showBopasStore, query)

    /**
     * zipCode becomes the search query and preferredStores the product ids. An empty list
     * therefore selects the plain query search.
     */
    override suspend fun searchStoresByFilters(
        zipCode: String,
        showBopis: Boolean,
        showBopasStore: Boolean,
        preferredStores: List<String>
    ): List<StoreModel> = getNearbyStores(zipCode, showBopis, showBopasStore, preferredStores)

    override fun observeSelectedStore(): Flow<StoreModel?> = getCurrentSelectedStore()

    override fun observeStores(): Flow<StoreModel?> = getUserStore()

    override fun getSelectedStore(): Flow<StoreModel?> = getCurrentSelectedStore()

    /**
     * A null store is ignored. isWalkInBookingActive decides whether the store is saved as a
     * session store.
     */
    override suspend fun setSelectedStore(storeModel: StoreModel?, isWalkInBookingActive: Boolean) {
        storeModel ?: return
        updateSelectedStore(storeModel, isWalkInBookingActive)
    }

    override suspend fun getStoreNameAndZip(storeId: String): HashMap<String, StoreNameAndZip> =
        getStoreNameAndZipcode(storeId)

    /**
     * Each of these overrides calls storeModeState afresh, so each one reads the feature flag at
     * its own call time.
     */
    override fun observeNearbyStores(): Flow<StoreModeState> = storeModeState()

    override fun storeModeFlow(): Flow<StoreModeState> = storeModeState()

    override fun storeModeStateFlow(): Flow<StoreModeState> = storeModeState()

    override fun getStoreModeState(): Flow<StoreModeState> = storeModeState()

    override fun isStoreModeEnabled(): Flow<StoreModeState> = storeModeState()
}
