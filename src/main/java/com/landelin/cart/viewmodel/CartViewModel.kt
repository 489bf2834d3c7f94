/*
 * Loads the cart, decorates each cart row in place (favorite flag, delivery method text, store
 * name and zip, ordered attributes), then fetches the order summary and estimated loyalty points,
 * publishing each result through LiveData and favorites outcomes through a shared flow. A refresh
 * always goes through getCartAndOrderSummary, which cancels any earlier refresh through resetJob
 * and runs on jobScope, while one-off work such as updates, deletes, favorites and analytics runs
 * on ioScope. Quantity changes and deletions call the cart repository and then refresh. An order
 * summary that carries a checkout key is first completed through getCheckoutData, and both paths
 * end in handleOrderSummary, which stores the response in the checkout session repository and
 * posts the summary state.
 */
package com.landelin.cart.viewmodel

import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.utils.CartUtil
import com.landelin.cart.utils.EstimatedPointsUtil
import com.landelin.cart.utils.trackCartPage
import com.landelin.cart.utils.trackCheckoutPage
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.extensions.stripDollar
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.cart.model.OrderSummaryState
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.model.storelocatormodel.StoreNameAndZip
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.recommendations.repository.ProductRecommendationDataCollection
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.widget.SnackAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built by constructor injection. The IO dispatcher backs both coroutine scopes below.
 * analyticsManager may be null, in which case the cart-page and checkout-page tracking calls do
 * nothing.
 */
class CartViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val cartRepository: CartRepository,
    internal val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager? = null,
    internal val datastoreManager: DatastoreManager,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val storeRepository: StoreRepository,
    private val contentRepository: ContentRepository,
    private val favoritesRepository: FavoritesRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    val authenticationRepository: AuthenticationRepository,
    private val checkoutRepository: CheckoutRepository,
    private val loyaltyRepository: LoyaltyRepository,
) : BaseViewModel() {

    /**
     * Starts at false, and showEmptyCartState posts true to it.
     */
    val cartLoadingVisibility = MutableLiveData(EventWrapper(false))
    /**
     * Posted by handleCartAvailableData with the cart's messaging, or an empty list when the
     * response has none. cartErrorMessages and cartOrderMessage read this same object.
     */
    val messagingData = MutableLiveData<EventWrapper<List<String>?>>()
    val cartErrorMessages get() = messagingData
    /**
     * Receives the CartResponse only after its rows have been decorated, so observers see derived
     * fields such as deliveryMethodText and sortedAttributes.
     */
    val cartResponseData = MutableLiveData<EventWrapper<CartResponse?>>()
    /**
     * Set by handleOrderSummary with an OrderSummaryInfoReady state. orderSummaryLiveData and
     * orderSummary expose the same data.
     */
    val orderSummaryData = MutableLiveData<EventWrapper<CartOrderSummaryState?>>()
    val orderSummaryLiveData = orderSummaryData
    /**
     * Raised by handleCheckoutData when checkout data fails with a network error or any other
     * non-success result.
     */
    val checkoutErrorFlag = MutableLiveData(EventWrapper(false))
    /**
     * Posted false for an empty cart and true at the end of handleOrderSummary, after the summary
     * state has been posted.
     */
    val cartLoadingData = MutableLiveData<EventWrapper<Boolean?>>()
    val cartLoadingLiveData = cartLoadingData
    /**
     * Set to NETWORK or SERVICE_FAILURE when the order summary or checkout data request fails. Any
     * other order summary state posts nothing.
     */
    val errorState = MutableLiveData<EventWrapper<ErrorState?>>()
    /**
     * Posted after each favorite toggle with the item and its isFavorite value after the attempt.
     * That value is unchanged when the repository call failed.
     */
    val favoritesStateData = MutableLiveData<EventWrapper<UpdateFavoriteState?>>()
    val favoritesStateLiveData = favoritesStateData

    val cartStatusData = MutableLiveData<EventWrapper<Unit?>>()

    /** The cart's order messages as they arrive. */
    val cartOrderMessage: Flow<List<String>?> = messagingData.asFlow().map { it.peekContent() }

    /** Whether the last loaded cart has no lines. */
    private val _isCartEmpty = MutableLiveData<Boolean>()
    /**
     * Posted from the refresh coroutine before it branches. It is true when the cart list is null
     * or empty.
     */
    val isCartEmpty: LiveData<Boolean> = _isCartEmpty

    /** True from the start of a cart refresh until it has finished (a cancelled refresh leaves it to the newer one). */
    private val _isLoading = MutableLiveData(false)
    /**
     * onScreenPaused writes .value directly, so it must run on the main thread, while refreshes
     * use postValue from the IO coroutine.
     */
    val isLoading: LiveData<Boolean> = _isLoading

    /** The latest order summary state. */
    val orderSummary: LiveData<CartOrderSummaryState?> = orderSummaryData.map { it.peekContent() }

    /** The delivery methods of the rows are worked out while the cart loads. */
    val isDeliveryMethodLoading: LiveData<Boolean> get() = isLoading

    private val _cartEntries = MutableLiveData<Pair<List<CartItemModel>?, Pair<Boolean, Map<String, StoreNameAndZip>?>>>()

    /**
     * The decorated cart rows of the last load, with whether every row is same-day and the name
     * and zip of each row's store.
     */
    val cartEntries: LiveData<Pair<List<CartItemModel>?, Pair<Boolean, Map<String, StoreNameAndZip>?>>> = _cartEntries
    var selectedItem: CartItemModel? = null

    /**
     * Parent of each refresh coroutine. resetJob cancels it and swaps in a new one, and onCleared
     * cancels the current one.
     */
    private var job = SupervisorJob()

    /**
     * Scope used for cart refreshes only, so cancelling job stops a refresh without touching work
     * launched on ioScope.
     */
    private var jobScope = CoroutineScope(ioDispatcher + job)
    /**
     * Scope for one-off work (updates, deletes, favorites, analytics, code saving) that resetJob
     * never cancels. Its context adds baseCoroutineContext from the base class to the IO
     * dispatcher.
     */
    private val ioScope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Shows the empty-cart state. It optionally loads recommendations, marks the summary as not
     * ready, posts the loading visibility flag and tracks a view-cart event with no items and a
     * 0.0 total.
     */
    fun showEmptyCartState() {
        // Recommendations are requested only when the feature flag is on. The launch here wraps a
        // method that itself launches on ioScope.
        if (featureFlagRepository.isProductRecommendationsEnabled()) {
            ioScope.launch { getRecommendedProductsList(ProductRecommendationPage.EmptyCart) }
        }
        cartLoadingData.postValue(EventWrapper(false))
        cartLoadingVisibility.postValue(EventWrapper(true))
        trackViewCart(null)
    }

    private fun trackViewCart(cartResponse: CartResponse?) {
        val commerceItems = cartResponse?.cartItemList?.map { cartItem ->
            // product unique ID
            val id = cartItem.sku ?: ""

            // product short description (name)
            val name = cartItem.name ?: ""

            // quantity of product added to the cart
            val quantity = cartItem.quantity

            // product price
            val price = cartItem.price?.stripDollar()?.toDoubleOrZero()
            // The brand comes from the checkout response held in checkoutSessionRepository, so it
            // is empty until that response contains a matching sku.
            val manufacturer = getManufacturerForSku(cartItem.sku ?: "")
            CommerceItem(
                quantity = quantity ?: 0,
                price = price,
                sku = id,
                productName = name,
                productBrand = manufacturer,
            )
        } ?: emptyList()

        // total price of the entire purchase (Double)
        val screenTotal = cartResponse?.total?.stripDollar()?.toDoubleOrZero() ?: 0.0

        val viewCartEvent = GenericAnalyticEvent.ViewCartEvent(commerceItems, screenTotal)
        eventTrackingManager.trackEvent(viewCartEvent)
    }

    /**
     * Runs on ioScope, so a cart refresh cannot cancel it. Nothing is tracked when
     * analyticsManager is null.
     */
    fun trackCheckoutPageAnalytics(orderSummary: CheckoutResponse?) {
        ioScope.launch { analyticsManager?.trackCheckoutPage(orderSummary) }
    }

    /**
     * Applies the quantity change, then refreshes the whole cart with isFromNavToCart false.
     * Because of that flag, this refresh sends no cart-page analytics.
     */
    fun updateCart(quantity: Int, skuId: String) {
        // Runs on ioScope, so the update itself survives resetJob. Only the refresh it starts can
        // be cancelled.
        ioScope.launch {
            cartRepository.updateCart(skuId, quantity)
            getCartAndOrderSummary(false)
        }
    }

    /**
     * Toggles the favorite. An item already marked favorite is removed; otherwise it is added and
     * reported with the dots analytics event.
     */
    fun updateFavoriteState(cartModel: CartItemModel) {
        ioScope.launch {
            if (cartModel.isFavorite) {
                removeProductFromFavorite(cartModel)
            } else {
                addProductToFavorite(cartModel, addToFavoriteScroll = false)
            }
            // Reads isFavorite after the add or remove has returned, so it reflects success. On
            // failure, or when eCode is missing, it keeps its old value.
            favoritesStateData.postValue(EventWrapper(UpdateFavoriteState(cartModel, cartModel.isFavorite)))
        }
    }

    fun viewedNewFavoritesScreen() {
        ioScope.launch { datastoreManager.setViewedNewFavoritesScreen(true) }
    }

    /**
     * Cancels the current refresh job when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel(null)
    }

    /**
     * The screen left the foreground: a cart refresh still in flight is cancelled (the next resume
     * loads the cart again) and the loading state is cleared.
     */
    fun onScreenPaused() {
        // Cancelling first stops a late refresh from posting results after the pause. Its
        // completion handler skips the false post because the cause is non-null, so the flag is
        // cleared here instead.
        resetJob()
        _isLoading.value = false
    }

    /**
     * A SupervisorJob stays active until it is cancelled, so every call while the view model lives
     * replaces it. After onCleared has cancelled the job, no new one is made.
     */
    private fun resetJob() {
        if (job.isActive) {
            job.cancel("resetting job")
            job = SupervisorJob()
            // The new scope takes ioScope's context with the new job replacing its Job element, so
            // refreshes keep the IO dispatcher and the base context.
            jobScope = CoroutineScope(ioScope.coroutineContext + job)
        }
    }

    /**
     * Follows the same order as updateCart: remove the line, then refresh without cart-page
     * analytics.
     */
    fun deleteProductFromCart(skuId: String) {
        ioScope.launch {
            cartRepository.deleteProductFromCart(skuId)
            getCartAndOrderSummary(false)
        }
    }

    /**
     * Refreshes the cart: any earlier refresh is cancelled, the cached estimated points are
     * cleared, and isLoading goes true until the new coroutine ends normally. isFromNavToCart
     * travels on as showLoader and only gates the cart-page analytics.
     */
    fun getCartAndOrderSummary(isFromNavToCart: Boolean) {
        resetJob()
        // Cleared before the fetch so that points from an earlier cart do not remain in the
        // session during the reload.
        checkoutSessionRepository.estimatedPoints = null
        _isLoading.postValue(true)
        // invokeOnCompletion posts false only when the coroutine finished without a cause. A
        // cancelled or failed refresh leaves isLoading as it is, and onScreenPaused clears it in
        // the cancel case.
        jobScope.launch {
            val cartResponse = cartRepository.getCart()
            // Posted before branching, so observers learn whether the cart is empty even if the
            // rest of the refresh is cancelled.
            _isCartEmpty.postValue(cartResponse.cartItemList.isNullOrEmpty())
            if (cartResponse.cartItemList.isNullOrEmpty()) {
                showEmptyCartState()
            } else {
                // Favorites are fetched only for a non-empty cart, to mark the matching rows.
                val favorites = favoritesRepository.getFavorites()
                // this is the refresh coroutine's own scope. The later steps check it for
                // cancellation between network calls.
                handleCartAvailableData(cartResponse, favorites, this, isFromNavToCart)
            }
        }.invokeOnCompletion { cause -> if (cause == null) _isLoading.postValue(false) }
    }

    /**
     * Snack bar text for favorite changes. An add offers a View action, while a removal has an
     * empty action and SnackAction.None.
     */
    private fun createFavoriteSnackBarInfo(isAdd: Boolean): FavoriteSnackBarInfo = if (isAdd) {
        FavoriteSnackBarInfo(
            title = resourceProvider.getString(R.string.add_to_favorite_snack_bar_message),
            action = resourceProvider.getString(R.string.account_title_view),
            actionType = SnackAction.View,
        )
    } else {
        FavoriteSnackBarInfo(
            title = resourceProvider.getString(R.string.deleted_string),
            action = "",
            actionType = SnackAction.None,
        )
    }

    /**
     * Builds the order summary state. It asks loyalty for estimated points from the checkout's
     * store, shopper, cart and pricing. Only a gold or standard result adds a points line to the
     * summary rows; any other result gives NoPoints and leaves the rows unchanged.
     */
    private suspend fun getOrderSummaryState(orderSummary: CheckoutResponse): CartOrderSummaryState {
        val pointsEstimateResult = loyaltyRepository.getEstimatedPoints(
            orderSummary.store,
            orderSummary.shopper,
            orderSummary.cart,
            orderSummary.pricing,
        )

        // A null summary becomes an empty list, and a null result from CartUtil is also treated as
        // empty.
        val orderSummaryInfoList =
            CartUtil.getOrderSummaryInfoList(orderSummary.orderSummary ?: emptyList()) ?: emptyList()

        // The gold and standard branches merge pointsSummary the same way and differ only in the
        // display state they produce.
        val (points, updatedOrderSummaryInfoList) = when (pointsEstimateResult) {
            is EstimatedPointsResult.PointsGoldUser -> {
                val updatedList = EstimatedPointsUtil.addEstimatedPointsToOrderSummary(
                    pointsEstimateResult.pointsSummary,
                    orderSummaryInfoList,
                )
                EstimatedPointsDisplayState.GoldUserWithPoints(pointsEstimateResult.points) to updatedList
            }

            is EstimatedPointsResult.PointsStandardUser -> {
                val updatedList = EstimatedPointsUtil.addEstimatedPointsToOrderSummary(
                    pointsEstimateResult.pointsSummary,
                    orderSummaryInfoList,
                )
                EstimatedPointsDisplayState.StandardUserWithPoints(pointsEstimateResult.points) to updatedList
            }

            else ->
                EstimatedPointsDisplayState.NoPoints to orderSummaryInfoList
        }

        return CartOrderSummaryState.OrderSummaryInfoReady(
            checkoutResponse = orderSummary,
            estimatedPointsState = points,
            orderSummaryList = updatedOrderSummaryInfoList,
        )
    }

    /**
     * Adds the item to favorites when it has an eCode and emits one effect for success, a full
     * list, or any other failure. Only success sets isFavorite. The analytics event and
     * recommendation data collection below run whether or not the add worked, even with no eCode.
     */
    internal suspend fun addProductToFavorite(cartModel: CartItemModel, addToFavoriteScroll: Boolean) {
        cartModel.eCode?.let { cartModelECode ->
            val actionResult = favoritesRepository.addToFavorites(cartModelECode)
            when (actionResult) {
                AddToFavoritesActionResult.AddToFavoritesSuccess -> {
                    cartModel.isFavorite = true
                    val snackBarInfo = createFavoriteSnackBarInfo(isAdd = true)
                    // The shared flow has no buffer, so emit waits until subscribers receive the
                    // effect. With no subscribers, the effect is dropped.
                    _favoritesEffects.emit(FavoritesActionEffect.AddToFavoritesSuccess(cartModel, snackBarInfo))
                }

                // A full favorites list leaves isFavorite false and still offers a View action.
                AddToFavoritesActionResult.MaxSizeReached -> {
                    val snackBarInfo = FavoriteSnackBarInfo(
                        title = resourceProvider.getString(R.string.favorites_max_capacity_snack_bar_message),
                        action = resourceProvider.getString(R.string.account_title_view),
                        actionType = SnackAction.View,
                    )
                    _favoritesEffects.emit(FavoritesActionEffect.MaxSizeReached(snackBarInfo))
                }

                else -> {
                    // Any other result shows a retry dialog instead of a snack bar.
                    val alertDialogInfo = AlertDialogInfo(
                        title = resourceProvider.getString(R.string.something_went_wrong),
                        message = resourceProvider.getString(R.string.account_wing_something_went_wrong_title),
                        buttonText = resourceProvider.getString(R.string.try_again),
                    )

                    _favoritesEffects.emit(FavoritesActionEffect.AddToFavoritesFailure(alertDialogInfo))
                }
            }
        }

        // analytics
        val sku = cartModel.sku.orEmpty()
        val name = cartModel.name.orEmpty()
        // Built from the cart row with no price. The brand is looked up from the checkout
        // response.
        val commerceItemModel = CommerceItem(
            quantity = cartModel.quantity ?: 0,
            sku = sku,
            productName = name,
            productBrand = getManufacturerForSku(cartModel.sku.orEmpty()),
        )

        // addToFavoriteScroll true (from saveToFavorite) sends the slide event; false (from
        // updateFavoriteState) sends the dots event.
        val genericAnalyticEvent = if (addToFavoriteScroll) {
            GenericAnalyticEvent.FavoritesSlideEvent(commerceItemModel)
        } else {
            GenericAnalyticEvent.FavoritesDotsEvent(commerceItemModel)
        }
        eventTrackingManager.trackEvent(genericAnalyticEvent)

        if (featureFlagRepository.isProductRecommendationsEnabled()) {
            // A missing eCode is sent as an empty string.
            val collection = ProductRecommendationDataCollection.CartAddToFavorites(cartModel.eCode ?: "")
            productRecommendationRepository.sendDataCollection(collection)
        }
    }

    /**
     * Only a success result clears isFavorite and emits the removal snack bar. Unlike adding, no
     * analytics event is sent.
     */
    internal suspend fun removeProductFromFavorite(cartModel: CartItemModel) {
        // an item without an eCode is reported as a failed removal
        val actionResult = cartModel.eCode?.let { cartModelECode ->
            favoritesRepository.removeFromFavorites(cartModelECode)
        }

        when (actionResult) {
            is RemoveFavoritesActionResult.RemoveFromFavoritesSuccess -> {
                cartModel.isFavorite = false
                val snackBarInfo = createFavoriteSnackBarInfo(isAdd = false)
                _favoritesEffects.emit(
                    FavoritesActionEffect.RemoveFromFavoritesSuccess(
                        cartModel,
                        snackBarInfo,
                    ),
                )
            }

            else -> {
                val alertDialogInfo = AlertDialogInfo(
                    title = resourceProvider.getString(R.string.something_went_wrong),
                    message = resourceProvider.getString(R.string.lbl_failed_to_remove_from_favorites),
                    buttonText = resourceProvider.getString(
                        R.string.lbl_failed_to_remove_from_favorites_try_again,
                    ),
                )

                _favoritesEffects.emit(FavoritesActionEffect.RemoveFromFavoritesFailure(alertDialogInfo))
            }
        }
    }

    /**
     * Refreshes recommendations on ioScope and publishes them two ways. The raw data is posted
     * only when present, while a result object, carrying whether to show the sign-in option, is
     * always posted.
     */
    fun getRecommendedProductsList(pageToRefresh: ProductRecommendationPage) {
        val pageType = ProductRecommendationPage.EmptyCart
        ioScope.launch {
            val state = productRecommendationRepository.refreshRecommendations(pageType)
            (state as? RecommendedProductState.HasRecommendedProducts)?.let { _recommendedProducts.postValue(it.recommended) }
            // The sign-in option is offered to users who are not logged in.
            val showLoginOption = !authenticationRepository.isUserLoggedIn()
            // Any state other than HasRecommendedProducts becomes NoRecommendedProducts.
            recommendedProductsResult.postValue((state as? RecommendedProductState.HasRecommendedProducts)?.let { RecommendedProductsResult.HasRecommendedProducts(it.recommended, it.recentlyViewed, showLoginOption) } ?: RecommendedProductsResult.NoRecommendedProducts(showLoginOption))
        }
    }

    /** Form id of the feedback survey offered under the cart's order summary. */
    val feedbackSurveyFormId = MutableLiveData<String>()

    /** Offers the feedback survey (the app's canned form) under the order summary. */
    fun setupFeedbackSurvey() {
        feedbackSurveyFormId.postValue(resourceProvider.getString(R.string.canned_forms_id))
    }

    /** The same request as a result for the cart's recommendations block (with recently viewed and the sign-in footer). */
    val recommendedProductsResult = MutableLiveData<RecommendedProductsResult>()

    /**
     * Posted only when recommendations exist, so a later empty result leaves the previous data in
     * place.
     */
    private val _recommendedProducts = MutableLiveData<RecommendedProductData>()

    /** The recommended products of the last request, shown under the cart. */
    val recommendedProducts: LiveData<RecommendedProductData> = _recommendedProducts

    /**
     * Matches the sku case-insensitively against the cart items of the current checkout response.
     * No response, no match, or no manufacturer all give an empty string.
     */
    private fun getManufacturerForSku(sku: String): String {
        val checkoutResponse = checkoutSessionRepository.checkoutResponseView
        return checkoutResponse.value?.cart?.items
            ?.firstOrNull { it.sku.equals(sku, ignoreCase = true) }?.manufacturer ?: ""
    }

    /**
     * Decorates every cart row, publishes the cart, then loads the order summary. Rows are changed
     * in place before cartResponseData and _cartEntries are posted. The scope's isActive is
     * checked before the later steps, so a cancelled refresh stops before requesting or posting
     * the summary.
     */
    private suspend fun handleCartAvailableData(
        cartResponse: CartResponse,
        favoritesResponse: List<ProductCardModel>,
        coroutineScope: CoroutineScope,
        showLoader: Boolean,
    ) {
        // Maps each store id to its name and zip, filled once per distinct store.
        val storeMap = HashMap<String, StoreNameAndZip>()

        // The linked set removes duplicate store ids while keeping first-seen order, so each store
        // is looked up once. For example, rows at stores A, B, A give two lookups.
        val storeIds = linkedSetOf<String>()

        cartResponse.cartItemList?.forEach { cartModel ->
            cartModel.procure?.store?.let { storeIds.add(it) }
        }
        for (storeId in storeIds) {
            // Each lookup returns a map that is merged in; a later entry with the same key
            // overwrites an earlier one.
            storeMap.putAll(storeRepository.getStoreNameAndZip(storeId))
        }

        // Only the first row can auto-swipe, and only when the stored flag from observeMapS is not
        // true; a null flag also enables it.
        cartResponse.cartItemList?.firstOrNull()?.let {
            val isOpenedFirstTime = datastoreManager.observeMapS().first()
            it.autoSwipeEnabled = isOpenedFirstTime != true
        }
        messagingData.postValue(EventWrapper(cartResponse.messaging ?: arrayListOf()))
        // True only when every row is flagged same-day; a null flag counts as not same-day, and a
        // null list gives false.
        val isSameDayDelivery = cartResponse.cartItemList?.none { it.isSameDayDelivery != true } ?: false
        cartResponse.cartItemList?.forEach { item ->
            item.preOrderedOverlayVisibility = if (item.isPreOrder) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val favorite =
                favoritesResponse.firstOrNull { it.partNumber.equals(item.eCode, ignoreCase = true) }
            item.isFavorite = favorite != null

            val procure = item.procure
            val storeInfo = storeMap[procure?.store]
            val storeName = storeInfo?.storeName
            // The first matching case wins. BOPL and BOPIS need a non-empty store name, or they
            // fall through to the shipping text, while SAMEDAY needs no store. Example: mode bopis
            // with store name Main gives the curbside text with Main, but with no store found it
            // gives the shipping method text.
            item.deliveryMethodText = when {
                item.procure?.mode.equals(
                    "BOPL", ignoreCase = true,
                ) && !storeName.isNullOrEmpty() -> {
                    resourceProvider.getFormattedString(R.string.ship_to_store_delivery_method, storeName)
                }

                item.procure?.mode.equals(
                    "BOPIS", ignoreCase = true,
                ) && !storeName.isNullOrEmpty() -> {
                    resourceProvider.getFormattedString(R.string.pick_up_curbside_method, storeName)
                }

                item.procure?.mode.equals(
                    "SAMEDAY",
                    ignoreCase = true,
                ) -> (
                    resourceProvider
                        .getString(
                            R.string.bshd_lbl_this_is_same_day_delivery,
                        )
                    )

                else -> {
                    resourceProvider.getString(R.string.shipping_method)
                }
            }

            // The change-store link shows only when the flag is on and the row has neither a
            // customizer doc nor personalized data.
            item.changeStoreVisibility = if (featureFlagRepository.isChangeStoreEnabled()) {
                // Check if item has the extra details
                if (item.myCustomizerDoc.isNullOrEmpty() && item.personalized == null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
            // The zip is null when the row's store is not in the map.
            item.zipCode = storeMap[item.procure?.store]?.zipCode

            // formatting attributes and adding personalized item info
            val attributesResponse = item.attributes
            val sku = item.sku
            val stringAttributes = attributesResponse.orEmpty()
            val personalized = item.personalized
            val style = personalized?.style
            // This map keeps insertion order, which sets display order: SKU first, then response
            // attributes sorted by key, then personalized lines, style and number.
            val newAttributes = mutableMapOf<String, String?>()

            // adding sku to the map
            newAttributes["SKU"] = sku

            // Sorted by plain string comparison of keys, so uppercase keys come before lowercase
            // ones.
            val sortedMap = stringAttributes.entries.sortedBy { it.key }

            // adding attribute from response
            sortedMap.forEach { entry ->
                newAttributes[entry.key] = entry.value
            }

            // adding any personalized labels
            personalized?.personalizedLabelList?.forEachIndexed { index, _ ->
                val lineNumber = index + 1
                // Labels are numbered from 1. For example, the second label is stored under the
                // line_number text formatted with 2.
                val lineNumberText = resourceProvider.getFormattedString(R.string.line_number, lineNumber)
                newAttributes[lineNumberText] = personalized.personalizedLabelList.orEmpty()[index]
            }

            // adding any style
            if (style != null) {
                newAttributes[resourceProvider.getString(R.string.style)] = style
            }

            // adding any personalized numbers
            personalized?.personalizedNumber?.let { number ->
                newAttributes[resourceProvider.getString(R.string.number)] = number
            }

            // setting attributes
            item.sortedAttributes = newAttributes
            // The store name is empty when the row's store is unknown.
            item.storeName = storeMap[item.procure?.store]?.storeName.orEmpty()
            val moreAttributesMap = item.sortedAttributes.orEmpty()

            // Entries after the first three go to moreAttributes. For example, SKU plus four
            // attributes makes five entries, so the last two are copied. With three or fewer
            // entries, moreAttributes is not set here and keeps its previous value.
            if (moreAttributesMap.size > 3) {
                val entryList = item.sortedAttributes?.toList()
                val moreAttributes = entryList?.takeLast(moreAttributesMap.size - 3)
                item.moreAttributes = moreAttributes?.toMap()
            }

            // Every row gets the same cart-wide same-day flag.
            item.cartSameDayable = isSameDayDelivery
        }

        // Saves each sku-to-eCode pair on ioScope, outside the refresh job, so the save still
        // completes if the refresh is cancelled. Rows without a sku are skipped, and a null eCode
        // is saved as empty.
        ioScope.launch {
            cartResponse.cartItemList?.forEach { cartItem ->
                cartItem.sku?.let {
                    datastoreManager.saveStringToCode(it, cartItem.eCode.orEmpty())
                }
            }
        }

        val savedItems = cartResponse.cartItemList.orEmpty()
        // Stores the decorated rows in the checkout session repository; an absent list is stored
        // as empty.
        checkoutSessionRepository.savedItems = savedItems

        cartResponseData.postValue(EventWrapper(cartResponse))
        _cartEntries.postValue(cartResponse.cartItemList to (isSameDayDelivery to storeMap))
        // First cancellation check: a refresh cancelled during decoration stops here, after the
        // cart has been posted but before the order summary request.
        if (!coroutineScope.isActive) return

        // A summary carrying a checkout key goes through getCheckoutData first, while one without
        // a key goes straight to handleOrderSummary. Failures post an error state and skip
        // view-cart tracking.
        when (val orderSummaryState = checkoutRepository.getOrderSummary()) {
            is OrderSummaryState.HasContent -> {
                if (!coroutineScope.isActive) return
                when {
                    !orderSummaryState.checkoutResponse.checkoutKey.isNullOrEmpty() -> handleCheckoutData(
                        coroutineScope,
                        cartResponse,
                        showLoader,
                    )

                    else -> handleOrderSummary(
                        orderSummaryState.checkoutResponse,
                        cartResponse,
                        showLoader,
                    )
                }
                // Tracked whenever the summary request had content, even if the checkout data call
                // that follows fails.
                trackViewCart(cartResponse)
            }

            is OrderSummaryState.ServiceFailure -> errorState.postValue(
                EventWrapper(ErrorState.SERVICE_FAILURE),
            )

            is OrderSummaryState.NetworkFailure -> errorState.postValue(
                EventWrapper(ErrorState.NETWORK),
            )

            else -> Unit
        }
    }

    /**
     * Stores the order id and checkout response in the session, saves the checkout key, and posts
     * the summary state with estimated points. It then optionally tracks the cart page and finally
     * marks the summary ready.
     */
    private suspend fun handleOrderSummary(
        checkoutResponse: CheckoutResponse,
        cartResponse: CartResponse,
        showLoader: Boolean,
    ) {
        checkoutSessionRepository.orderId.value = checkoutResponse.pricing?.orderID.orEmpty()
        // setCheckoutResponse runs on the main dispatcher, and the refresh waits until it has run.
        withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(response = checkoutResponse) }

        // A missing checkout key is saved as an empty string.
        val hashtKey = checkoutResponse.checkoutKey.orEmpty()
        datastoreManager.saveHashMap(hashtKey)

        orderSummaryData.postValue(EventWrapper(getOrderSummaryState(checkoutResponse)))

        // Cart-page analytics are sent only when the refresh came from navigating to the cart and
        // the cart call reported status 200.
        if (showLoader && cartResponse.apiStatus == 200) {
            ioScope.launch { analyticsManager?.trackCartPage(cartResponse, checkoutResponse) }
        }
        cartLoadingData.postValue(EventWrapper(true))
    }

    /**
     * Fetches full checkout data for a cart whose summary has a checkout key. A network failure or
     * any non-success result posts an error and raises checkoutErrorFlag. Success re-checks
     * cancellation, then is handled like a plain order summary.
     */
    private suspend fun handleCheckoutData(
        coroutineScope: CoroutineScope,
        cartResponse: CartResponse,
        showLoader: Boolean,
    ) {
        val checkoutPriceData = checkoutRepository.getCheckoutData()

        when (checkoutPriceData) {
            is CheckoutResponseState.NetworkFailure -> {
                errorState.postValue(EventWrapper(ErrorState.NETWORK))
                checkoutErrorFlag.postValue(EventWrapper(true))
                return
            }

            is CheckoutResponseState.Success -> {
                if (!coroutineScope.isActive) return
                handleOrderSummary(checkoutPriceData.checkoutResponse, cartResponse, showLoader)
                // The session's appliedCoupon is set to the checkout key after the summary has
                // been handled, and is left unchanged when the key is null.
                checkoutPriceData.checkoutResponse.checkoutKey?.let {
                    checkoutSessionRepository.appliedCoupon.value = it
                }
            }

            else -> {
                errorState.postValue(EventWrapper(ErrorState.SERVICE_FAILURE))
                checkoutErrorFlag.postValue(EventWrapper(true))
                return
            }
        }
    }

    /**
     * Has no replay and no buffer: emit suspends the favorites coroutine until collectors take the
     * effect, and effects emitted while nothing collects are lost.
     */
    private val _favoritesEffects = MutableSharedFlow<FavoritesActionEffect>()

    // Expose the flow to observe it in the UI
    val favoritesEffectsFlow = _favoritesEffects
    val favoritesActionEffect: Flow<FavoritesActionEffect> get() = favoritesEffectsFlow

    /**
     * Each store-mode query reads only the first value of the selected-store flow. In store mode
     * the up button shows and the bottom navigation is hidden.
     */
    suspend fun shouldShowUpButtonOnToolbar(): Boolean =
        when (storeRepository.observeSelectedStore().first()) {
            is StoreModeState.StoreModeEnabled -> true
            else -> false
        }

    suspend fun shouldShowBottomNav(): Boolean =
        when (storeRepository.observeSelectedStore().first()) {
            is StoreModeState.StoreModeEnabled -> false
            else -> true
        }

    suspend fun isStoreModeEnabled(): Boolean =
        when (storeRepository.observeSelectedStore().first()) {
            is StoreModeState.StoreModeEnabled -> true
            else -> false
        }

    /**
     * Returns a color resource id, not a color: store mode picks brand_core_14, and anything else
     * picks system_feedback_error.
     */
    @ColorRes
    suspend fun toolbarBackgroundColor(): Int =
        when (storeRepository.observeSelectedStore().first()) {
            is StoreModeState.StoreModeEnabled -> R.color.brand_core_14
            else -> R.color.system_feedback_error
        }

    /**
     * Adds the item to favorites with the slide event only when it is not already a favorite, and
     * removes it from the cart either way. Both run as separate ioScope coroutines, so the
     * favorite call and the delete have no fixed order. A null sku deletes an empty string.
     */
    fun saveToFavorite(cartModel: CartItemModel) {
        if (!cartModel.isFavorite) {
            ioScope.launch { addProductToFavorite(cartModel, addToFavoriteScroll = true) }
        }
        deleteProductFromCart(cartModel.sku ?: "")
    }
}
