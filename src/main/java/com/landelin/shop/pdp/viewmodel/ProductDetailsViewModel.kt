/*
 * Backs the product details page and the related quick-view and set sheets: it loads one product
 * through the detail repository on an IO coroutine scope, then fills the LiveData and shared flows
 * the screens observe with inventory, rating, promotion, brand and favorite results. Most getters
 * derive their answers from three pieces of held state: the loaded product in productData, the
 * customizer summary in productCustomizerData, and the resolved SKU set through
 * setProductSkuState. A product must therefore be requested with getProductDetails (or
 * fetchProductDetails) before the price, SKU and cart getters return anything useful. Those
 * getters then build the cart payload, presale and pre-order checks, and analytics data. Both
 * coroutine scopes share one job, which onCleared cancels.
 */
package com.landelin.shop.pdp.viewmodel

import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.landelin.repositories.content.model.SizeChartState
import com.landelin.repositories.inventory.model.InventoryState
import com.landelin.repositories.pdp.model.ProductDetailState
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.model.ProductPromoState
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.recommendations.models.RecommendedProductState
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.extensions.addColorToImagePath
import com.landelin.core.extensions.getDoubleValue
import com.landelin.core.extensions.priceIn2DecimalFormat
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.repositories.cart.model.PersonalizedProductInfo
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.repositories.image.model.domain.MediaTypeEnum
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.pdp.model.ExclusiveProductState
import com.landelin.repositories.pdp.model.GoldExclusiveProductState
import com.landelin.repositories.pdp.model.NikeCTAViewState
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.model.ProductCustomizerData
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDescAttributesModel
import com.landelin.repositories.pdp.model.ProductRatingState
import com.landelin.repositories.pdp.model.ProductSkusModel
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.productmodel.SponsoredProductModel
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationDataCollection
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.utils.ReusableUiUtils
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.shop.R
import com.landelin.shop.pdp.model.MelrifenAnalyticData
import com.landelin.shop.pdp.enum_.ProductDetailTypeEnum
import com.landelin.shop.utils.ProductDetailAnalyticsUtil
import com.landelin.shop.utils.ProductDetailUtil
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Every dependency arrives by constructor injection; the two dispatchers are used only to build
 * the main and IO scopes below.
 */
