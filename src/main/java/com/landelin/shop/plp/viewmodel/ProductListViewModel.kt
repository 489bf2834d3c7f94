/*
 * Holds the state of a product list screen and turns screen actions into repository calls whose
 * results come back as LiveData, SharedFlow or Compose state. Search inputs kept in fields (query,
 * category, family, sort, selected filters and facet store) are read lazily by
 * getProductListRequest each time the paging source builds a request. Each search result then
 * comes back through handleSearchResult, which posts counts, filters, errors, redirects and app
 * bar text and starts page analytics. Favorites, store mode, the selected store, recommendations
 * and sponsored tracking each run in their own coroutines. The members declared after
 * handleSearchResult are mostly aliases and one-line wrappers over these same fields.
 */
package com.landelin.shop.plp.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.ProductsListRepository
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.ProductListAnalyticsDataModel
import com.landelin.repositories.product.model.ProductSearchResult
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.repositories.product.productmodel.SponsoredProductModel
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationDataCollection
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.shop.R
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.model.filter.FilterModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class ProductListViewModel @Inject constructor(
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val productsListRepository: ProductsListRepository,
    private val authenticationRepository: AuthenticationRepository,
    val analyticsManager: AnalyticsManager,
    private val datastoreManager: DatastoreManager,
    private val storeRepository: StoreRepository,
    private val navigationRouter: NavigationRouterProvider,
    val deepLinkNavigation: DeepLinkNavigation,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val favoritesRepository: FavoritesRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val sponsoredProductsRepository: SponsoredProductsRepository,
    val cartRepository: CartRepository,
) : BaseViewModel() {

    /**
     * Last result given to handleSearchResult; handleSearchResult reads its previous value before
     * replacing it, to decide whether a redirect was already routed.
     */
    var searchResult: ProductSearchResult? = null
    var isBrandFiltered = false
    /**
     * Copied from the product count of the latest successful search and exposed again through
     * productCount.
     */
    var totalProductCount: Int = 0
    var isFacetStoreSelected: Boolean = false
    var selectedStore: StoreModel? = null
    var sortMethod: String? = null

    /**
     * Becomes true once store mode is found off, or found on with store details loaded; a service
     * failure leaves it false so a later call checks again.
     */
    private var isStoreModeChecked = false
    val favoritesLiveData = MutableLiveData<List<ProductCardModel>>()

    var lastFavoriteProduct: ProductCardModel? = null
    /**
     * Starts as null until getProductsListData has collected its first page set, so collectors of
     * pagingData must allow for null.
     */
    private val pagingDataState = MutableStateFlow<PagingData<CardModel>?>(null)
    val pagingData: StateFlow<PagingData<CardModel>?> = pagingDataState
    val filterOptionsLiveData = MutableLiveData<ArrayList<Any>>()
    /**
     * toggleFacetStore and setMode keep this to at most one store id; getProductListRequest sends
     * it under FACET_STORE_KEY instead of reading that key from selectedFilters.
     */
    val selectedFacetStores = arrayListOf<String>()
    /**
     * Filter name to selected values, filled from deep links and brand selection; the store facet
     * may also sit here under FACET_STORE_KEY until it is removed.
     */
    var selectedFilters: HashMap<String, Array<String>?>? = hashMapOf()
    var filterModels = arrayListOf<FilterModel>()
    var searchQuery: String = ""
    var categoryId: String = ""
    /**
     * Both scopes use a SupervisorJob, so one failed child does not cancel its siblings, and share
     * the inherited coroutineExceptionHandler; their jobs are separate from viewModelScope, so
     * viewModelScope cancellation does not reach work launched directly on them.
     */
    private val mainScope = CoroutineScope(mainDispatcher + SupervisorJob() + coroutineExceptionHandler)
    private val ioScope = CoroutineScope(ioDispatcher + SupervisorJob() + coroutineExceptionHandler)
    /**
     * Held so the next call can cancel the running collector before starting another, keeping one
     * collector per flow.
     */
    private var favoritesJob: Job? = null
    private var toolBarJob: Job? = null
    var familyId: String = ""
    var searchType: String = ""
    val productsLiveData = MutableLiveData<Int>()
    val selectedFacetCountLiveData = MutableLiveData<Int>()
    private val storeNameEvent = MutableLiveData<EventWrapper<String>?>()
    val storeNameLiveData: LiveData<EventWrapper<String>?> = storeNameEvent
    val errorLiveData = MutableLiveData<ErrorState?>()
    val storeChangedEvent = MutableLiveData<EventWrapper<Boolean>?>()
    private val recommendationsEvent = MutableLiveData<EventWrapper<RecommendedProductState>?>()
    /**
     * The same mutable instance as recommendationsEvent, not a read-only view.
     */
    val recommendationsLiveData = recommendationsEvent
    /**
     * No replay or buffer is set, so an effect emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    val uiEvents = MutableSharedFlow<ProductListEffect>()
    val uiEventsFlow: SharedFlow<ProductListEffect> = uiEvents
    /**
     * Compose state written by getToolBarDetails; isFlipKartSearchEnable reads its store mode
     * flag.
     */
    val appBarInitialState = mutableStateOf(AppBarInitialState())
    val appBarInitialStateFlow = appBarInitialState
    val appBarUpdateState = mutableStateOf(AppBarUpdateState("", false))
    val appBarUpdateStateFlow = appBarUpdateState
    private val favoritesEffects = MutableSharedFlow<FavoritesActionEffect>()
    val favoritesEffectsFlow: SharedFlow<FavoritesActionEffect> = favoritesEffects


    /**
     * Builds a map of product list page analytics [data].
     *
     * @param data the source analytics data to map from
     * @return a map containing product list page analytics data
     */
    private suspend fun buildProductListPageAnalyticsState(data: ProductListAnalyticsDataModel?): Map<String, String> {
        // An empty map is returned for null data, so analytics is still sent with no keys set.
        val state = HashMap<String, String>()
        if (data == null) return state
        state[SEARCH_RESULT_COUNT] = data.totalCount.toString()
        state[ENTERED_SEARCH_TERM] = data.searchTerm
        state[INTERNAL_SEARCH_TYPE] = searchType
        state[INTERNAL_SEARCH_RESULT_COUNT] = data.totalCount.toString()
        state[INTERNAL_SEARCH_PHRASE] = data.searchTerm
        // Takes only the first suggestion; a null or empty suggestion list gives an empty string.
        state[DYM_TERM] = data.suggestions?.firstOrNull().orEmpty()
        // Any non-null suggestion list, even an empty one, marks the type as DYM_TYPE_AUTO; only a
        // null list leaves it empty.
        state[DYM_TYPE] = data.suggestions?.let {
            DYM_TYPE_AUTO
        }.orEmpty()
        state[IDENTIFIER] = ""
        // Suspends until the loyalty id flow gives its first value, then stops collecting; null
        // becomes an empty string.
        state[LOYALTY_ID] = datastoreManager.observeLoyaltyId().first().orEmpty()
        state[LOGGED_IN] = authenticationRepository.isUserLoggedIn().toString()
        state[PRODUCT_COUNT_TOTAL] = data.totalCount.toString()
        state[FAMILY_ID] = familyId
        // Family keys are only filled for a family page, for example familyId "12" with 40
        // products gives ProductsInFamily "40"; an empty familyId gives "" for both.
        state[PRODUCTS_IN_FAMILY] = if (familyId.isNotEmpty()) data.totalCount.toString() else ""
        state[FAMILY_NAME] = if (familyId.isNotEmpty()) {
            data.categoryDetailsMap?.get(familyId)?.name.orEmpty()
        } else ""
        // A non-empty familyId marks the page as a super family page; every other page is reported
        // as a family page.
        state[PAGE_TYPE] = if (familyId.isNotEmpty()) {
            PAGE_TYPE_SUPER_FAMILY
        } else PAGE_TYPE_FAMILY
        state[FUZZY_MATCH] = (data.fuzzyMatch ?: false).toString()
        // Joins the search types with the default ", " separator, so ["a", "b"] becomes "a, b".
        state[SEARCH_DATA] =
            data.searchTypes?.joinToString() ?: ""
        state[SEARCH_TYPE] = SEARCH_TYPE_KEYWORD
        state[SORT_METHOD] = sortMethod.orEmpty()
        return state
    }

    /**
     * Returns the [FavoriteSnackBarInfo] model for the given [isAddFavorite] action.
     *
     * @param isAddFavorite `true` for an add-to-favorite action, `false`
     * for a remove-from-favorite action
     */
    private fun favoriteSnackBarInfo(isAddFavorite: Boolean): FavoriteSnackBarInfo {
        // Add uses the View action and remove uses Undo, so the snackbar offers to open favorites
        // after an add and to reverse a remove.
        return when {
            isAddFavorite -> {
                FavoriteSnackBarInfo(
                    resourceProvider.getString(R.string.added),
                    resourceProvider.getString(R.string.to_favourites),
                    SnackAction.View,
                )
            }

            else -> {
                FavoriteSnackBarInfo(
                    resourceProvider.getString(R.string.removed),
                    resourceProvider.getString(R.string.from_favourites),
                    SnackAction.Undo,
                )
            }
        }
    }

    fun viewedNewFavoritesScreen() {
        ioScope.launch {
            datastoreManager.setNewFavoritesScreenViewed()
        }
    }

    /**
     * The repository call runs on the IO scope's context, then the analytics, commerce event and
     * recommendation data collection run back on the main scope whatever the result was, including
     * UserNotSignedIn or a null product, which sends empty strings.
     */
    fun addProductToFavorite(productCardModel: ProductCardModel?, isClicked: Boolean) {
        mainScope.launch {
            withContext(ioScope.coroutineContext) {
                // A null product or part number skips the repository call and every favorites
                // effect but not the tracking below.
                productCardModel?.partNumber?.let {
                    val addFavActionResult = favoritesRepository.addToFavorites(it)
                    when (addFavActionResult) {
                        AddToFavoritesActionResult.AddToFavoritesFailure -> {
                            favoritesEffects.emit(
                                FavoritesActionEffect.AddToFavoritesFailure(
                                    productCardModel,
                                    resourceProvider.getString(R.string.add_to_fav_error),
                                    resourceProvider.getString(R.string.add_to_fav_error_content),
                                    resourceProvider.getString(R.string.ok),
                                ),
                            )
                        }

                        AddToFavoritesActionResult.AddToFavoritesSuccess -> {
                            favoritesEffects.emit(
                                FavoritesActionEffect.AddToFavoritesSuccess(
                                    productCardModel,
                                    favoriteSnackBarInfo(true),
                                    isClicked,
                                ),
                            )
                        }

                        AddToFavoritesActionResult.MaxSizeReached -> {
                            favoritesEffects.emit(
                                FavoritesActionEffect.MaxSizeReached(
                                    productCardModel,
                                    FavoriteSnackBarInfo(
                                        resourceProvider.getString(R.string.max_size_reached),
                                        resourceProvider.getString(R.string.to_favourites),
                                        SnackAction.View,
                                    ),
                                ),
                            )
                        }

                        // No effect is emitted when the user is not signed in, so the screen gets
                        // no feedback through favoritesEffects.
                        AddToFavoritesActionResult.UserNotSignedIn -> {}
                    }
                }
            }
            analyticsManager.trackActionWithData(
                ANALYTICS_ADD_TO_FAVORITE,
                mapOf("ECODE" to productCardModel?.partNumber.orEmpty()),
            )
            CommerceItem(
                quantity = 1,
                sku = productCardModel?.partNumber.orEmpty(),
                productName = productCardModel?.productTitle.orEmpty(),
                productBrand = productCardModel?.manufacturerName.orEmpty(),
            ).let {
                val plpEventModel = GenericAnalyticEvent.FavoritesPLPEvent(
                    it,
                )
                eventTrackingManager.trackEvent(plpEventModel)
            }
            ProductRecommendationDataCollection.PlpAddToFavorites(productCardModel?.partNumber.orEmpty()).let {
                productRecommendationRepository.sendDataCollection(it)
            }
        }
    }

    /**
     * Reads only the first nearby store state; in store mode it also fetches that store's details
     * and keeps the store in selectedStore before emitting StoreMode.
     */
    fun checkStoreModeStateIfNeeded() {
        if (isStoreModeChecked) return
        ioScope.launch {
            val state =
            storeRepository.observeNearbyStores().first()
            when (state) {
                is StoreModeState.StoreModeEnabled -> {
                    val stateDetail = storeRepository.fetchStoreDetails(
                            state.storeNumber,
                    )
                    when (stateDetail) {
                        is StoreDetailState.StoreDetail -> {
                            isStoreModeChecked = true
                            selectedStore = stateDetail.store
                            uiEvents.emit(ProductListEffect.StoreMode)
                        }
                        is StoreDetailState.ServiceFailure -> {
                            // Posted from a background thread with postValue; isStoreModeChecked
                            // stays false here, so a later call retries.
                            errorLiveData.postValue(ErrorState.SERVICE_FAILURE)
                        }
                        else -> {}
                    }
                }
                else -> {
                    isStoreModeChecked = true
                    uiEvents.emit(ProductListEffect.NonStoreMode)
                }
            }
        }
    }

    fun getAllFavoriteProducts() {
        favoritesJob?.cancel()
        // Removing the Job key runs the collector on the IO dispatcher with the shared exception
        // handler while making it a child of viewModelScope, so it ends with the ViewModel and
        // with the next call's cancel.
        favoritesJob = viewModelScope.launch(ioScope.coroutineContext.minusKey(Job)) {
            favoritesRepository.getAllFavorites().collect { baseList ->
                favoritesLiveData.postValue(baseList.filterIsInstance<ProductCardModel>())
            }
        }
    }

    /**
     * Creates a new product-list filter request using the current PLP state.
     */
    private fun getProductListRequest(): ProductsFilterRequest {
        // Reads the fields at call time, so each request built by the paging source reflects the
        // latest filters, store, sort and query.
        return ProductsFilterRequest(
            pageNumber = 50,
            storeNumber = selectedStore?.storeId.orEmpty(),
            familyId = when {
                // The category wins over the family: categoryId "7" sends "7", an empty categoryId
                // with familyId "3" sends null (the family goes in superFamilyId), and both empty
                // sends "0".
                categoryId.isNotEmpty() -> categoryId
                familyId.isNotEmpty() -> null
                else -> "0"
            },
            query = if (familyId.isNotEmpty()) {
                ""
            } else {
                // A family page sends an empty query, so the search text is only used when no
                // familyId is set.
                searchQuery
            },
            searchType = resourceProvider.getString(R.string.equals),
            filter = HashMap<String, Array<String>?>().apply {
                // Copies the selected filters into a new map so the request does not share the
                // field's map, then sets the facet store entry from selectedFacetStores.
                val filters = selectedFilters
                if (!filters.isNullOrEmpty()) putAll(filters)
                if (selectedFacetStores.isNotEmpty()) {
                    put(
                        FACET_STORE_KEY,
                        selectedFacetStores.toTypedArray(),
                    )
                }
            },
            selectedSort = sortMethod?.takeIf { it.isNotEmpty() },
            isFromSuperFamily = if (familyId.isEmpty()) null else true,
            superFamilyId = if (familyId.isEmpty()) null else familyId,
        )
    }

    fun getFavoriteList() = favoritesLiveData.value

    fun getProductsListData() {
        // The request and favorite lambdas are read by the repository when it needs them, not once
        // here; cachedIn keeps loaded pages in viewModelScope so collectors can resubscribe
        // without reloading.
        val productsData = productsListRepository.getProductsList(
            productsFilterRequest = { getProductListRequest() },
            favoritePartNumbers = { getFavoriteList() },
            onResult = { searchResult -> handleSearchResult(searchResult) },
        ).cachedIn(viewModelScope)
        // Each call starts another collector that writes every new PagingData into
        // pagingDataState.
        viewModelScope.launch {
            productsData.collect { data ->
                pagingDataState.value = data
            }
        }
    }


    fun getRecommendedProductsList(pageType: ProductRecommendationPage) {
        // The result is wrapped in EventWrapper so an observer can handle each response once.
        ioScope.launch {
            val response = productRecommendationRepository.getRecommendedProducts(pageType)
            recommendationsEvent.postValue(EventWrapper(response))
        }
    }

    fun getSelectedStore() {
        ioScope.launch {
            val nearbyStores = storeRepository.observeSelectedStore().first()
            // No selected store posts an empty name and leaves selectedStore as it was.
            if (nearbyStores == null) {
                storeNameEvent.postValue(EventWrapper(""))
            } else {
                // Any differing id counts as a change, including the first load when selectedStore
                // is still null, which posts storeChangedEvent before selectedStore is replaced.
                if (selectedStore?.storeId != nearbyStores.storeId) {
                    storeChangedEvent.postValue(EventWrapper(true))
                }
                selectedStore = nearbyStores
                storeNameEvent.postValue(EventWrapper(nearbyStores.name))
            }
        }
    }

    /**
     * Store mode wins, then the store line needs both a non-empty store id and isShowStore; for
     * example 12 items and store "Central" give the available-in-store text with "12" and
     * "Central", otherwise an empty string.
     */
    suspend fun getStoreInfoText(defNoOfItems: Int, isShowStore: Boolean): String {
        val storeId = selectedStore?.storeId
        val shouldShowStore = storeId.isNullOrEmpty().not() && isShowStore
        return if (isStoreModeEnabled()) {
            resourceProvider.getFormattedString(R.string.plp_store_selected_msg, getStoreModeStoreName())
        } else if (shouldShowStore) {
            resourceProvider.getFormattedString(R.string.title_available_in_your_store, defNoOfItems.toString(), selectedStore?.sanitizedStoreName().orEmpty())
        } else ""
    }

    /**
     * Looks up the store mode store again instead of using selectedStore, and falls back to the
     * generic selected-store text whenever details are not a StoreDetail.
     */
    private suspend fun getStoreModeStoreName(): String {
        val storeModeState =
            storeRepository.observeNearbyStores().first()
        val storeNumber = (storeModeState as? StoreModeState.StoreModeEnabled)?.storeNumber.orEmpty()
        val stateDetail = storeRepository.fetchStoreDetails(storeNumber)
        return if (stateDetail is StoreDetailState.StoreDetail) {
            stateDetail.store.sanitizedStoreName()
        } else {
            resourceProvider.getString(R.string.plp_store_selected)
        }
    }

    fun getToolBarDetails() {
        toolBarJob?.cancel()
        // Runs as a child of viewModelScope on the IO dispatcher, like getAllFavoriteProducts, and
        // the previous job is cancelled first.
        toolBarJob = viewModelScope.launch(ioScope.coroutineContext.minusKey(Job)) {
            if (isStoreModeEnabled()) {
                // This collect keeps running for every cart count change, so the job stays active
                // until the next call or the ViewModel ends.
                cartRepository.observeCartItemCount().collect { count ->
                    val itemTxt = if (count > 0) count.toString() else ""
                    appBarInitialState.value = AppBarInitialState(
                        title = resourceProvider.getString(R.string.online_sales),
                        true,
                        itemTxt,
                    )
                }
            } else {
                // Outside store mode the app bar title is the search query and the store mode flag
                // is false.
                appBarInitialState.value = AppBarInitialState(searchQuery, false)
            }
        }
    }

    /**
     * Reads the first value of the nearby store state only, so callers get the state at this
     * moment, not updates.
     */
    suspend fun isStoreModeEnabled(): Boolean {
        val storeModeState = storeRepository.observeNearbyStores().first()

        return storeModeState is StoreModeState.StoreModeEnabled
    }

    /**
     * Unlike adding, the remove analytics is sent before the repository call and only when a part
     * number exists.
     */
    fun removeProductFromFavorite(productCardModel: ProductCardModel?) {
        ioScope.launch {
            var result: RemoveFavoritesActionResult? = null
            productCardModel?.partNumber?.let {
                analyticsManager.trackActionWithData(
                    ANALYTICS_REMOVE_FROM_FAVORITE,
                    mapOf("ECODE" to it),
                )
                result = favoritesRepository.removeFromFavorites(it)
            } ?: run {
                // Leaves the coroutine with no effect and no analytics when the product or its
                // part number is null.
                return@launch
            }
            // A null result or any other result type falls to the empty branch and emits nothing.
            when (result) {
                RemoveFavoritesActionResult.RemoveFromFavoritesFailure -> {
                    favoritesEffects.emit(
                        FavoritesActionEffect.RemoveFromFavoritesFailure(
                            productCardModel,
                            resourceProvider.getString(R.string.remove_from_fav_error),
                            resourceProvider.getString(R.string.remove_from_fav_error_content),
                            resourceProvider.getString(R.string.ok),
                        ),
                    )
                }

                RemoveFavoritesActionResult.RemoveFromFavoritesSuccess -> {
                    favoritesEffects.emit(
                        FavoritesActionEffect.RemoveFromFavoritesSuccess(
                            favoriteSnackBarInfo(false),
                        ),
                    )
                }

                else -> {}
            }
        }
    }

    /**
      * Sends a sponsored product click tracker for the selected [product].
      */
    fun sendSponsoredProductClickTracker(product: ProductCardModel) {
        // Both the feature flag and the sponsored product type are checked before any background
        // work starts.
        if (featureFlagRepository.isSponsoredProductsEnabled() &&
            product is SponsoredProductModel
        ) {
            ioScope.launch {
                sponsoredProductsRepository.sendSponsoredProductClickTracker(
                    sponsoredProduct = product,
                )
            }
        }
    }

    /**
    * Sends a sponsored product impression tracker for the visible [product].
    */
    fun sendSponsoredProductImpression(product: ProductCardModel) {
        // isImpressionTracked is only read here; this method does not set it.
        if (featureFlagRepository.isSponsoredProductsEnabled() &&
            product is SponsoredProductModel &&
            product.isImpressionTracked.not()
        ) {
            ioScope.launch {
                sponsoredProductsRepository.sendSponsoredProductImpression(
                    sponsoredProduct = product,
                )
            }
        }
    }

    fun setBrandSelected(brand: Boolean) {
        // Passing false clears only the flag; an X_BRAND filter already placed by an earlier true
        // call stays in selectedFilters.
        isBrandFiltered = brand
        if (brand) {
            // Uses the current search query as the brand value, so searchQuery must be set before
            // this call.
            selectedFilters?.put("X_BRAND", arrayOf(searchQuery))
        }
    }

    /**
     * Keeps at most one store: toggling "S1" when it is selected clears it, and toggling "S2"
     * while "S1" is selected replaces it; adding a store does not touch selectedFilters.
     */
    fun toggleFacetStore(facetStore: String) {
        if (selectedFacetStores.contains(facetStore)) {
            selectedFilters?.remove(FACET_STORE_KEY)
            selectedFacetStores.remove(facetStore)
        } else {
            selectedFacetStores.clear()
            selectedFacetStores.add(facetStore)
        }
    }

    /**
     * Expects "key:v1,v2;key2:v3"; for example "color:red,blue;facetStore:S1" selects store S1 and
     * adds color with red and blue; an item with no colon gets its whole text as both key and only
     * value.
     */
    fun setFilters(filtersStringFromDeepLink: String?) {
        val filterOptions = hashMapOf<String, Array<String>?>()
        filtersStringFromDeepLink?.takeIf { it.isEmpty().not() }?.let { filterText ->
            filterText.split(";").forEach { item ->
                val filteredItems = item.split(":")
                val filterValues = filteredItems.lastOrNull()?.split(",")
                filterOptions[filteredItems[0]] = filterValues?.toTypedArray()
            }
        }
        val selectedStoreName = filterOptions.filter {
            it.key == FACET_STORE_KEY
        }.firstNotNullOfOrNull {
            it.value
        }

        // The store facet goes through toggleFacetStore, so a store that is already selected is
        // cleared rather than kept, and the key is removed so it is not added to selectedFilters.
        if (selectedStoreName != null) {
            toggleFacetStore(selectedStoreName.firstOrNull().orEmpty())
            isFacetStoreSelected = true
            filterOptions.remove(FACET_STORE_KEY)
        }
        // New keys are merged in and replace existing keys with the same name; earlier keys not in
        // this deep link stay.
        selectedFilters?.putAll(filterOptions)
        // filterModels is rebuilt from every selected filter, not only the deep link ones, with
        // each value marked as selected.
        filterModels = selectedFilters.orEmpty().map {
            val filterChildModel = ArrayList<FilterChildModel>()
            it.value?.forEach { filter ->
                filterChildModel.add(
                    FilterChildModel(
                        filter,
                        null,
                        null,
                        true,
                    ),
                )
            }
            FilterModel(
                null,
                true,
                filterChildModel,
                it.key,
                false,
            )
        } as ArrayList<FilterModel>
    }

    private fun handleSearchResult(result: ProductSearchResult) {
        // A redirect that came already (the list may search again, as when its store comes in) is
        // not routed again: the product page opened in place of the list.
        val redirected = searchResult is ProductSearchResult.RedirectRequired
        searchResult = result
        when {
            // Failure results post an error state and return without touching counts, filters or
            // the app bar.
            result == ProductSearchResult.NoNetworkError -> {
                errorLiveData.postValue(ErrorState.NETWORK)
            }

            result == ProductSearchResult.ServiceFailure -> {
                errorLiveData.postValue(ErrorState.SERVICE_FAILURE)
            }

            result is ProductSearchResult.RedirectRequired -> if (!redirected) {
                navigationRouter.navigateToUrl(
                    result.redirectUrl,
                    null,
                )
            }

            result is ProductSearchResult.Success -> {
                productsLiveData.postValue(result.productCount)
                superFamilyCategories.postValue(result.superFamilyCategoryList)
                // Analytics runs in its own IO coroutine because building the state suspends on
                // the loyalty id and login checks.
                ioScope.launch {
                    trackProductListPageAnalyticsState(result.analyticsData)
                }
                filterOptionsLiveData.postValue(result.availableFilterList)
                totalProductCount = result.productCount
                // Counts selected values except the store facet: brand ["Acme"] plus color ["red",
                // "blue"] gives 3; a null selectedFilters gives 0.
                val selectedCount = selectedFilters?.filterNot { it.key == FACET_STORE_KEY }?.map {
                    it.value?.size ?: 0
                }?.sum() ?: 0
                selectedFacetCountLiveData.postValue(selectedCount)
                val totalCount = result.productCount
                // Zero results always set the no-results title; otherwise the count title is only
                // set for a non-family, non-brand search, and other pages keep the previous app
                // bar update state.
                if (totalCount == 0) {
                    appBarUpdateState.value = AppBarUpdateState(resourceProvider.getString(R.string.no_results_found), true)
                } else if (familyId.isEmpty() && !isBrandFiltered) {
                    appBarUpdateState.value = AppBarUpdateState(resourceProvider.getFormattedString(R.string.result, totalCount.toString()), false)
                }
            }
        }
    }

    /**
     * Tracks product list page analytics state using the provided [data].
     *
     * @param data the analytics data to include in the tracked state
     */
    private suspend fun trackProductListPageAnalyticsState(data: ProductListAnalyticsDataModel?) {
        // The state map is built at call time, so it uses the familyId, searchType and sortMethod
        // current when the coroutine runs.
        analyticsManager.trackStateWithData(
            PRODUCT_LIST_PAGE_ANALYTICS_VIEW_NAME,
            data = buildProductListPageAnalyticsState(data),
        )
    }

    // State the product list screen's pieces (shop/plp/fragment) read and drive, kept on the
    // members above.
    val superFamilyCategories = MutableLiveData<ArrayList<Any>?>()
    /** Fulfilment keys the screen has chosen ("ISA", "BOPIS" or "SHIP"); the first one is in effect. */
    val selectedFilterKeys = arrayListOf<String>()
    /**
     * Both skuFilters and activeFilters return the same live list, so changes made through the
     * fulfilment key methods show in each.
     */
    val skuFilters: List<String> get() = selectedFilterKeys
    val activeFilters: List<String> get() = selectedFilterKeys
    /**
     * Not read or changed by any method shown here.
     */
    var storeCheckPending = true
    var lastSort: String? = null
    var pendingProduct: ProductCardModel? = null
    /**
     * Another name for pendingProduct; reading or writing either one changes both.
     */
    var pendingFavoriteModel: ProductCardModel?
        get() = pendingProduct
        set(value) { pendingProduct = value }
    /**
     * Another name for lastFavoriteProduct, sharing its value in the same way.
     */
    var pendingFavorite: ProductCardModel?
        get() = lastFavoriteProduct
        set(value) { lastFavoriteProduct = value }
    /**
     * Written only by setStoreFilter, with setValue, so that call must be made on the main thread.
     */
    val storeState = MutableLiveData<StoreModel?>()
    val analytics: AnalyticsManager get() = analyticsManager
    val productSearchResult: ProductSearchResult? get() = searchResult
    val favoriteProduct: LiveData<List<ProductCardModel>> get() = favoritesLiveData
    val recommendedProducts: LiveData<EventWrapper<RecommendedProductState>?> get() = recommendationsLiveData
    val pagingDataFlow: StateFlow<PagingData<CardModel>?> get() = pagingData
    val effects: SharedFlow<ProductListEffect> get() = uiEventsFlow
    val productCount: Int get() = totalProductCount
    /**
     * Returns null instead of an empty list when no filter models exist.
     */
    val appliedFilters: List<FilterModel>? get() = filterModels.takeIf { it.isNotEmpty() }
    /**
     * Holds zero or one entry: the current sort method, or none when it is null or empty.
     */
    val sortOptions: List<String> get() = listOfNotNull(sortMethod?.takeIf { it.isNotEmpty() })
    var filterList: ArrayList<FilterModel>?
        get() = filterModels
        set(value) { filterModels = value ?: arrayListOf() }

    fun setFiltersApplied(applied: Boolean) {
        // Only resets the selected count to 0 when filters are not applied; true leaves the count
        // as handleSearchResult last posted it.
        if (!applied) selectedFacetCountLiveData.postValue(0)
    }

    /**
     * True when a store facet is selected, whether it came from a deep link, setMode or
     * toggleFacetStore.
     */
    fun isStoreAvailable(): Boolean = selectedFacetStores.isNotEmpty()

    /** Makes [mode] the only fulfilment key and filters by the selected store when it needs one. */
    fun setMode(mode: String) {
        selectedFilterKeys.clear()
        selectedFilterKeys.add(mode)
        val storeId = selectedStore?.storeId.orEmpty()
        // SHIP clears the store facet from both places; any other mode selects the current store,
        // for example mode "BOPIS" with store "S1" makes "S1" the only facet store, and an empty
        // store id leaves the facets unchanged.
        if (mode == "SHIP") {
            selectedFacetStores.clear()
            selectedFilters?.remove(FACET_STORE_KEY)
        } else if (storeId.isNotEmpty() && !selectedFacetStores.contains(storeId)) {
            toggleFacetStore(storeId)
        }
    }

    /** Turns the fulfilment key [key] on, or off when it is already on. */
    fun toggleFilterKey(key: String) {
        // Turning any key off clears the store facet as well, even when another key would keep it.
        if (selectedFilterKeys.contains(key)) {
            selectedFilterKeys.remove(key)
            selectedFacetStores.clear()
            selectedFilters?.remove(FACET_STORE_KEY)
        } else {
            setMode(key)
        }
    }

    /** Applies the selected store as the store facet; outlet lists are not filtered by store. */
    fun setStoreFilter(isOutlet: Boolean) {
        storeState.value = selectedStore
        // Re-applies the first fulfilment key so the store facet follows the current
        // selectedStore; outlet lists and an empty key list skip this.
        if (!isOutlet) selectedFilterKeys.firstOrNull()?.let { setMode(it) }
    }

    fun onStoreModeDisabled() {
        // Only the ISA key is dropped; the store facet it may have set stays selected.
        selectedFilterKeys.remove("ISA")
    }

    fun refreshState() {
        // Both calls launch their own IO coroutines, so their order of completion is not fixed.
        checkStoreModeStateIfNeeded()
        getSelectedStore()
    }

    fun resetState() = getToolBarDetails()

    fun onLoginSuccess() = getAllFavoriteProducts()

    fun refreshAfterQuickView() = getAllFavoriteProducts()

    fun onEmptyProducts() = getAllFavoriteProducts()

    fun onProductClicked(product: ProductCardModel) = sendSponsoredProductClickTracker(product)

    fun onProductCardSelected(product: ProductCardModel) = sendSponsoredProductImpression(product)

    /**
     * Reflects the last app bar state set by getToolBarDetails, and the AppBarInitialState default
     * until that has run.
     */
    fun isFlipKartSearchEnable(): Boolean = appBarInitialState.value.isStoreModeEnabled

    suspend fun getStoreAndProductCount(productSize: Int, isShowStore: Boolean): String =
        getStoreInfoText(productSize, isShowStore)

    fun requestRecommendations(page: ProductRecommendationPage) = getRecommendedProductsList(page)

    private companion object {
        const val PRODUCT_LIST_PAGE_ANALYTICS_VIEW_NAME = "PLP"
        // The same key is used in the filter map for the request, in deep link parsing and when
        // counting selected filters, so all of these must stay in step.
        const val FACET_STORE_KEY = "facetStore"
        const val ANALYTICS_ADD_TO_FAVORITE = "Add To Favorites"
        const val ANALYTICS_REMOVE_FROM_FAVORITE = "Remove From Favorites"
        // The constants from here on are key names in the product list page analytics map built by
        // buildProductListPageAnalyticsState.
        const val SEARCH_RESULT_COUNT = "SearchResultCount"
        const val ENTERED_SEARCH_TERM = "EnteredSearchTerm"
        const val INTERNAL_SEARCH_TYPE = "InternalSearchType"
        const val INTERNAL_SEARCH_RESULT_COUNT = "InternalSearchResultsCount"
        const val INTERNAL_SEARCH_PHRASE = "InternalSearchPhrase"
        const val DYM_TERM = "DYMTerm"
        const val DYM_TYPE = "DYMType"
        const val DYM_TYPE_AUTO = "DYMAuto"
        const val IDENTIFIER = "Identifier"
        const val LOYALTY_ID = "LoyaltyID"
        const val LOGGED_IN = "LoggedIn"
        const val PRODUCT_COUNT_TOTAL = "ProductCountTotal"
        const val FAMILY_ID = "FamilyID"
        const val PRODUCTS_IN_FAMILY = "ProductsInFamily"
        const val FAMILY_NAME = "FamilyName"
        const val PAGE_TYPE = "PageType"
        const val PAGE_TYPE_SUPER_FAMILY = "SuperFamily"
        const val PAGE_TYPE_FAMILY = "Family"
        const val FUZZY_MATCH = "FuzzyMatch"
        const val SEARCH_DATA = "SearchData"
        const val SEARCH_TYPE = "SearchType"
        const val SEARCH_TYPE_KEYWORD = "Keyword"
        const val SORT_METHOD = "SortMethod"
    }
}
