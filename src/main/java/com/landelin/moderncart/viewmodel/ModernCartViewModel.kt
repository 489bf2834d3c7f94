/*
 * Loads the shopper's cart, decorates each line with favorites, store, attribute and delivery
 * data, then fetches the order summary with estimated loyalty points and publishes everything to
 * the screen through LiveData. A load always runs through getCartAndOrderSummaryJob: it cancels
 * the previous load by swapping `job`, fetches the cart, and then either posts the empty state or
 * hands the cart to handleCartAvailableData. That method starts the delivery-text pass on ioScope
 * and then calls handleOrderSummary, which builds its state in getOrderSummaryState. Favorites
 * actions report their outcome as one-shot effects on a shared flow, and most steps also send
 * analytics through the optional analyticsManager, the event tracker or the journey tracker.
 */
package com.landelin.moderncart.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.AppJourney
import com.landelin.analytics.XdmEvents
import com.landelin.analytics.edge.AnalyticsProduct
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.extensions.stripCurrency
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.DateUtils
import com.landelin.moderncart.R
import com.landelin.moderncart.utils.ModernCartUtil
import com.landelin.moderncart.utils.ModernEstimatedPointsUtil
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.cart.model.CartResponseStatus
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreNameAndZip
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncart.repository.ModernCartRepository
import com.landelin.repositories.moderncart.repository.ModernCartRepositoryImpl
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepository
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.model.FavoriteProductIdentifierModel
import com.landelin.repositories.recommendations.repository.DataScienceRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationDataCollection
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.composables.model.CheckListViewType
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.widget.SnackAction

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import com.landelin.core.extensions.formatPrice
import com.landelin.moderncart.utils.ModernCartAnalyticsUtil

/**
 * Dependencies come in through injection; analyticsManager may be null, and every call made
 * through it is skipped in that case, so analytics never blocks cart loading.
 */
class ModernCartViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    private val modernCartRepository: ModernCartRepository,
    val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager? = null,
    private val datastoreManager: DatastoreManager,
    val productRecommendationRepository: ProductRecommendationRepository,
    val dataScienceRepository: DataScienceRepository,
    private val storeRepository: StoreRepository,
    val contentRepository: ContentRepository,
    val favoritesRepository: FavoritesRepository,
    val checkoutSessionRepository: ModernCheckoutSessionRepository,
    private val eventTrackingManager: EventTrackingManager,
    internal val featureFlagRepository: FeatureFlagRepository,
    val authenticationRepository: AuthenticationRepository,
    private val checkoutRepository: ModernCheckoutRepository,
    private val estimatedPointsRepository: ModernEstimatedPointsRepository,
    private val appJourney: AppJourney,
    val remoteConfigManager: RemoteConfigManager,
    val accountRepository: AccountRepository
) : BaseViewModel() {
    /**
     * Owns only the cart-load coroutines: resetJob cancels and replaces it before each load, and
     * onCleared cancels it. Work in ioScope or mainScope runs under separate jobs, so a reset does
     * not stop it.
     */
    private var job: CompletableJob = SupervisorJob()
    /**
     * Used only by getCartAndOrderSummaryJob, so cancelling `job` stops just the current cart and
     * order-summary load.
     */
    private var scope: CoroutineScope = CoroutineScope(ioDispatcher + job)
    val ioScope = CoroutineScope(ioDispatcher + createJob())
    val mainScope = CoroutineScope(mainDispatcher + createJob())
    /**
     * The item the favorites list sheet is acting on; flipFavoriteIcon replaces it with a copy
     * that carries the new favorite flag.
     */
    var selectedItem: CartItemModel? = null
    var pendingItem: CartItemModel? = null
    var pendingFlag: Boolean = false
    /**
     * Rebuilt on each order summary from the summary lines before estimated points are merged in.
     */
    private var cartSummaryText: String? = null
    /**
     * Starts as false, so emptyCartVisibility maps to VISIBLE until emptyCartState posts true.
     */
    private val _emptyCartVisibility: MutableLiveData<EventWrapper<Boolean>> = MutableLiveData(EventWrapper(false))
    private val _messages: MutableLiveData<EventWrapper<List<String>>> = MutableLiveData()

    /**
     * Posted only after every item has been enriched, so observers never see half-filled items.
     */
    private val _cartLiveData: MutableLiveData<EventWrapper<CartResponse>> = MutableLiveData()
    val cartLiveData: LiveData<EventWrapper<CartResponse>> get() = _cartLiveData
    
    /**
     * Filled by handleOrderSummary with the state from getOrderSummaryState.
     */
    private val _orderSummaryLiveData: MutableLiveData<EventWrapper<ModernCartOrderSummaryState>> = MutableLiveData()
    val orderSummaryLiveData: LiveData<EventWrapper<ModernCartOrderSummaryState>> = _orderSummaryLiveData
    
    /**
     * Cleared when the order summary has been handled, when the cart turns out empty, and when the
     * screen pauses.
     */
    private val _loadingState: MutableLiveData<EventWrapper<Boolean>> = MutableLiveData()
    val loadingState: LiveData<EventWrapper<Boolean>> = _loadingState
    
    /**
     * Receives SERVICE_FAILURE or NETWORK only when the order-summary request fails; a cart that
     * loads successfully posts nothing here.
     */
    private val _errorState: MutableLiveData<EventWrapper<ErrorState>> = MutableLiveData()
    val errorState: MutableLiveData<EventWrapper<ErrorState>> get() = _errorState
    
    // Delivery estimates for each item (SKU -> delivery text map)
    private val _deliveryTextLiveData: MutableLiveData<EventWrapper<Map<String, String>>> = MutableLiveData()
    /**
     * The keys are each item's skuBase, not its full sku, as set in
     * updateCartItemsWithDeliveryAndDates.
     */
    val deliveryTextLiveData: LiveData<EventWrapper<Map<String, String>>> = _deliveryTextLiveData
    
    private val _viewStateLiveData: MutableLiveData<EventWrapper<RecommendedProductsResult>> = MutableLiveData()
    val viewStateLiveData: MutableLiveData<EventWrapper<RecommendedProductsResult>> = _viewStateLiveData

    /**
     * Its emissions drive deduplicatedRecommendedProducts, which filters them against the current
     * cart.
     */
    private val _favoritesLiveData: MutableLiveData<EventWrapper<RecommendedProductsResult>> = MutableLiveData()
    val favoritesLiveData: MutableLiveData<EventWrapper<RecommendedProductsResult>> get() = _favoritesLiveData

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the value, and an effect emitted while nothing collects is lost.
     */
    private val _effects = MutableSharedFlow<Any>()
    val effects: MutableSharedFlow<Any> = _effects

    // Saves the item to favorites and emits the matching snackbar or dialog effect
    private suspend fun addProductToFavorite(cartModel: CartItemModel, fromSlideAction: Boolean) {
        // A null eCode skips the repository call and every effect, but the analytics event and the
        // data-collection call below still run. On success the item is flagged, a snackbar effect
        // is emitted, and the list action is tracked.
        val eCode = cartModel.eCode
        if (eCode != null) {
            val result = favoritesRepository.addToFavorites(eCode, getFavoriteSku(cartModel))
            if (result == AddToFavoritesActionResult.AddToFavoritesSuccess) {
                cartModel.isFavorite = true
                _effects.emit(
                    FavoritesActionEffect.AddToFavoritesSuccess(cartModel, getFavoriteSnackBarInfo(true))
                )
                // Only the menu path moves the item: saveToFavorite and saveToFavoriteOrPickList
                // pass false, so the line is deleted from the cart, while a slide action leaves it
                // in place.
                if (!fromSlideAction) {
                    deleteProductFromCart(cartModel.sku ?: "", eCode)
                }
                trackListAction(eCode, cartModel.sku ?: "", "AddToList", "1")
            } else if (result == AddToFavoritesActionResult.MaxSizeReached) {
                _effects.emit(
                    FavoritesActionEffect.MaxSizeReached(
                        FavoriteSnackBarInfo(
                            resourceProvider.getString(R.string.mcart_favorites_list_full_title),
                            resourceProvider.getString(R.string.mcart_favorites_list_full_action),
                            SnackAction.View
                        )
                    )
                )
                // Reloads the cart without page tracking, so the items' favorite flags are rebuilt
                // from the repository after a full list.
                getCartAndOrderSummaryJob(false, false)
            } else {
                _effects.emit(
                    FavoritesActionEffect.AddToFavoritesFailure(
                        AlertDialogInfo(
                            resourceProvider.getString(R.string.mcart_favorites_error_title),
                            resourceProvider.getString(R.string.mcart_favorites_add_error_message),
                            resourceProvider.getString(R.string.mcart_favorites_add_error_button)
                        )
                    )
                )
            }
        }
        // Built with a null price; a missing quantity counts as 0 and a missing sku or name
        // becomes "".
        val commerceItem = CommerceItem(
            cartModel.quantity ?: 0,
            null,
            cartModel.sku ?: "",
            cartModel.name ?: "",
            getCheckoutItemCategory(cartModel.sku ?: "")
        )
        // The event type records where the action came from: the slide gesture or the item menu.
        val event: GenericAnalyticEvent = if (fromSlideAction) {
            GenericAnalyticEvent.FavoritesSlideEvent(commerceItem)
        } else {
            GenericAnalyticEvent.FavoritesDotsEvent(commerceItem)
        }
        eventTrackingManager.track(event)
        // When eCode is null, the recommendation service receives "".
        if (featureFlagRepository.isRecommendationsEnabled()) {
            productRecommendationRepository.sendDataCollection(
                ProductRecommendationDataCollection.CartAddToFavorites(cartModel.eCode ?: "")
            )
        }
    }

    /**
     * Returns before any analytics when eCode is empty. deleteProductFromCart calls this before
     * deleting, so Quantity is the cart count as it was before the removal.
     */
    private suspend fun cartRemoveProductTrackAction(eCode: String) {
        if (eCode.isEmpty()) return
        val data = mapOf("ecode" to eCode, "Quantity" to modernCartRepository.getCartQuantity())
        analyticsManager?.trackActionWithData("CartRemoveProduct", data)
    }

    /**
     * Requests empty-cart recommendations only when the flag is on, then clears loading and shows
     * the empty view. trackViewCart(null) sends an empty item list with a total of 0.0.
     */
    private fun emptyCartState() {
        if (featureFlagRepository.isRecommendationsEnabled()) {
            ioScope.launch {
                getRecommendedProductsList(ProductRecommendationPage.EmptyCart)
            }
        }
        _loadingState.postValue(EventWrapper(false))
        _emptyCartVisibility.postValue(EventWrapper(true))
        trackViewCart(null)
    }

    /**
     * Called by getCartAndOrderSummaryJob with a non-empty cart and the cart job's own scope,
     * which it checks so that a load replaced by resetJob stops before it posts an order summary.
     * It mutates the items in place and then hands the cart to the session repository and to
     * observers.
     */
    internal suspend fun handleCartAvailableData(
        response: CartResponse,
        favorites: List<FavoriteProductIdentifierModel>,
        coroutineScope: CoroutineScope,
        shouldTrackPage: Boolean,
        isCartUpdate: Boolean
    ) {
        // Each distinct store id is looked up once and its results are merged into one map; if two
        // lookups return the same key, the later one wins.
        val storeMap = HashMap<String?, StoreNameAndZip>()
        for (storeId in getStoreIds(response)) {
            storeMap.putAll(storeRepository.getStoreNameAndZip(storeId))
        }
        // Only the first line carries the auto-swipe hint, enabled unless the stored value is
        // true; a null or false value turns it on.
        val firstItem = response.cartItemList?.firstOrNull()
        if (firstItem != null) {
            firstItem.isAutoSwipeEnabled = datastoreManager.isAutoSwipeShown().first() != true
        }

        // A null messaging list is posted as an empty list, so observers always get a value.
        _messages.postValue(EventWrapper(response.messaging ?: ArrayList()))
        // True only if every line is same-day, and the result is copied onto each item. For
        // example, with two lines where one has isSameDayDelivery false, both items get false; a
        // null list gives false.
        val isCartSameDayable = response.cartItemList?.all { it.isSameDayDelivery == true } ?: false
        response.cartItemList?.forEach { item ->
            item.preOrderedOverlayVisibility = if (item.isPreOrder) View.VISIBLE else View.GONE
            // Matches eCode ignoring case and compares the favorite's sku with getFavoriteSku, so
            // a customized item matches a favorite stored with a blank sku.
            item.isFavorite = favorites.any { favorite ->
                favorite.eCode.equals(item.eCode, ignoreCase = true) &&
                    getFavoriteSku(item).equals(favorite.sku, ignoreCase = true)
            }
            // The change-store control appears only when the feature flag is on and the item has
            // neither a customizer document nor personalization.
            item.changeStoreVisibility = if (featureFlagRepository.isChangeStoreEnabled() &&
                item.myCustomizerDoc.isNullOrEmpty() && item.personalized == null
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Stays null when the item has no procure store or when the lookup returned no entry
            // for it.
            item.zipCode = storeMap[item.procure?.store]?.zipCode

            val personalized = item.personalized
            val style = item.personalized?.style
            // The insertion order of the LinkedHashMap is the display order: SKU first, then the
            // item attributes sorted by key, then personalization lines, style and number.
            val productAttributes = LinkedHashMap<String, String?>()
            productAttributes["SKU"] = item.sku
            item.attributes?.entries?.sortedBy { it.key }?.forEach { entry ->
                productAttributes[entry.key] = entry.value
            }
            // Each personalization line gets its own label built from the 1-based position, so two
            // lines give labels formatted with 1 and 2.
            personalized?.personalizedLabelList?.forEachIndexed { index, _ ->
                val labelKey = resourceProvider.getFormattedString(R.string.mcart_personalized_line_label, index + 1)
                productAttributes[labelKey] = (personalized.personalizedLabelList ?: emptyList()).get(index)
            }
            if (style != null) {
                productAttributes[resourceProvider.getString(R.string.mcart_personalized_style_label)] = style
            }
            personalized?.personalizedNumber?.let {
                productAttributes[resourceProvider.getString(R.string.mcart_personalized_number_label)] = it
            }
            item.sortedAttributes = productAttributes
            item.storeName = storeMap[item.procure?.store]?.storeName ?: ""
            // Attributes beyond the first three are shown separately
            if ((item.sortedAttributes ?: emptyMap()).size > 3) {
                // With five entries, size - 3 = 2, so moreAttributes holds the fourth and fifth
                // entries in display order; sortedAttributes still keeps all five.
                item.moreAttributes = item.sortedAttributes?.toList()
                    ?.takeLast((item.sortedAttributes ?: emptyMap()).size - 3)
                    ?.toMap()
            }
            item.isCartSameDayable = isCartSameDayable
        }
        // Runs on ioScope, outside the cart job, so a later resetJob does not cancel it. It looks
        // up store names again on its own and posts delivery texts independently of the order
        // summary.
        ioScope.launch {
            updateCartItemsWithDeliveryAndDates(response)
        }
        // The session repository receives the enriched items before observers see the cart.
        checkoutSessionRepository.updateCartList(response.cartItemList ?: emptyList())
        _cartLiveData.postValue(EventWrapper(response))
        // Stops here if this load was cancelled by a newer reset, so an older cart never triggers
        // an order-summary request.
        if (!coroutineScope.coroutineContext.isActive) return

        val orderSummaryState = checkoutRepository.getOrderSummary()
        if (orderSummaryState is ModernOrderSummaryState.HasContent) {
            // Checked again because getOrderSummary suspends; a reset during that call must not
            // let an older summary overwrite a newer one.
            if (!coroutineScope.coroutineContext.isActive) return
            handleOrderSummary(orderSummaryState.checkoutResponse, response, shouldTrackPage, isCartUpdate)
            orderSummaryState.checkoutResponse.orderId?.let { checkoutSessionRepository.cartId.value = it }
            // Runs after handleOrderSummary has stored the new checkout response, so the
            // categories looked up by getCheckoutItemCategory come from this summary.
            trackViewCart(response)
        } else if (orderSummaryState is ModernOrderSummaryState.ServiceFailure) {
            // Any other order-summary state posts nothing, and the loading state keeps its current
            // value.
            _errorState.postValue(EventWrapper(ErrorState.SERVICE_FAILURE))
        } else if (orderSummaryState is ModernOrderSummaryState.NetworkFailure) {
            _errorState.postValue(EventWrapper(ErrorState.NETWORK))
        }
    }

    /**
     * A null eCode gives a null result, which takes the failure branch and shows the removal error
     * dialog.
     */
    private suspend fun removeProductFromFavorite(cartModel: CartItemModel) {
        val eCode = cartModel.eCode
        val result = if (eCode == null) {
            null
        } else {
            favoritesRepository.removeFromFavorites(eCode, getFavoriteSku(cartModel))
        }
        // Anything other than RemoveFromFavoritesSuccess shows the dialog and leaves the favorite
        // flag unchanged.
        if (result !is RemoveFavoritesActionResult.RemoveFromFavoritesSuccess) {
            _effects.emit(
                FavoritesActionEffect.RemoveFromFavoritesFailure(
                    AlertDialogInfo(
                        resourceProvider.getString(R.string.mcart_favorites_error_title),
                        resourceProvider.getString(R.string.mcart_favorites_remove_error_message),
                        resourceProvider.getString(R.string.mcart_favorites_remove_error_button)
                    )
                )
            )
            return
        }
        cartModel.isFavorite = false
        _effects.emit(FavoritesActionEffect.RemoveFromFavoritesSuccess(cartModel, getFavoriteSnackBarInfo(false)))
        trackListAction(cartModel.eCode ?: "", cartModel.sku ?: "", "RemoveFromList", "1")
    }

    /**
     * Reads the cart's product ids before deleteProductFromCart removes the line, so the event
     * lists the products as they were before removal. A null or empty id list sends nothing.
     */
    private suspend fun trackRemoveItemFromCart(skuId: String) {
        val products = ArrayList<AnalyticsProduct>()
        val productIds = modernCartRepository.getCartProductIds()
        if (productIds != null) {
            for (productId in productIds) {
                products.add(AnalyticsProduct(productId))
            }
            if (products.isNotEmpty()) {
                appJourney.trackEvent(XdmEvents.TrackRemoveFromCartJourney(skuId, products))
            }
        }
    }

    /**
     * Builds one delivery label per line, keyed by skuBase, from the procure mode, the store name
     * and the estimates from fetchAllEstimatedDeliveryDates. It also gathers the display-format
     * estimates for a single analytics call.
     */
    internal suspend fun updateCartItemsWithDeliveryAndDates(response: CartResponse) {
        val storeMap = HashMap<String?, StoreNameAndZip>()
        for (storeId in getStoreIds(response)) {
            storeMap.putAll(storeRepository.getStoreNameAndZip(storeId))
        }
        val deliveryDates = fetchAllEstimatedDeliveryDates()
        val deliveryTexts = HashMap<String, String>()
        val skuEddValues = ArrayList<Map<String, String>>()
        response.cartItemList?.forEach { item ->
            val skuBase = item.skuBase ?: return@forEach
            val eddCartValue = deliveryDates[skuBase]?.get("eddCartValue") ?: ""
            val eCode = response.cartItemList?.firstOrNull { it.sku == skuBase }?.eCode
            val storeName = storeMap[item.procure?.store]?.storeName ?: ""
            val mode = item.procure?.mode
            // Kotlin's nullable equals returns false for a null mode. The pickup labels need a
            // known store name, so a BOPIS line whose store lookup failed falls through to the
            // ship-to-home text.
            var deliveryText = if (mode.equals("BOPL") && storeName.isNotEmpty()) {
                resourceProvider.getFormattedString(R.string.mcart_delivery_pickup_bopl, storeName)
            } else if (mode.equals("BOPIS") && storeName.isNotEmpty()) {
                resourceProvider.getFormattedString(com.landelin.cart.R.string.mcart_delivery_pickup_bopis, storeName)
            } else if (mode.equals("SAMEDAY")) {
                resourceProvider.getString(R.string.mcart_delivery_same_day)
            } else {
                resourceProvider.getString(R.string.mcart_delivery_ship_to_home)
            }
            // The estimate is appended only for ship-to-home lines that have a non-empty
            // cart-format date, for example a ship-to-home label combined with its date range.
            if (item.procure?.isShipToHome == true && eddCartValue.isNotEmpty()) {
                deliveryText = resourceProvider.getFormattedString(R.string.mcart_delivery_with_estimate, deliveryText, eddCartValue)
            }
            deliveryTexts[skuBase] = deliveryText
            // Only lines with a non-empty display-format estimate are reported to analytics.
            deliveryDates[skuBase]?.get("eddValue")?.takeIf { it.isNotEmpty() }?.let { eddValue ->
                skuEddValues.add(
                    mapOf("ecode" to eCode.toString(), "skuID" to skuBase, "eddValue" to eddValue)
                )
            }
        }
        _deliveryTextLiveData.postValue(EventWrapper(deliveryTexts))
        // One CartSkuEdd action carries every collected entry, and nothing is sent when none were
        // collected.
        if (skuEddValues.isNotEmpty()) {
            analyticsManager?.trackActionWithData("CartSkuEdd", mapOf("skuEddValues" to skuEddValues))
        }
    }

    /**
     * Stores the order id (an empty string when it is null) in the session and the datastore, then
     * posts the summary state. getOrderSummaryState suspends on the points request, so the post
     * waits for it.
     */
    suspend fun handleOrderSummary(
        checkoutResponse: ModernCheckoutResponseModel,
        cartResponse: CartResponse,
        shouldTrackPage: Boolean,
        isCartUpdate: Boolean
    ) {
        checkoutSessionRepository.updateOrderNumber(checkoutResponse.orderId ?: "")
        checkoutSessionRepository.updateCheckoutResponse(checkoutResponse)
        datastoreManager.saveCartId(checkoutResponse.orderId ?: "")
        _orderSummaryLiveData.postValue(EventWrapper(getOrderSummaryState(checkoutResponse)))
        // The page is tracked only when the caller asked for it and the cart call returned status
        // 200. isCartUpdate picks CartUpdate over CartView.
        if (shouldTrackPage && cartResponse.apiStatus == 200) {
            // Launched separately, so the repository quantity read does not delay clearing the
            // loading state below.
            ioScope.launch {
                val pageData = mapOf(
                    "cartId" to checkoutResponse.orderId.orEmpty(),
                    "Quantity" to modernCartRepository.getCartQuantity(),
                    "total" to cartResponse.total.orEmpty()
                )
                analyticsManager?.trackActionWithData(if (isCartUpdate) "CartUpdate" else "CartView", pageData)
            }
        }
        _loadingState.postValue(EventWrapper(false))
    }

    /**
     * Forwards the list sheet's side effect into the same effects flow from the main scope.
     */
    fun postSaveRemoveFavoriteSideEffect(effects: MultiListFavoritesViewModel.ChecklistSheetSideEffects) {
        mainScope.launch {
            _effects.emit(effects)
        }
    }

    /**
     * Uses the menu path, so a successful save also deletes the line from the cart.
     */
    fun saveToFavorite(cartModel: CartItemModel) {
        ioScope.launch {
            addProductToFavorite(cartModel, false)
        }
    }

    /**
     * Each of these store-mode helpers reads the current store mode once through first() and does
     * not keep observing it.
     */
    suspend fun shouldShowBottomNav(): Boolean =
        storeRepository.storeModeState().first() !is StoreModeState.StoreModeEnabled

    suspend fun shouldShowUpButtonOnToolbar(): Boolean =
        storeRepository.storeModeState().first() is StoreModeState.StoreModeEnabled

    suspend fun toolbarBackgroundColor(): Int =
        if (storeRepository.storeModeState().first() is StoreModeState.StoreModeEnabled) R.color.complete_the_set_chevron_background else R.color.mcartB_toolbar_default

    /**
     * Sends the same order id as both cartId and orderNumber.
     */
    fun trackCheckoutPageAnalytics(checkoutResponse: ModernCheckoutResponseModel) {
        ioScope.launch {
            analyticsManager?.trackActionWithData(
                "CartCheckout",
                mapOf(
                    "cartId" to checkoutResponse.orderId.orEmpty(),
                    "orderNumber" to checkoutResponse.orderId.orEmpty()
                )
            )
        }
    }

    /**
     * The action name is assembled from its parts; for example, action "AddToList" with count "1"
     * gives "Lists:AddToList:1:Cart".
     */
    fun trackListAction(eCode: String, skuId: String, action: String, count: String) {
        analyticsManager?.trackActionWithData("Lists:$action:$count:Cart", mapOf("ecode" to eCode, "skuID" to skuId))
    }

    /**
     * Prices and the total have their currency stripped and parse to zero when invalid. A null
     * response gives no items and a total of 0.0.
     */
    fun trackViewCart(response: CartResponse?) {
        val items = response?.cartItemList?.map { item ->
            CommerceItem(
                item.quantity ?: 0,
                item.price?.stripCurrency()?.toDoubleOrZero(),
                item.sku ?: "",
                item.name ?: "",
                getCheckoutItemCategory(item.sku ?: "")
            )
        } ?: emptyList()
        val total = response?.total?.stripCurrency()?.toDoubleOrZero() ?: 0.0
        eventTrackingManager.track(GenericAnalyticEvent.ViewCartEvent(items, total))
    }

    /**
     * Reloads after the quantity change without page tracking, with isCartUpdate set to true.
     */
    fun updateCart(quantity: Int, skuId: String) {
        ioScope.launch {
            modernCartRepository.updateCartItemQuantity(skuId, quantity)
            getCartAndOrderSummaryJob(false, true)
        }
    }

    /**
     * Toggles the heart from the item's current flag; adding here counts as a slide action, so the
     * line stays in the cart.
     */
    fun updateFavoriteState(cartModel: CartItemModel) {
        ioScope.launch {
            if (cartModel.isFavorite) {
                removeProductFromFavorite(cartModel)
            } else {
                addProductToFavorite(cartModel, true)
            }
        }
    }

    fun viewedNewFavoritesScreen() {
        ioScope.launch {
            datastoreManager.setViewedNewFavoritesScreen(true)
        }
    }

    /**
     * Cancelling `job` stops any cart load that is still running.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    // Cancels a running cart job and starts a fresh scope for the next one
    fun resetJob() {
        // Every load launched in `scope` is cancelled. The new scope keeps ioScope's dispatcher
        // because the new job replaces the Job element of that context.
        if (job.isActive) {
            job.cancel("resetting job")
            val newJob = SupervisorJob()
            job = newJob
            scope = CoroutineScope(ioScope.coroutineContext + newJob)
        }
    }

    /**
     * Runs in this order: removal analytics while the line still exists, then the delete, then a
     * reload marked as a cart update.
     */
    fun deleteProductFromCart(skuId: String, eCode: String) {
        ioScope.launch {
            trackRemoveItemFromCart(skuId)
            cartRemoveProductTrackAction(eCode)
            modernCartRepository.deleteCartItem(skuId)
            getCartAndOrderSummaryJob(false, true)
        }
    }

    // Builds SKU -> ("eddCartValue", "eddValue") texts from the standard or curbside delivery estimate
    suspend fun fetchAllEstimatedDeliveryDates(): Map<String, Map<String, String>> {
        val state = modernCartRepository.getEstimatedDeliveryDates()
        return if (state is ModernCartRepositoryImpl.EstimatedDeliveryDateCartState.HasEstimatedDeliveryDate) {
            // associate keeps the last entry when a SKU appears twice.
            state.eddData.skuEstimatedDeliveryInfos.associate { skuInfo ->
                skuInfo.sku to mapOf("eddCartValue" to "", "eddValue" to "").mapValues { (key, _) ->
                    val deliveryInfo = skuInfo.estimatedDeliveryInfos.firstOrNull {
                        listOf("STANDARD", "CURBSIDE").contains(it.serviceLevel)
                    }
                    if (deliveryInfo != null) {
                        // The eddValue text uses display formatting and eddCartValue uses cart
                        // formatting, each applied to the same start and end dates.
                        val startDate = if (key == "eddValue") {
                            DateUtils.formatDisplayDate(deliveryInfo.startDate)
                        } else {
                            DateUtils.formatCartDate(deliveryInfo.startDate)
                        }
                        var endDate: String? = if (key == "eddValue") {
                            DateUtils.formatDisplayDate(deliveryInfo.endDate)
                        } else {
                            DateUtils.formatCartDate(deliveryInfo.endDate)
                        }
                        val rangeTextId = if (key == "eddValue") R.string.mcart_edd_range_display else R.string.mcart_edd_range_cart
                        // Different dates give a range. Equal dates, or an empty start date, give
                        // the single-date string for eddValue, while eddCartValue keeps just its
                        // formatted end date.
                        if (startDate != endDate && startDate.isNotEmpty()) {
                            endDate = resourceProvider.getFormattedString(rangeTextId, startDate, endDate.orEmpty())
                        } else if (key == "eddValue") {
                            endDate = resourceProvider.getFormattedString(R.string.mcart_edd_single_display, endDate.orEmpty())
                        }
                        endDate ?: ""
                    } else {
                        ""
                    }
                }
            }
        } else {
            emptyMap()
        }
    }

    /**
     * Cancels any running load and clears the cached order summary before fetching. Any cart
     * status other than CartAvailable, or an empty item list, leads to the empty-cart state. The
     * launched coroutine passes itself as the scope whose cancellation handleCartAvailableData
     * checks.
     */
    fun getCartAndOrderSummaryJob(shouldTrackPage: Boolean, isCartUpdate: Boolean) {
        resetJob()
        checkoutSessionRepository.cachedOrderSummary = null
        scope.launch {
            val cartResponse = (modernCartRepository.getCart() as? CartResponseStatus.CartAvailable)?.cartResponse
            if (cartResponse == null || cartResponse.cartItemList.isNullOrEmpty()) {
                emptyCartState()
                return@launch
            }
            handleCartAvailableData(
                cartResponse,
                favoritesRepository.getFavoriteIdentifiers(),
                this,
                shouldTrackPage,
                isCartUpdate
            )
        }
    }

    /**
     * Both variants carry an empty action text and SnackAction.None, so the snackbar shows only
     * the message.
     */
    fun getFavoriteSnackBarInfo(isAdded: Boolean): FavoriteSnackBarInfo {
        val action = SnackAction.None
        return if (isAdded) {
            FavoriteSnackBarInfo(resourceProvider.getString(R.string.mcart_added_to_favorites), "", action)
        } else {
            FavoriteSnackBarInfo(resourceProvider.getString(R.string.mcart_removed_from_favorites), "", action)
        }
    }

    /**
     * Requests estimated points for the shopper, cart and pricing, then maps the summary lines.
     * Gold and standard users get the points merged into those lines; any other result shows no
     * points.
     */
    suspend fun getOrderSummaryState(checkoutResponse: ModernCheckoutResponseModel): ModernCartOrderSummaryState {
        val pointsResult = estimatedPointsRepository.getEstimatedPoints(
            false,
            checkoutResponse.shopper?.type,
            checkoutResponse.shopper,
            checkoutResponse.cart,
            checkoutResponse.pricing
        )
        var summaryItems: List<ModernOrderSummaryModel> = ModernCartUtil.mapSummaryItems(checkoutResponse.orderSummary?.filterIsInstance<ModernOrderSummaryModel>() ?: emptyList()) ?: emptyList()
        // Built before points are merged, so this text never includes the points lines.
        cartSummaryText = checkoutSessionRepository.buildCartSummaryText(summaryItems)
        val pointsState = if (pointsResult is ModernEstimatedPointsResult.PointsGoldUser) {
            summaryItems = ModernEstimatedPointsUtil.withEstimatedPoints(pointsResult, summaryItems)
            EstimatedPointsDisplayState.GoldUserWithPoints(pointsResult.totalPoints)
        } else if (pointsResult is ModernEstimatedPointsResult.PointsStandardUser) {
            summaryItems = ModernEstimatedPointsUtil.withEstimatedPoints(pointsResult, summaryItems)
            EstimatedPointsDisplayState.StandardUserWithPoints(pointsResult.totalPoints)
        } else {
            EstimatedPointsDisplayState.NoPoints
        }
        return ModernCartOrderSummaryState.OrderSummaryInfoReady(checkoutResponse, pointsState, summaryItems)
    }

    /**
     * Matches sku ignoring case against the last stored checkout response and returns "" when
     * there is no response or no match.
     */
    fun getCheckoutItemCategory(sku: String): String {
        val checkoutResponse = checkoutSessionRepository.checkoutResponse.value
        val category = checkoutResponse?.cart?.items
            ?.firstOrNull { it.sku.equals(sku, ignoreCase = true) }
            ?.category
        return category ?: ""
    }

    /**
     * Builds a RecommendedProductsListJob over this view model and invokes it on ioScope.
     */
    fun getRecommendedProductsList(pageType: ProductRecommendationPage) {
        ioScope.launch {
            RecommendedProductsListJob(this@ModernCartViewModel)()
        }
    }

    // Members the cart screen and the split jobs of this view model call

    val cartRepository: ModernCartRepository get() = modernCartRepository
    /**
     * Posted by handleCartAvailableData from the cart's messaging list.
     */
    val messages: MutableLiveData<EventWrapper<List<String>>> get() = _messages

    /**
     * The cart details show while the empty-cart view is hidden, and hide when it shows.
     */
    val emptyCartVisibility: LiveData<Int> =
        _emptyCartVisibility.map { if (it.peekContent()) View.GONE else View.VISIBLE }
    /** true once the cart is found empty. */
    val emptyCartState: LiveData<EventWrapper<Boolean>> get() = _emptyCartVisibility
    /**
     * Read-only views of the same LiveData used by the screen.
     */
    val orderSummaryAlias: LiveData<EventWrapper<ModernCartOrderSummaryState>> get() = orderSummaryLiveData
    val deliveryTextAlias: LiveData<EventWrapper<Map<String, String>>> get() = deliveryTextLiveData
    val viewStateAlias: LiveData<EventWrapper<RecommendedProductsResult>> get() = viewStateLiveData

    /**
     * The products recommended for the cart's lines, each once (by eCode) and without the products
     * already in the cart; empty when the last result had none.
     */
    val deduplicatedRecommendedProducts: LiveData<List<com.landelin.repositories.recommendations.models.ProductItem>> =
        favoritesLiveData.map { event ->
            val result = event.peekContent() as? RecommendedProductsResult.HasRecommendedProducts
            // The cart is read only when favoritesLiveData emits, so a later cart change does not
            // refilter until the next emission. For example, product eCodes A, A and B with B in
            // the cart give just A.
            val inCart = _cartLiveData.value?.peekContent()?.cartItemList?.mapNotNull { it.eCode }.orEmpty().toSet()
            result?.recommendedProducts?.products.orEmpty().distinctBy { it.eCode }.filterNot { it.eCode in inCart }
        }

    /** The checkout response behind the last order summary (the cart's delivery block reads it). */
    val summaryLiveData: LiveData<ModernCheckoutResponseModel?> =
        orderSummaryLiveData.map { event ->
            (event.peekContent() as? ModernCartOrderSummaryState.OrderSummaryInfoReady)?.orderSummary
        }
    /**
     * Read-only view of the same flow that every effect in this class is emitted into.
     */
    val effectsFlow: SharedFlow<Any> get() = _effects
    private val _effect: MutableSharedFlow<Any> get() = _effects
    /**
     * Cleared just before the multiple-lists sheet is requested.
     */
    private var isFavoritesActionPending: Boolean = false

    /**
     * Both load functions below are plain aliases of getCartAndOrderSummaryJob with the same
     * flags.
     */
    fun getLoadingStateAlias(): LiveData<EventWrapper<Boolean>> = loadingState

    fun loadCart(shouldTrackPage: Boolean, isCartUpdate: Boolean) =
        getCartAndOrderSummaryJob(shouldTrackPage, isCartUpdate)

    fun loadCartAndOrderSummary(shouldTrackPage: Boolean, isCartUpdate: Boolean) =
        getCartAndOrderSummaryJob(shouldTrackPage, isCartUpdate)

    /**
     * Leaving the screen drops the loading state, so it does not come back still loading.
     */
    fun onScreenPaused() {
        _loadingState.postValue(EventWrapper(false))
    }

    /**
     * Public entry point to the empty-cart handling: recommendations, loading cleared, empty view
     * and view-cart tracking.
     */
    fun updateEmptyCartState() = emptyCartState()

    fun trackListsAnalytics(eCode: String, sku: String, listEvent: String, changedCount: String) =
        trackListAction(eCode, sku, listEvent, changedCount)

    /**
     * After the list sheet saved or removed the selected item, its heart follows the outcome.
     */
    suspend fun flipFavoriteIcon(type: CheckListViewType?, snackBarMessage: FavoriteSnackBarInfo?) {
        // Does nothing without a selected item. For add or remove, the flag is set on a copy, so
        // the previously selected instance is left unchanged; any other type re-emits the item as
        // it is.
        val item = selectedItem ?: return
        val updated = when (type) {
            CheckListViewType.ADD_FAVORITE_VIEW -> item.copy().also { it.isFavorite = true }
            CheckListViewType.REMOVE_FAVORITE_VIEW -> item.copy().also { it.isFavorite = false }
            else -> item
        }
        selectedItem = updated
        _effects.emit(FavoritesActionEffect.UpdateFavoritesSuccess(updated, snackBarMessage))
    }

    /**
     * An item already in favorites that is moved there leaves the cart.
     */
    private fun onItemAlreadyFavorited(sku: String, eCode: String) {
        // Removes the line through the normal delete path, with analytics and a reload.
        deleteProductFromCart(sku, eCode)
    }

    /**
     * Passes fromSlideAction through unchanged; with false, a successful save also deletes the
     * line.
     */
    private suspend fun moveToFavorites(cartItem: CartItemModel, fromSlideAction: Boolean) {
        addProductToFavorite(cartItem, fromSlideAction)
    }

    /**
     * Reads the current lists once; two or more mean the user must pick a list.
     */
    private suspend fun FavoritesRepository.hasMultipleFavoritesLists(): Boolean =
        getFavoriteLists().first().size > 1

    /**
     * For a customized item getFavoriteSku gives "", so this falls back to sku; for any other item
     * it is already the sku.
     */
    private fun CartItemModel.favoriteItemKey(): String? = getFavoriteSku(this).ifEmpty { sku }

    companion object {
        /**
         * Collects store ids in order of first appearance, so each store is looked up once; lines
         * without a procure store are skipped.
         */
        private fun getStoreIds(response: CartResponse): LinkedHashSet<String> {
            val storeIds = LinkedHashSet<String>()
            response.cartItemList?.forEach { item ->
                item.procure?.store?.let { storeIds.add(it) }
            }
            return storeIds
        }

        // Customized or personalized items are stored in favorites without a SKU
        private fun getFavoriteSku(cartModel: CartItemModel): String {
            // For example, an item with personalization set returns "", so favorites are matched
            // and saved by eCode with a blank sku.
            val isCustomized = !cartModel.myCustomizerDoc.isNullOrEmpty() || cartModel.personalized != null
            return if (isCustomized) "" else cartModel.sku ?: ""
        }
    }

    /**
     * An item that is already a favorite only leaves the cart. Otherwise, users with several lists
     * get the list sheet for the item, and users with one list see a loading effect and then the
     * item is saved and removed from the cart.
     */
    private fun saveToFavoriteOrPickList(cartItem: CartItemModel) {
        viewModelScope.launch {
            if (cartItem.isFavorite) {
                _effect.emit(FavoritesActionEffect.MoveToFavoritesLoading)
                onItemAlreadyFavorited(
                    cartItem.sku ?: "",
                    cartItem.eCode ?: ""
                )
            } else {
                val shouldShowFavoriteModal = favoritesRepository.hasMultipleFavoritesLists()
                if (shouldShowFavoriteModal) {
                    isFavoritesActionPending = false
                    _effect.emit(
                        FavoritesActionEffect.AddToFavoritesHasMultipleLists(
                            cartItem.copy(sku = cartItem.favoriteItemKey())
                        )
                    )
                } else {
                    _effect.emit(FavoritesActionEffect.MoveToFavoritesLoading)
                    moveToFavorites(cartItem, false)
                }
            }
        }
    }

    /**
     * Sends one Cart or CartDataUpdated state containing the checkout totals, formatted prices,
     * product list and the current loyalty id, read once and sent as "" when null.
     */
    private fun trackCartPageAnalytics(
        cartResponse: CartResponse,
        checkoutResponse: ModernCheckoutResponseModel,
        cartDataUpdated: Boolean
    ) {
        viewModelScope.launch {
            val manager = analyticsManager ?: return@launch
            manager.trackStateWithData(
                state = if (cartDataUpdated) "CartDataUpdated" else "Cart",
                data = mapOf(
                    "ErrorID" to "",
                    "ErrorMessage" to "",
                    "CartID" to (checkoutResponse.orderId ?: ""),
                    "MerchandiseSubtotal" to checkoutResponse.pricing?.totalUnit.toString(),
                    "OrderID" to (checkoutResponse.orderId ?: ""),
                    "OrderTotal" to checkoutResponse.pricing?.total?.toString().formatPrice(),
                    "PageType" to "Checkout Cart Page",
                    "ProductArray" to ModernCartUtil.buildItemAnalytics(checkoutResponse, ModernCartAnalyticsUtil.TrackStatePageType.NONE),
                    "Quantity" to (cartResponse.count ?: 0),
                    "ShippingDiscountAmount" to ModernCartUtil.sumItemPrices(checkoutResponse.cart?.items ?: mutableListOf()),
                    "ShippingTotal" to checkoutResponse.pricing?.totalShipping?.toString().formatPrice(),
                    "TaxTotal" to checkoutResponse.pricing?.totalTax?.toString().formatPrice(),
                    "TotalOrderDiscount" to checkoutResponse.pricing?.totalDiscounts.toString(),
                    "UserID" to (checkoutResponse.shopper?.identityId ?: ""),
                    "LoyaltyID" to (accountRepository.loyaltyIdFlow()
                        .first() ?: ""),
                    // Each promotion contributes two lines: its title followed by its description
                    "AvailablePromotions" to buildString {
                        val promotions = checkoutResponse.promotion?.cart?.promotions
                        if (!promotions.isNullOrEmpty()) {
                            for (promotion in promotions) {
                                // Although the comment above says title, the first of each pair of
                                // lines is the promotion's code; null or empty promotions give an
                                // empty string.
                                append(promotion.code)
                                append("\n")
                                append(promotion.description)
                                append("\n")
                            }
                        }
                    }
                )
            )
        }
    }

    /**
     * Reports the Checkout state with data built from the checkout response and the loyalty id
     * read once from its flow.
     */
    private fun trackCheckoutPageState(checkoutResponse: ModernCheckoutResponseModel) {
        viewModelScope.launch {
            val manager = analyticsManager ?: return@launch
            manager.trackStateWithData(
                state = "Checkout",
                data = ModernCartAnalyticsUtil.buildCheckoutAnalytics(
                    checkoutResponse,
                    accountRepository.loyaltyIdFlow().first()
                )
            )
        }
    }
    /**
     * Differs from the public updateCart by taking the cart id first; it clears the cached
     * checkout and reloads with page tracking as a cart update.
     */
    private fun updateCart(cartId: String, itemQuantity: Int) {
        viewModelScope.launch {
            cartRepository.updateQuantity(itemQuantity, cartId)
            checkoutSessionRepository.cachedCheckout = null
            loadCartAndOrderSummary(true, true)
        }
    }
}