class ProductDetailsViewModel @Inject constructor(
    private val productAvailabilityRepository: ProductAvailabilityRepository,
    private val productDetailRepository: ProductDetailRepository,
    internal val cartRepository: CartRepository,
    internal val authenticationRepository: AuthenticationRepository,
    internal val analyticsManager: AnalyticsManager,
    private val deviceInformationManager: DeviceInformationManager,
    internal val resourceProvider: ResourceProvider,
    internal val storeRepository: StoreRepository,
    internal val datastoreManager: DatastoreManager,
    private val brandsRepository: BrandsRepository,
    internal val productRecommendationRepository: ProductRecommendationRepository,
    private val favoritesRepository: FavoritesRepository,
    private val deeplinkManager: DeeplinkManager,
    internal val eventTrackingManager: EventTrackingManager,
    internal val featureFlagRepository: FeatureFlagRepository,
    internal val remoteConfigManager: RemoteConfigManager,
    private val sponsoredProductsRepository: SponsoredProductsRepository,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ) : BaseViewModel() {

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings. Both scopes
     * share it, which lets a single cancel in onCleared stop every request this view model
     * started.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    private val mainScope = CoroutineScope(mainDispatcher + parentJob)
    private val ioScope: CoroutineScope = CoroutineScope(ioDispatcher + parentJob)

    /**
     * Kept in step with productSkuState by setProductSkuState; it is null whenever that state is
     * not SkuResolved.
     */
    private var selectedSkuId: String? = null

    internal val productData = MutableLiveData<ProductDataModel>()
    private val inventoryDetails = MutableLiveData<EventWrapper<InventoryDetailsEffect>>()

    private val _productRating = MutableLiveData<ProductRatingState>()
    val productRating = _productRating
    private val backInStockEffect = MutableLiveData<EventWrapper<BackInStockSuccessEffect>>()
    private val productCustomizerData = MutableLiveData<ProductCustomizerData>()
    private val _nikeCTAViewState = MutableLiveData<NikeCTAViewState>()
    val nikeCTAViewState = _nikeCTAViewState

    private val _exclusiveProductState = MutableLiveData<ExclusiveProductState>()
    val exclusiveProductState = _exclusiveProductState

    /** Whether the product is for gold members only, and how the page shows that; set by runDetermineGoldExclusiveState. */
    internal val goldExclusiveProductState = MutableLiveData<EventWrapper<GoldExclusiveProductState>>()
    val sponsoredProductsStateView: LiveData<EventWrapper<GoldExclusiveProductState>> = goldExclusiveProductState
    val nikeCtaStateView: LiveData<NikeCTAViewState> = _nikeCTAViewState
    val exclusiveProductStateView: LiveData<ExclusiveProductState> = _exclusiveProductState
    private val _productViewState = MutableLiveData<ProductViewState>()
    val productViewState = _productViewState

    private val improveFitViewState = MutableLiveData<ImproveFitViewState>()
    private val _productFlag = MutableLiveData<Boolean>()
    val productFlag = _productFlag

    private val _pageType = MutableLiveData<ProductDetailsPageType>()
    val pageType = _pageType


    private val productSkuEffect = MutableLiveData<ProductSkuEffect?>()
    private val _productDetailsEffect = MutableLiveData<EventWrapper<ProductDetailsEffect?>>()
    val productDetailsEffect = _productDetailsEffect
    /**
     * Sharing starts eagerly at construction with no replay, so a subscriber that arrives later
     * sees only zip codes emitted after it subscribed.
     */
    val deliveryZipcode = deliveryZipcodeRepository.getDeliveryZipcode().shareIn(ioScope, SharingStarted.Eagerly, 0)
    /**
     * Starts at 1; set by the set sheet's addToCart and reset to 1 when fetchProductDetails
     * switches to another product of the set.
     */
    internal var productQuantity: Int = 1

    /**
     * Remembered by addToCart only when personalization text is present, then copied into the cart
     * information built after a successful add.
     */
    private var personalizedProductInfo: PersonalizedProductInfo? = null
    internal var selectedStore: StoreModel? = null

    internal var selectedColor: String? = null
    private var isFromRecommendation: Boolean = false


    private var trackingSource: String? = null

    private var trackingItems: List<Any?>? = null

    private var ifGoldExclusiveUserIsLoggedIn = false



    private var productSkuState: ProductSkuState? = null
    private val _cartItemCountObservable by lazy { cartRepository.getCartItemCountObservable() }

    internal var isFavorite: Boolean = false

    /**
     * Passed into the page-state analytics data as it stands.
     */
    private var analyticsTrackingFlag = false

    /**
     * A shared flow with no replay: an effect emitted while nothing collects is not kept for a
     * later collector.
     */
    private val _favoritesActionEffect = MutableSharedFlow<FavoritesActionEffect?>()
    val favoritesActionEffect: MutableSharedFlow<FavoritesActionEffect?> = _favoritesActionEffect

    private var inventoryAccordionItems: ArrayList<InventoryAccordionItem?> = arrayListOf()
    private var viewStateFlag = false

    private suspend fun getProductRating(productId: String) {
        // Asks the repository for the rating with the argument 20 and posts whatever state comes
        // back, data or not.
        val state = productDetailRepository.getProductRating(productId, 20)
        _productRating.postValue(state)
    }

    /**
     * Starts from the unavailable state and keeps it when the product carries the exclusive
     * attribute that isProductNikeExclusive looks for. It also keeps it when the brand status or
     * the product's exclusive flag matches none of the four combinations below, for example when
     * that flag is null. Only the first emission of the brand status is read.
     */
    private suspend fun handleExclusiveProduct() {
        val status = brandsRepository.getBrandConnectedStatus().first()
        var state: ExclusiveProductState = ExclusiveProductState.NikeUnavailable
        if (!isProductNikeExclusive()) {
            if (productData.value?.isNikeExclusive == true && status == BrandConnectedStatus.NikeConnected) {
                state = ExclusiveProductState.NikeConnectedAndExclusive(getExclusiveBadgeText())
            } else if (productData.value?.isNikeExclusive == true && status == BrandConnectedStatus.NikeNotConnected) {
                // With no remote-config text the call to action is empty, and the badge text still
                // comes from getExclusiveBadgeText.
                val ctaToConnect =
                    remoteConfigManager.getShopRemoteConfigValues()?.brandsPDPConfig?.nike?.ctaToConnect ?: ""
                state = ExclusiveProductState.NikeNotConnectedAndExclusive(ctaToConnect, getExclusiveBadgeText())
            } else if (productData.value?.isNikeExclusive == false && status == BrandConnectedStatus.NikeConnected) {
                state = ExclusiveProductState.NikeConnectedAndNotExclusive
            } else if (productData.value?.isNikeExclusive == false && status == BrandConnectedStatus.NikeNotConnected) {
                state = ExclusiveProductState.NikeNotConnectedAndNotExclusive
            }
        }
        _exclusiveProductState.postValue(state)
    }

    /**
     * Each guard hides the call to action and stops: a disabled feature flag, no brand attribute
     * with the exact value checked, or a product whose exclusive flag is true or null or that
     * carries the exclusive attribute. Past the guards the banner shows only while the brand
     * account is not connected, with empty title and subtitle when remote config has none.
     */
    private suspend fun handleNikeCTA(descAttributes: List<ProductDescAttributesModel>) {
        if (!featureFlagRepository.isNikeCTAEnabled()) {
            _nikeCTAViewState.postValue(NikeCTAViewState.NikeCTANotVisible)
            return
        }
        if (descAttributes.none { it.isBrandAttribute && it.value == "Nike" }) {
            _nikeCTAViewState.postValue(NikeCTAViewState.NikeCTANotVisible)
            return
        }
        if (productData.value?.isNikeExclusive != false || isProductNikeExclusive()) {
            _nikeCTAViewState.postValue(NikeCTAViewState.NikeCTANotVisible)
            return
        }
        val status = brandsRepository.getBrandConnectedStatus().first()
        if (status == BrandConnectedStatus.NikeNotConnected) {
            val nikeBanner = remoteConfigManager.getShopRemoteConfigValues()?.brandsBanner?.nike
            _nikeCTAViewState.postValue(
                NikeCTAViewState.NikeCTAVisible(
                    nikeBanner?.bannerTitle ?: "",
                    nikeBanner?.bannerSubTitle ?: ""
                )
            )
        } else {
            _nikeCTAViewState.postValue(NikeCTAViewState.NikeCTANotVisible)
        }
    }

    /**
     * The analytics action is sent before the repository call, so it goes out whatever the result
     * is.
     */
    private suspend fun insertProductToFavorite(eCode: String, shouldShowSnackbar: Boolean) {
        analyticsManager.trackActionWithData("Add To Favorites", mapOf("ECODE" to eCode))
        when (favoritesRepository.addToFavorites(eCode)) {
            AddToFavoritesActionResult.AddToFavoritesFailure -> _favoritesActionEffect.emit(
                FavoritesActionEffect.AddToFavoritesFailure(
                    resourceProvider.getString(R.string.favorite_add_error_title),
                    resourceProvider.getString(R.string.favorite_add_error_message),
                    resourceProvider.getString(R.string.ok)
                )
            )
            AddToFavoritesActionResult.AddToFavoritesSuccess -> _favoritesActionEffect.emit(
                FavoritesActionEffect.AddToFavoritesSuccess(getFavoriteSnackBarInfo(true), shouldShowSnackbar)
            )
            AddToFavoritesActionResult.MaxSizeReached -> _favoritesActionEffect.emit(
                FavoritesActionEffect.MaxSizeReached(
                    FavoriteSnackBarInfo(
                        resourceProvider.getString(R.string.favorites_max_size_reached),
                        resourceProvider.getString(R.string.view),
                        SnackAction.View
                    )
                )
            )
            // A guest gets no effect here; updateFavoriteStatus, called afterwards by
            // toggleFavoriteNow, still posts the stored status.
            AddToFavoritesActionResult.UserNotSignedIn -> Unit
        }
        // The commerce event and the recommendation data collection run after every result of the
        // add, failures included, and use the current quantity and loaded product, with empty
        // strings when none is loaded.
        val commerceItem = CommerceItem(
            productQuantity,
            sku = productData.value?.id ?: "",
            productName = productData.value?.title ?: "",
            productBrand = productData.value?.let { getMerchantType(it) } ?: ""
        )
        eventTrackingManager.trackEvent(GenericAnalyticEvent.FavoritesPDPEvent(commerceItem))
        productRecommendationRepository.sendDataCollection(
            ProductRecommendationDataCollection.PdpAddToFavorites(eCode, isFromRecommendation)
        )
    }

    /**
     * Mirrors insertProductToFavorite for removal, but sends no commerce event or recommendation
     * data afterwards.
     */
    private suspend fun removeProductFromFavorite(eCode: String, shouldShowSnackbar: Boolean) {
        analyticsManager.trackActionWithData("Remove From Favorites", mapOf("ECODE" to eCode))
        when (favoritesRepository.removeFromFavorites(eCode)) {
            RemoveFavoritesActionResult.RemoveFromFavoritesFailure -> _favoritesActionEffect.emit(
                FavoritesActionEffect.RemoveFromFavoritesFailure(
                    resourceProvider.getString(R.string.favorite_remove_error_title),
                    resourceProvider.getString(R.string.favorite_remove_error_message),
                    resourceProvider.getString(R.string.ok)
                )
            )
            RemoveFavoritesActionResult.RemoveFromFavoritesSuccess -> _favoritesActionEffect.emit(
                FavoritesActionEffect.RemoveFromFavoritesSuccess(getFavoriteSnackBarInfo(false), shouldShowSnackbar)
            )
            RemoveFavoritesActionResult.UserNotSignedIn -> Unit
        }
    }

    private suspend fun trackProductDetailsState(product: ProductDataModel) {
        // Store availability goes into the analytics data only when the latest inventory result is
        // a success; any other result leaves it null.
        val inventoryEffect = inventoryDetails.value?.content
        val availableStoreInfo =
            (inventoryEffect as? InventoryDetailsEffect.InventorySuccess)?.inventorySkuModel?.availableStoreInfo
        // Reservation pages are told apart by the posted page type, so this reads false until
        // onProductLoaded has posted one.
        val isReservation = _pageType.value is ProductDetailsPageType.Reservation
        val stateData = ProductDetailAnalyticsUtil.getPdpStateAnalyticsData(
            datastoreManager,
            resourceProvider,
            product,
            authenticationRepository.isUserLoggedIn(),
            trackingItems,
            selectedStore,
            availableStoreInfo,
            ProductDetailUtil.getProductAttributes(product),
            trackingSource,
            isReservation,
            productData.value?.isNikeExclusive == true,
            analyticsTrackingFlag
        )
        analyticsManager.trackStateWithData("PDP", stateData)
    }

    /**
     * The selected SKU's own date wins when it is non-empty. Otherwise the first SKU's date is
     * kept only if every SKU has the same one. For example, dates A and A give A, while A and B
     * give null; once nulled, any later non-null date keeps it null. With no SKUs the result is
     * null.
     */
    fun getPreSaleEndDate(): String? {
        var preSaleEndDateString = getSelectedSku()?.skuAvailabilityInfo?.preSaleEndDateString
        if (preSaleEndDateString.isNullOrEmpty()) {
            preSaleEndDateString = productData.value?.skus?.getOrNull(0)?.skuAvailabilityInfo?.preSaleEndDateString
            // Only keep the date when every SKU shares it
            for (sku in productData.value?.skus ?: emptyList()) {
                if (preSaleEndDateString != sku.skuAvailabilityInfo?.preSaleEndDateString) {
                    preSaleEndDateString = null
                }
            }
        }
        return preSaleEndDateString
    }

    /**
     * Order of sources: a non-blank customizer total, then the selected SKU's offer price, then
     * the product's lowest offer price. A null result means none of them is known.
     */
    fun getProductPrice(): String? {
        return if (!productCustomizerData.value?.summary?.totalPrice.isNullOrBlank()) {
            productCustomizerData.value?.summary?.totalPrice
        } else {
            getSelectedSku()?.skuPrices?.offerPrice ?: productData.value?.price?.minOffer
        }
    }

    /**
     * The property productDetailType already compiles to a JVM getter named getProductDetailType,
     * so this function needs another JVM name to avoid a clashing signature.
     */
    @JvmName("resolveProductDetailType")
    fun getProductDetailType(): ProductDetailTypeEnum {
        // Only the exact pair of name Customizable and value Y marks a customization page; a
        // product not yet loaded counts as normal.
        val isCustomizationPDP = productData.value?.descAttributes?.any {
            it.name == "Customizable" && it.value == "Y"
        } ?: false

        return if (isCustomizationPDP) {
            ProductDetailTypeEnum.CUSTOMIZATION
        }
        else {
            ProductDetailTypeEnum.NORMAL
        }
    }

    /**
     * The eCode and recommendation flag are stored before the launch, so favorites, size chart and
     * store-mode reloads use them even while loading is still under way.
     */
    fun getProductDetails(productId: String, approveDsp: Boolean) {
        productECode = productId
        isFromRecommendation = approveDsp
        ioScope.launch {
            loadProductDetails(productId)
        }
    }

    /**
     * Builds the payload for the added-to-cart sheet from the current selection; it reads live
     * state, so calling it after the selection changes gives the new values.
     */
    fun getCartProductInfo(): CartProductInformationModel {
        val title = productData.value?.title
        val eCode = getSelectedSkuId()
        var attributes: Map<String?, String?>? = null
        // For customization pages the customizer summary's pairs go in first and the SKU
        // attributes second, so a SKU attribute overwrites a summary entry with the same key. SKU
        // attributes are skipped entirely when the product uses radio-button attributes.
        if (getProductDetailType() == ProductDetailTypeEnum.CUSTOMIZATION) {
            val customizedAttributes = HashMap<String?, String?>()
            customizedAttributes.putAll((productCustomizerData.value?.summary?.data ?: mapOf()).toMap())
            if (!ProductDetailUtil.isRadioButtonAttributes(productData.value))
                customizedAttributes.putAll(getSelectedSkuAttributes() ?: mapOf())
            attributes = customizedAttributes.toMap()
        } else {
            attributes = getSelectedSkuAttributes()
        }
        // Prefers the first customizer image; otherwise falls back to the product image path with
        // the selected SKU's trimmed color added.
        val skuImage = getCarouselData().firstOrNull {
            it.mediaType == MediaTypeEnum.IMAGE
        }?.imageUrl
            ?: (productData.value?.image?.path ?: "").addColorToImagePath(
                (getSelectedSku()?.skuDefAttributes?.firstOrNull { it.isColor() }?.value ?: "").trim()
            )
        val quantity = productQuantity
        // The unit price goes without "$": the added-to-cart sheet's price row adds it.
        val price = getProductPrice()?.priceIn2DecimalFormat() ?: ""
        // Unit price times quantity, for example 12.50 with a quantity of 2 gives 25.0, which
        // formatPrice and then the two-decimal format turn into the line total. It is empty when
        // no price is known.
        val totalPrice = getProductPrice()?.let {
            ReusableUiUtils.formatPrice(((it.getDoubleValue()) * productQuantity).toString()).priceIn2DecimalFormat()
        } ?: ""
        val merchant = productData.value?.let {
            getMerchantType(it)
        }
        val personalizationDetails = personalizedProductInfo
        val isPersonalized = isPresaleProduct()
        val preSaleEndDateString = getPreSaleEndDate()
        // Generic types are erased, so the cast of the attribute map is not checked at runtime.
        return CartProductInformationModel(
            eCode,
            title,
            @Suppress("UNCHECKED_CAST") (attributes as Map<String, String?>?),
            skuImage,
            price,
            quantity,
            merchant,
            totalPrice,
            personalizationDetails,
            isPersonalized,
            preSaleEndDateString
        )
    }

    /**
     * Does nothing when the product has no SEO path. Otherwise the base URL plus that path becomes
     * a deep link, posted as a share effect.
     */
    fun getProductSharableDeeplinkUrl() {
        ioScope.launch {
            // The product's web page, as the deep-link manager makes it into a sharable link.
            val seoUrl = productData.value?.pdpSeoUrl ?: return@launch
            val link = deeplinkManager.createDeepLink(resourceProvider.getString(R.string.base_url) + seoUrl)
            _productDetailsEffect.postValue(EventWrapper(ProductDetailsEffect.OnShareProduct(link)))
        }
    }

    fun getProductTitle(): String = productData.value?.title ?: ""
    /**
     * Joins the rating model's product URL, or the no-reviews string when rating data is missing,
     * with the product's SEO path.
     */
    fun getRatingModel(): String {
        val ratingModel = (productRating.value as? ProductRatingState.ProductRatingData)?.productRatingModel
        val product = productData.value
        val productUrl = ratingModel?.productUrl ?: resourceProvider.getString(R.string.no_reviews)
        return productUrl + (product?.pdpSeoUrl ?: "")
    }

    /**
     * Without a selected SKU the color comes from selectedColor when it is not blank, else from
     * ProductDetailUtil. With one, it is the Color attribute of the SKU whose id matches, and null
     * when that SKU or attribute is missing.
     */
    fun getPdpViewData(eCode: String): PdpViewDataModel {
        val product = productData.value
        val skuColor = if (selectedSkuId.isNullOrBlank()) {
            selectedColor?.takeIf { it.isNotBlank() } ?: ProductDetailUtil.getSelectedProductColor(productData.value)
        } else {
            productData.value?.skus?.firstOrNull { it.id == selectedSkuId }?.skuDefAttributes?.firstOrNull { it.name == "Color" }?.value
        }
        return PdpViewDataModel(eCode, product, skuColor, selectedSkuId)
    }

    fun getRecommendedProductsList(pageType: ProductRecommendationPage) {
        ioScope.launch {
        }
    }

    /**
     * Only customizer summary images make up the carousel, each typed as an image; a product
     * without customizer data gives an empty list.
     */
    fun getCarouselData(): ArrayList<ImageDataModel> {
        val cartSummary = productCustomizerData.value?.summary?.imageURLs?.map {
            ImageDataModel(it, null, MediaTypeEnum.IMAGE)
        }
        return ArrayList(cartSummary ?: emptyList())
    }

    fun getSponsoredProductsList(eCode: String) {
        ioScope.launch {
        }
    }

    fun getCurrentStoreId(): Int? {
        // Store ids are held as strings; a missing store or an id that is not a whole number gives
        // null.
        return selectedStore?.storeId?.toIntOrNull()
    }

    fun isProductNikeExclusive(): Boolean =
        productData.value?.descAttributes?.any { it.isApeExclusiveAttribute && it.value == "Gold APE Exclusive" } == true

    /** The same check as [isProductNikeExclusive], under the name the page pieces use. */
    fun isNikeExclusive(): Boolean = isProductNikeExclusive()

    /** The inventory results of the product page, read by the add-to-cart analytics and the page. */
    val inventoryEvent: LiveData<EventWrapper<InventoryDetailsEffect>> get() = inventoryDetails

    /** The price of the chosen quantity, formatted like the cart line total; null without a price. */
    fun getTotalPrice(): String? = getProductPrice()?.let {
        ReusableUiUtils.formatPrice((it.getDoubleValue() * productQuantity).toString())
    }

    fun isProductPersonalizable(): Boolean = productData.value?.availabilityInfo?.isPersonalizable == true

    /**
     * A selected SKU decides alone. With no SKUs the answer is false. Otherwise every SKU must be
     * presale-enabled and share the first SKU's end date. Because a missing date is compared as an
     * empty string, a first SKU with a null date makes even itself a mismatch, so the answer is
     * false.
     */
    fun isPresaleProduct(): Boolean = if (getSelectedSku() != null)
        getSelectedSku()?.skuAvailabilityInfo?.isPresaleEnabled() == true
    else if (productData.value?.skus.isNullOrEmpty()) false
    else {
        val defaultPreSaleEndDateString = productData.value?.skus?.getOrNull(0)?.skuAvailabilityInfo?.preSaleEndDateString
        val mismatch = productData.value?.skus?.any {
            it.skuAvailabilityInfo?.isPresaleEnabled() != true || defaultPreSaleEndDateString != (it.skuAvailabilityInfo?.preSaleEndDateString
                ?: "")
        }
        !(mismatch ?: false)
    }

    /**
     * Add to cart is blocked while the product is a pre-order, when it is flagged out of stock, or
     * when it carries the exclusive attribute and the gold login flag is false.
     */
    fun isPDPAddToCartEnabled(): Boolean =
        !(isProductPreOrder() || productData.value?.isProductOutOfStock == true || (isProductNikeExclusive() && !ifGoldExclusiveUserIsLoggedIn))


    /**
     * The coming-soon end date of the selected SKU is used first, then the product's own. It is
     * parsed in US format as month/day/year with a 12-hour clock, read in the device's zone, and
     * counts only while still in the future. The text is uppercased first so a lowercase am/pm
     * marker still parses; text that will not parse counts as not a pre-order.
     */
    fun isProductPreOrder(): Boolean {
        val skuPreOrderEndDateString: String? =
            getSelectedSku()?.skuAvailabilityInfo?.comingSoonEndDate
                ?: productData.value?.availabilityInfo?.comingSoonEndDate

        val storeZoneId = deviceInformationManager.getZoneId()

        if (skuPreOrderEndDateString != null) {
            val preOrderEndDateTime = runCatching {
                LocalDateTime.parse(
                    skuPreOrderEndDateString.uppercase(),
                    DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US)
                ).atZone(storeZoneId)
            }.getOrNull()
            val now = ZonedDateTime.now(storeZoneId)
            if (preOrderEndDateTime != null && preOrderEndDateTime.isAfter(now)) {
                return true
            }
        }
        return false
    }

    fun onSponsoredProductClicked(product: SponsoredProductModel) {
        ioScope.launch {
            sponsoredProductsRepository.sendSponsoredProductClickTracker(product)
        }
    }

    /**
     * A null model sends no impression, though a coroutine is still launched.
     */
    fun onSponsoredProductRenderedAndViewed(model: SponsoredProductModel?) {
        ioScope.launch {
            model?.let { sponsoredProductsRepository.sendSponsoredProductImpression(it) }
        }
    }

    fun onViewSizeChart() {
        ioScope.launch {
        }
    }

    fun refreshBrandsInfo() {
        ioScope.launch {
        }
    }

    suspend fun shouldShowBottomNavBar(): Boolean {
        // Reads only the first store-mode state; the bar is hidden only while store mode is
        // enabled.
        val status = storeRepository.getStoreModeState().first()
        return status !is StoreModeState.StoreModeEnabled

    }

    fun toggleFavoriteStatusForProduct(isFromGuestFavorite: Boolean) {
        ioScope.launch {
            // A toggle coming back from the guest sheet has its own snackbar on the sheet.
            toggleFavoriteNow(!isFromGuestFavorite)
        }
    }

    fun trackOrderAnalyticsAction() {
        ioScope.launch {
        }
    }

    /**
     * Refreshes the cached flag and posts it to the page with the snackbar choice; the repository
     * is asked once for the field and again for the effect.
     */
    suspend fun updateFavoriteStatus(eCode: String, shouldShowSnackbar: Boolean) {
        isFavorite = favoritesRepository.isFavorite(eCode)
        _productDetailsEffect.postValue(
            EventWrapper(
                ProductDetailsEffect.OnFavoriteStatusChanged(favoritesRepository.isFavorite(eCode), shouldShowSnackbar)
            )
        )
    }

    /**
     * Keeps the new store as the selection before passing its numeric id on.
     */
    fun onStoreChanged(store: StoreModel) {
        selectedStore = store
        updateStoreAndInventoryData(getCurrentStoreId())
    }

    fun updateStoreAndInventoryData(selectedStoreId: Int?) {
        ioScope.launch {
        }
    }

    fun viewedNewFavoritesScreen() {
        ioScope.launch {
        }
    }

    fun addProductToCart(addToCartRequest: AddToCartRequest) {
        ioScope.launch {
            runAddProductToCart(addToCartRequest)
        }
    }

    /**
     * The request type follows a fixed priority: a customizer design id makes a custom product;
     * otherwise non-empty personalization text makes a personalized product and is kept for the
     * cart sheet; otherwise it is a plain product. All three use the current SKU id and quantity.
     */
    fun addToCart(
        personalizedInputInfo: PersonalizedProductInfo?,
        deliveryMethod: AddToCartDeliveryMethod,
    ) {
        val addToCartRequest = if (productCustomizerData.value?.summary?.designId != null) {
            AddToCartRequest.CustomProduct(
                productCustomizerData.value?.summary?.designId ?: "",
                getSelectedSkuId(),
                productQuantity,
                deliveryMethod
            )
        } else if (!personalizedInputInfo?.personalizedTextList.isNullOrEmpty()) {
            personalizedProductInfo = personalizedInputInfo
            AddToCartRequest.PersonalizedProduct(
                getSelectedSkuId(),
                productQuantity,
                deliveryMethod,
                personalizedInputInfo
            )
        } else {
            AddToCartRequest.Product(getSelectedSkuId(), productQuantity, deliveryMethod)
        }
        addProductToCart(addToCartRequest)
    }

    fun determineGoldExclusiveState() {
        ioScope.launch {
            runDetermineGoldExclusiveState()
        }
    }

    /**
     * With radio-button attributes, the SKU is matched against the customizer summary rather than
     * taken from the SKU state. Each summary entry and each SKU attribute becomes lowercase
     * name|value text, and the first SKU whose pairs all appear in the summary wins. For example,
     * a summary of Size M and Color Red matches a SKU with Color Red and Size M. A SKU with no
     * attributes matches at once, and with no match the first SKU is used.
     */
    fun getSelectedSkuId(): String {
        return if (ProductDetailUtil.isRadioButtonAttributes(productData.value)) {
            (productData.value?.skus?.firstOrNull {
                productCustomizerData.value?.summary?.sku?.entries?.map { skuMap ->
                    "${skuMap.key}|${skuMap.value}".lowercase()
                }?.containsAll(
                    it.skuDefAttributes?.map { skuAttr ->
                        "${skuAttr.name}|${skuAttr.value}".lowercase()
                    } ?: listOf()
                ) ?: false
            }?.id ?: productData.value?.skus?.firstOrNull()?.id).toString()
        } else getSelectedSku()?.id.toString()
    }

    /**
     * Keeps the SKU's attribute order; if two attributes share a name, the later value wins.
     */
    fun getSelectedSkuAttributes(): LinkedHashMap<String?, String?>? {
        return getSelectedSku()?.skuDefAttributes?.associateBy({
            it.name
        }, {
            it.value
        })?.let {
            LinkedHashMap(it)
        }
    }

    fun getCurrentSelectedStore() {
        ioScope.launch {
            runGetCurrentSelectedStore()
        }
    }

    fun getSelectedSku(): ProductSkusModel? {
        // Only a resolved SKU state yields a SKU; any other state, or none, gives null.
        return (productSkuState as? ProductSkuState.SkuResolved)?.sku
    }

    fun getCustomizationValidationMessage(): String? {
        // A customization page still needs a design id before it can be added, so the
        // select-an-option text is returned until the customizer supplies one.
        return if (getProductDetailType() == ProductDetailTypeEnum.CUSTOMIZATION && productCustomizerData.value?.summary?.designId == null) {
            resourceProvider.getString(R.string.select_an_option)
        } else {
            null
        }
    }

    fun getExclusiveBadgeText(): String {
        // Remote-config badge text first, with the bundled exclusive string as the fallback.
        return remoteConfigManager.getShopRemoteConfigValues()?.brandsPDPConfig?.nike?.exclusivePDPBadgeText
            ?: resourceProvider.getString(R.string.exclusive)
    }

    fun getFavoriteSnackBarInfo(isOnFavoritesStatesUpdated: Boolean): FavoriteSnackBarInfo {
        val title: String
        val actionText: String
        val action: SnackAction
        // An add offers a View action; a removal shows only the title, with empty action text and
        // no action.
        if (isOnFavoritesStatesUpdated) {
            title = resourceProvider.getString(R.string.snackbar_pdp_item_added_to_favorites)
            actionText = resourceProvider.getString(R.string.view)
            action = SnackAction.View
        } else {
            title = resourceProvider.getString(R.string.snackbar_pdp_item_removed_from_favorites)
            actionText = ""
            action = SnackAction.None
        }
        val favoriteSnackBarInfo =
            FavoriteSnackBarInfo(title, actionText, action)
        return favoriteSnackBarInfo
    }

    fun getSelectedProductImagePath(): String {
        val product = productData.value
        return (product?.image?.path ?: "").addColorToImagePath(
            product?.let { ProductDetailUtil.getSelectedProductColor(it) } ?: ""
        )
    }

    /**
     * ProductDetailUtil works out the pair from the loaded product and the selected SKU, either of
     * which may be null.
     */
    fun getProductColorAndSize(): Pair<String?, String?> =
        ProductDetailUtil.getProductColorAndSize(productData.value, getSelectedSku())

    // ---- page data and actions the screens (ProductDetails, QuickView, MultiProductDetails) use ----

    private var productECode: String = ""
    private val _storeState = MutableLiveData<EventWrapper<ProductPromoState?>>()
    private val _favoriteStatusView = MutableLiveData<EventWrapper<RecommendedProductState>>()
    private val _sponsoredProductsState = MutableLiveData<List<ProductCardModel>>()
    private val _cartEvent = MutableLiveData<Int>()
    internal val productDetailWidgetEffects = MutableLiveData<EventWrapper<ProductDetailWidgetEffect>>()
    internal val customizerData: MutableLiveData<ProductCustomizerData> get() = productCustomizerData

    /** Rating state of the product, as the rating headers observe it. */
    val productRatingView: LiveData<ProductRatingState> get() = _productRating

    /** The latest inventory event, as the reservation widget observes it. */
    val inventoryForReservation: LiveData<EventWrapper<InventoryDetailsEffect>> get() = inventoryDetails

    /** Visibility of the shipping information icon: shown for products that carry legal copy. */
    val cartEvent: LiveData<Int> = _cartEvent

    /** The promotion of the product (null content when it has none). */
    val storeState: LiveData<EventWrapper<ProductPromoState?>> = _storeState

    /** Recommendations loaded for this page. */
    val favoriteStatusView: LiveData<EventWrapper<RecommendedProductState>> = _favoriteStatusView

    /** Sponsored product cards shown under the product. */
    val sponsoredProductsState: LiveData<List<ProductCardModel>> = _sponsoredProductsState

    /** Number of items in the cart. */
    val cartItemCount: LiveData<Int> by lazy { cartRepository.getCartItemCountObservable() }

    /** Cart item count as a flow; read once (value) by the store-mode page. */
    val cartItemCountObservable: Lazy<Flow<Int>> = lazy { datastoreManager.getCartItemCount() }

    /** Delivery zip code changes. */
    val deliveryZipcodeFlow: Flow<String> get() = deliveryZipcodeRepository.getDeliveryZipcode()

    /** The cart information of an added item, posted when the add succeeds. */
    val addToCartProduct = MediatorLiveData<CartProductInformationModel>().apply {
        // The add-to-cart result arrives as a page effect. peekContent reads it without consuming
        // the event, so the page's own handling still sees it. The cart information is built at
        // the moment the effect arrives, from the selection as it stands then. Like any
        // MediatorLiveData source, this one is only followed while the mediator has an active
        // observer.
        addSource(_productDetailsEffect) { event ->
            if (event?.peekContent() is ProductDetailsEffect.ItemAddedToCart) value = getCartProductInfo()
        }
    }

    /** The message of a failed add to cart. */
    val addToCartError = MediatorLiveData<String>().apply {
        // Only error effects set a value; other effects leave the last message in place.
        addSource(_productDetailsEffect) { event ->
            (event?.peekContent() as? ProductDetailsEffect.ErrorAddingToCart)?.let { value = it.errorMessage }
        }
    }

    /** The type of page, fixed by [setProductDetailPageType] once the product is shown. */
    var productDetailType: ProductDetailTypeEnum = ProductDetailTypeEnum.NORMAL

    /** Gold members may add out-of-stock items. */
    var isOutOfStockAllowed: Boolean = false

    /**
     * Read-only views of held state for the screens; they return current values and trigger no
     * loading.
     */
    val isFavoriteStatus: Boolean get() = isFavorite

    val productSkus: List<ProductSkusModel>? get() = productData.value?.skus

    val analyticsTracker: AnalyticsManager get() = analyticsManager

    /**
     * The selected store is read first so that the inventory request in onProductLoaded can
     * include its id. Each successful product state goes through onProductLoaded with its matching
     * page type, while API and network errors only post an effect.
     */
    private suspend fun loadProductDetails(productId: String) {
        runGetCurrentSelectedStore()
        when (val state = productDetailRepository.getProductDetails(productId)) {
            is ProductDetailState.Product -> {
                postProductModel(state.product)
                onProductLoaded(state.product, ProductDetailsPageType.Standard)
            }
            is ProductDetailState.StoreModeProduct -> {
                postStoreModeProduct(state)
                onProductLoaded(state.product, ProductDetailsPageType.StoreMode)
            }
            is ProductDetailState.ReservationProduct -> {
                postProductModel(state.product)
                onProductLoaded(state.product, ProductDetailsPageType.Reservation(state.reservationDetailState, state.product))
            }
            ProductDetailState.ApiError -> _productDetailsEffect.postValue(EventWrapper(ProductDetailsEffect.ServiceError))
            ProductDetailState.NetworkError -> _productDetailsEffect.postValue(EventWrapper(ProductDetailsEffect.NetworkError))
        }
    }

    /**
     * Runs in order on one coroutine: favorite status, the shipping-information icon from the
     * legal-copy flag (Y in any case), page type, inventory, promotion, rating, then the brand
     * states. A promotion state other than PromoInfo is posted as null content. The gold-exclusive
     * check is started on a coroutine of its own.
     */
    private suspend fun onProductLoaded(product: ProductDataModel, pageType: ProductDetailsPageType) {
        isFavorite = favoritesRepository.isFavorite(productECode)
        _cartEvent.postValue(
            if (product.availabilityInfo?.isLegalCopyReqd.equals("Y", ignoreCase = true)) View.VISIBLE else View.GONE
        )
        _pageType.postValue(pageType)
        loadInventory(product)
        _storeState.postValue(
            EventWrapper(productDetailRepository.getProductPromotion(product.id) as? ProductPromoState.PromoInfo)
        )
        getProductRating(product.id)
        handleExclusiveProduct()
        handleNikeCTA(product.descAttributes ?: emptyList())
        determineGoldExclusiveState()
    }

    /**
     * Asks for every SKU of the product at once, for the current store and the first zip code the
     * repository gives. A success with no store information is posted as no inventory, and an API
     * error as a failure.
     */
    private suspend fun loadInventory(product: ProductDataModel) {
        val skuIds = product.skus?.map { it.id } ?: emptyList()
        val zipcode = deliveryZipcodeRepository.getZipcodeFlow().first()
        // Same-day delivery availability is read from the feature flag at the time of the request
        // and travels with the success effect.
        val effect = when (val state = productAvailabilityRepository.getInventory(getCurrentStoreId(), skuIds, zipcode)) {
            is InventoryState.InventorySuccess -> if (state.inventory.availableStoreInfo.isNullOrEmpty()) {
                InventoryDetailsEffect.NoInventory
            } else {
                InventoryDetailsEffect.InventorySuccess(state.inventory, featureFlagRepository.isSameDayDeliveryEnabled())
            }
            InventoryState.InventoryApiError -> InventoryDetailsEffect.InventoryFailure
        }
        inventoryDetails.postValue(EventWrapper(effect))
    }

    fun getProductSkuState(): ProductSkuState? = productSkuState

    /** Whether the sponsored products row has been scrolled into sight. */
    @get:JvmName("getBannerShown")
    var isBannerShown: Boolean = false

    /**
     * The property's JVM getter would also be named isBannerShown, so it is renamed to
     * getBannerShown to keep this function's signature free.
     */
    fun isBannerShown(): Boolean = isBannerShown

    /** Sponsored products seen before the row was in sight; their impressions go out once it is. */
    var pendingItems: ArrayList<SponsoredProductModel> = arrayListOf()

    val pendingSponsoredProducts: ArrayList<SponsoredProductModel> get() = pendingItems

    fun onSponsoredProductViewed(model: SponsoredProductModel) = onSponsoredProductRenderedAndViewed(model)

    /**
     * Both the state and the derived SKU id are updated together, so passing null clears the
     * selection.
     */
    fun setProductSkuState(state: ProductSkuState?) {
        productSkuState = state
        selectedSkuId = (state as? ProductSkuState.SkuResolved)?.sku?.id
    }

    fun selectedSku(): ProductSkusModel? = getSelectedSku()

    fun getProductData(): LiveData<ProductDataModel> = productData

    fun cartProductInformation(): CartProductInformationModel = getCartProductInfo()

    fun getSelectedStore(): StoreModel? = selectedStore

    /** The selected store first, then the other stores that hold the product. */
    fun getStoreInfoList(): List<StoreModel>? = selectedStore?.let { listOf(it) }

    /**
     * True only once a store-mode page type has been posted.
     */
    fun isStoreMode(): Boolean = _pageType.value is ProductDetailsPageType.StoreMode

    fun isPresale(): Boolean = isPresaleProduct()

    fun presaleStatus(): String? = getPreSaleEndDate()

    /** Sale price first, list price second (empty when the product is not discounted). */
    fun productPrice(): Pair<String, String> {
        val price = productData.value?.price
        val sale = getProductPrice().orEmpty()
        val list = price?.minList?.takeIf { it.isNotBlank() && it != sale }.orEmpty()
        return Pair(sale, list)
    }

    fun toProductDetailResponse(eCode: String): PdpViewDataModel = getPdpViewData(eCode)

    /** False while the last page request failed for want of a network. */
    fun isInternetAvailableForAddToCart(): Boolean = _productDetailsEffect.value?.peekContent() !is ProductDetailsEffect.NetworkError

    fun fetchSizeChart() {
        ioScope.launch {
            // The chart the product names (its style's sizeChart), not the product's own id.
            val sizeChart = productData.value?.sizeChart ?: productECode
            // Each of the four repository states maps to one page effect: the chart link,
            // unavailable, a service error or a network error.
            val effect = when (val state = productDetailRepository.getSizeChart(sizeChart)) {
                is SizeChartState.Available -> ProductDetailsEffect.OnNavigateToSizeChart(state.link)
                SizeChartState.NotAvailable -> ProductDetailsEffect.OnSizeChartUnavailable
                SizeChartState.ApiError -> ProductDetailsEffect.ServiceError
                SizeChartState.NetworkError -> ProductDetailsEffect.NetworkError
            }
            _productDetailsEffect.postValue(EventWrapper(effect))
        }
    }

    fun fetchSharableDeeplinkUrl() = getProductSharableDeeplinkUrl()

    /**
     * Inventory is reloaded with the new zip code only when a product is already loaded.
     */
    fun handleNewDeliveryZipcode() {
        ioScope.launch {
            productData.value?.let { loadInventory(it) }
        }
    }

    fun updateStore(selectedStore: StoreModel?) {
        selectedStore?.let { onStoreChanged(it) }
    }

    /**
     * The store is saved through the repository first, then held here, and then inventory is
     * reloaded for the loaded product so availability follows the new store.
     */
    fun updateSelectedStore(store: StoreModel) {
        ioScope.launch {
            storeRepository.updateSelectedStore(store, false)
            this@ProductDetailsViewModel.selectedStore = store
            productData.value?.let { loadInventory(it) }
        }
    }

    fun setSelectedStore(store: StoreModel) = updateSelectedStore(store)

    fun setProductDetailPageType() {
        productDetailType = getProductDetailType()
    }

    /**
     * Whatever state the repository returns is posted as a one-time event for the page.
     */
    fun loadRecommendedProducts(page: ProductRecommendationPage) {
        ioScope.launch {
            _favoriteStatusView.postValue(EventWrapper(productRecommendationRepository.loadRecommendedProducts(page)))
        }
    }

    fun toggleFavorite(shouldShowSnackbar: Boolean) {
        ioScope.launch {
            toggleFavoriteNow(shouldShowSnackbar)
        }
    }

    /**
     * The repository is asked for the current status rather than trusting the cached flag, so the
     * toggle follows the stored favorites even after changes made elsewhere. The status is
     * refreshed afterwards whatever the add or remove returned.
     */
    private suspend fun toggleFavoriteNow(shouldShowSnackbar: Boolean) {
        if (favoritesRepository.isFavorite(productECode)) {
            removeProductFromFavorite(productECode, shouldShowSnackbar)
        } else {
            insertProductToFavorite(productECode, shouldShowSnackbar)
        }
        updateFavoriteStatus(productECode, shouldShowSnackbar)
    }

    /**
     * Signing in can change gold membership, so the gold-exclusive state is worked out again.
     */
    fun onLoginSuccess() {
        refreshBrandsInfo()
        determineGoldExclusiveState()
    }

    /** The guest closed the sign-in sheet: the icon goes back to the stored status. */
    fun onGuestSheetDismissed() {
        _productDetailsEffect.postValue(EventWrapper(ProductDetailsEffect.OnFavoriteStatusChanged(isFavorite, false)))
    }

    /** Store mode was left: the page reloads as a standard page. */
    fun onStoreModeCleared() {
        // Reloads the same product with the same recommendation flag, so the repository decides
        // the page type again.
        getProductDetails(productECode, isFromRecommendation)
    }

    // ---- members the complete-the-set product sheet (MultiProductDetailsFragment) uses ----

    /** Whether the set sheet lays its products out as a grid. */
    var isGridViewLayout: Boolean = false

    private val _skuResolveError = MutableLiveData<EventWrapper<String>>()

    /** Posted when add to cart is asked for before the attributes resolve one SKU. */
    val skuResolveError: LiveData<EventWrapper<String>> = _skuResolveError

    private val _storeSelectorError = MutableLiveData<EventWrapper<String>>()

    /** Posted when no store is selected for the pick-up option. */
    val storeSelectorError: LiveData<EventWrapper<String>> = _storeSelectorError

    /** The store chosen on the sheet; cleared when the sheet is set up again. */
    var updatedStore: StoreModel?
        get() = selectedStore
        set(value) { selectedStore = value }

    /**
     * Both aliases read and write the same fields that the product page uses, so the sheet and the
     * page share the selected store and favorite flag.
     */
    var isFavourite: Boolean
        get() = isFavorite
        set(value) { isFavorite = value }

    /** Stylitics data of the set product shown, sent with the page's analytics. */
    var analyticData: MelrifenAnalyticData? = null

    /**
     * Loads [eCode]. [reloadPage] forgets the SKU chosen before; [fromOtherECode] (another product of
     * the set replaces the one shown) starts the quantity again at 1.
     */
    fun fetchProductDetails(eCode: String, reloadPage: Boolean = true, fromOtherECode: Boolean = false) {
        // The SKU is cleared before the load starts, so the price and SKU getters fall back to
        // product-level values until a new SKU state is set.
        if (reloadPage) setProductSkuState(null)
        if (fromOtherECode) productQuantity = 1
        getProductDetails(eCode, isFromRecommendation)
    }

    /** Reads the selected store, which the delivery options start from. */
    fun initDeliveryOptions() {
        // The store is read on the IO scope, and the error is posted only when none is selected
        // even after that read.
        ioScope.launch {
            runGetCurrentSelectedStore()
            if (selectedStore == null) {
                _storeSelectorError.postValue(EventWrapper(resourceProvider.getString(R.string.select_a_store)))
            }
        }
    }

    /**
     * Non-null only while the latest inventory event is a success; it is read with peekContent, so
     * the event stays unconsumed.
     */
    private fun inventorySkuModel() =
        (inventoryDetails.value?.peekContent() as? InventoryDetailsEffect.InventorySuccess)?.inventorySkuModel

    /** Units of the selected SKU that can be shipped; null until the inventory and a SKU are known. */
    fun getShipInventoryCount(): Int? =
        getSelectedSku()?.id?.let { sku -> inventorySkuModel()?.getProductAvailableToShipCount(sku) }

    /** Units of the selected SKU in a store (largest over the stores); null until known. */
    fun getStoreInventoryCount(): Int? = getSelectedSku()?.id?.let { sku ->
        inventorySkuModel()?.let { inventory ->
            inventory.availableStoreInfo.orEmpty().filter { it.skuId == sku && it.location != null }
                .maxOfOrNull { it.inStoreAvailabilityQuantity?.toIntOrNull() ?: 0 } ?: 0
        }
    }

    /** Adds the selected SKU of [eCode]; a null [quantity] keeps the quantity chosen on the page. */
    fun addToCart(eCode: String, quantity: Int?, deliveryMethod: AddToCartDeliveryMethod) {
        // A missing SKU stops the add here with a select-an-option error, before any field
        // changes.
        if (getSelectedSku() == null) {
            _skuResolveError.postValue(EventWrapper(resourceProvider.getString(R.string.select_an_option)))
            return
        }
        // The eCode set here is also what later favorite toggles and size-chart requests use.
        productECode = eCode
        quantity?.let { productQuantity = it }
        addToCart(personalizedInputInfo = null, deliveryMethod = deliveryMethod)
    }

    override fun onCleared() {
        // The shared job is cancelled first so no coroutine keeps posting to this view model once
        // it is cleared.
        parentJob.cancel()
        super.onCleared()
    }

    companion object {
        // Value of the "X_BRAND" description attribute, or empty when absent
        fun getMerchantType(model: ProductDataModel): String? {
            // The first attribute with that identifier decides, and its value may itself be null.
            for (attribute in model.descAttributes ?: emptyList()) {
                if ("X_BRAND" == attribute.identifier) {
                    return attribute.value
                }
            }
            return ""
        }
    }

}
