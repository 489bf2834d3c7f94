/*
 * Fetches product recommendations for several app screens and reports browsing, favorites, cart
 * and purchase events to the recommendation service, with a feature flag checked before any
 * request. Screen and event requests are flat string maps: a page-specific builder sets url,
 * scheme, event or item keys, then merges getCommonQueryParams, which adds the app key and a
 * tracking id taken from the stored athlete id or, failing that, the device id. Cart and
 * order-confirmation suggestions go to a separate data science endpoint with a typed request body
 * and a fixed header map. Both response shapes become ProductItem lists, priced by
 * formatPriceRange, wrapped in RecommendedProductState.
 */
package com.landelin.repositories.recommendations.repository

import com.landelin.core.base.BaseApplication
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.extensions.doubleToString
import com.landelin.core.extensions.parsePriceWithCommas
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductDetailsDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductParamsDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductRequestDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductResponseDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductUserEventDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedPurchaseTransactionDTO
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.repositories.recommendations.models.RecommendedItemDTO
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.service.ProductRecommendationService
import com.landelin.repositories.store.StoreRepository
import kotlinx.coroutines.flow.first

/**
 * Holds no mutable state of its own; every call reads the athlete id, device id, flags and store
 * mode afresh from the injected collaborators.
 */
class ProductRecommendationRepositoryImp(
    private val productRecommendationService: ProductRecommendationService,
    private val deviceInformationManager: DeviceInformationManager,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val featureFlagRepository: FeatureFlagRepository,
    private val storeRepository: StoreRepository
) : ProductRecommendationRepository {

    /**
     * Returns up to two titled product lists for a screen, or NoRecommendation when store mode is
     * on, the recommendations flag is off, the call fails or the response has no schemes.
     */
    override suspend fun getRecommendedProducts(page: ProductRecommendationPage): RecommendedProductState {
        // first() takes the current store mode value from the flow. Store mode short-circuits
        // before the feature flag is read or any request is sent.
        val storeModeState = storeRepository.isStoreModeEnabled().first()
        if (storeModeState is StoreModeState.StoreModeEnabled) {
            return RecommendedProductState.NoRecommendation
        }

        // Each page builder names the schemes it wants in the "scheme" key, so the slot names
        // matched below must agree with these builders.
        val queryParams = when (page) {
            is ProductRecommendationPage.Home -> getHomeQueryParams()
            is ProductRecommendationPage.EmptyCart -> getEmptyCartQueryParams()
            is ProductRecommendationPage.EmptyFavorites -> getEmptyFavoritesQueryParams()
            is ProductRecommendationPage.EmptySearchResults -> getNoProductsQueryParams(page.searchTerm)
            is ProductRecommendationPage.ProductDetailPage -> getProductSearchQueryParams(
                page.product,
                page.isInStore
            )
        }
        val isRecommendationsEnabled = featureFlagRepository.isRecommendationsEnabled()

        return if (isRecommendationsEnabled) {
            // The same query map drives both the request and, through the page, which schemes are
            // read back from the response.
            val rrRecommendations = productRecommendationService.getRecommendations(queryParams)

            when (rrRecommendations) {
                is APIResponse.Success -> {
                    val response = rrRecommendations.body
                    val schemes = response?.productResonance?.productSchemes

                    // A success with a null body, no productResonance or an empty scheme list all
                    // end as NoRecommendation.
                    if (!schemes.isNullOrEmpty()) {
                        // The first slot name is the first scheme the page requested, e.g. Home
                        // asks for "home1_rr;home2_rr" and reads "home1_rr" here.
                        val slotSchemes = when (page) {
                            is ProductRecommendationPage.Home -> "home1_rr"
                            is ProductRecommendationPage.EmptyCart -> "emptycart1_rr"
                            is ProductRecommendationPage.EmptyFavorites -> "emptyfavorites1_rr"
                            is ProductRecommendationPage.EmptySearchResults -> "nosearch1_rr"
                            is ProductRecommendationPage.ProductDetailPage -> "product1_rr"
                        }
                        val scheme1 =
                            schemes.firstOrNull { it.scheme == slotSchemes }
                        // A missing scheme or a blank explanation falls back to the localized
                        // recommended-products title, so the first slot always has a title.
                        val explanation1 =
                            scheme1?.explanation?.takeIf { it.isNotBlank() } ?: resourceProvider.getString(
                                R.string.recommended_products_title
                            )
                        // An absent scheme yields an empty list here; the result is still
                        // HasRecommendedProducts as long as the response had some scheme.
                        val products1 = scheme1?.items.orEmpty().toProductItems()

                        // The second slot always looks for "home2_rr", whatever the page. Only
                        // Home and EmptyCart request it, so for the other pages it comes back
                        // empty with the trending title.
                        val scheme2 =
                            schemes.firstOrNull { it.scheme == "home2_rr" }
                        val explanation2 =
                            scheme2?.explanation?.takeIf { it.isNotBlank() } ?: resourceProvider.getString(
                                R.string.trending_products_title
                            )
                        val products2 = scheme2?.items.orEmpty().toProductItems()

                        val firstScheme: RecommendedProductData =
                            RecommendedProductData(explanation1, products1)
                        val secondScheme: RecommendedProductData = RecommendedProductData(explanation2, products2)

                        RecommendedProductState.HasRecommendedProducts(
                            firstRecommendedProductData =  firstScheme,
                            secondRecommendedProductData = secondScheme
                        )
                    } else {
                        RecommendedProductState.NoRecommendation
                    }
                }

                else -> {
                    // Any non-success APIResponse, whatever its subtype, collapses to
                    // NoRecommendation; no error detail is passed on.
                    RecommendedProductState.NoRecommendation
                }
            }
        } else {
            RecommendedProductState.NoRecommendation
        }
    }

    /**
     * Asks the data science endpoint for suggestions after an order, sending a purchase-complete
     * event with the order id, total and cart lines; gated only by the order confirmation flag.
     */
    override suspend fun getOrderConfirmationRecommendedProducts(
        orderId: String,
        orderTotal: String,
        cartItems: List<CartItemModel>
    ): RecommendedProductState {
        val isOrderConfirmationEnabled = featureFlagRepository.isOrderConfirmationEnabled()

        return if (isOrderConfirmationEnabled) {
            val recommendedProducts = productRecommendationService.getDataScienceRecommendations(
                headers = getRecommendationParams(),
                request = getOrderConfirmationRecommendedProductRequest(
                    orderId = orderId,
                    orderTotal = orderTotal,
                    cartItems = cartItems
                )
            )

            // The explicit return leaves the enclosing if/else early; the result is the same as
            // using the branch value.
            return toRecommendedProductState(recommendedProducts)
        } else {
            RecommendedProductState.NoRecommendation
        }
    }

    /**
     * Cart-page variant of the data science call: same headers and experiment settings, but a
     * page-view event with no transaction.
     */
    override suspend fun getDataScienceProducts(cartItems: List<CartItemModel>): RecommendedProductState {
        val isDataScienceEnabled = featureFlagRepository.isDataScienceEnabled()

        return if (isDataScienceEnabled) {
            val recommendedProducts = productRecommendationService.getDataScienceRecommendations(
                headers = getRecommendationParams(),
                request = getCartDataScienceProductRequest( cartItems = cartItems)
            )

            return toRecommendedProductState(recommendedProducts)
        } else {
            RecommendedProductState.NoRecommendation
        }
    }

    /**
     * Sends a page-view style event for screens that need no item ids. Types not listed leave the
     * map empty, and it is still sent.
     */
    override suspend fun collectData(
        type: DataCollectionPageType
    ) {
        if (!featureFlagRepository.isRecommendationsEnabled()) return

        // A fresh map per call, so nothing from an earlier event leaks into this one.
        val queryParams = HashMap<String, String?>()

        when (type) {
            DataCollectionPageType.HOME -> queryParams.putAll(getHomeQueryParams())
            DataCollectionPageType.EMPTY_CART -> queryParams.putAll(getEmptyCartQueryParams())
            DataCollectionPageType.EMPTY_FAVORITES -> queryParams.putAll(getEmptyFavoritesQueryParams())
            DataCollectionPageType.CATEGORY -> queryParams.putAll(getCategoryQueryParams())
            DataCollectionPageType.ACCOUNT -> queryParams.putAll(getAccountQueryParams())
            else -> {}
        }

        productRecommendationService.sendRecommendationData(queryParams)
    }

    /**
     * Sends cart or favorites view events carrying item ids; itemIds are joined with ";" by the
     * builders, e.g. ["A","B"] becomes "A;B".
     */
    override suspend fun collectItemData(
        type: DataCollectionPageType,
        itemIds: List<String>
    ) {
        if (!featureFlagRepository.isRecommendationsEnabled()) return

        val queryParams = HashMap<String, String?>()

        when (type) {
            DataCollectionPageType.VIEW_CART -> queryParams.putAll(
                getViewCartQueryParams(itemIds = itemIds)
            )

            DataCollectionPageType.VIEW_FAVORITES -> queryParams.putAll(
                getViewFavoritesQueryParams(itemIds = itemIds)
            )

            else -> {}
        }
        productRecommendationService.sendRecommendationData(queryParams)
    }

    /**
     * Maps each search or add-to-favorites collection case to its query map. The when has no else,
     * so adding a new case to the sealed type forces a branch here.
     */
    override suspend fun collectSearchProductData(
        productRecommendationDataCollection: ProductRecommendationDataCollection
    ) {
        if (!featureFlagRepository.isRecommendationsEnabled()) return

        val queryParams = HashMap<String, String?>()
        when (productRecommendationDataCollection) {
            is ProductRecommendationDataCollection.ProductSearchNoResults -> {
                queryParams.putAll(getNoProductsQueryParams(productRecommendationDataCollection.searchTerm))
            }

            is ProductRecommendationDataCollection.ProductSearchWithResults -> {
                queryParams.putAll(
                    getSearchQueryParams(
                        productRecommendationDataCollection.searchTerm
                    )
                )
            }

            is ProductRecommendationDataCollection.PdpAddToFavorites -> queryParams.putAll(
                getAddToFavoritesQueryParams(
                    eCode = productRecommendationDataCollection.eCode,
                    productRecommendationDataCollection = productRecommendationDataCollection,
                    isInStore = productRecommendationDataCollection.isInStore
                )
            )

            is ProductRecommendationDataCollection.PlpAddToFavorites -> queryParams.putAll(
                getAddToFavoritesQueryParams(
                    eCode = productRecommendationDataCollection.eCode,
                    productRecommendationDataCollection = productRecommendationDataCollection,
                    isInStore = false
                )
            )

            is ProductRecommendationDataCollection.CartAddToFavorites -> queryParams.putAll(
                getAddToFavoritesQueryParams(
                    eCode = productRecommendationDataCollection.eCode,
                    productRecommendationDataCollection = productRecommendationDataCollection,
                    isInStore = false
                )
            )
        }

        productRecommendationService.sendRecommendationData(queryParams)
    }

    /**
     * A null eCode is passed through; the builder turns it into the text "null" via toString.
     */
    override suspend fun collectAddToCartData(
        eCode: String?,
        isInStore: Boolean
    ) {
        if (!featureFlagRepository.isRecommendationsEnabled()) return

        val addToCartQueryParams = getAddToCartQueryParams(eCode, isInStore)

        productRecommendationService.sendRecommendationData(addToCartQueryParams)
    }

    /**
     * Reports a completed purchase; item ids, quantities and prices go as three ";"-joined lists
     * in cart order, so position i in each refers to the same item.
     */
    override suspend fun collectPurchaseData(
        checkout: CheckoutResponse,
        orderId: String
    ) {
        if (!featureFlagRepository.isRecommendationsEnabled()) return

        // Common keys are added first here, and the purchase keys after; none of the names
        // overlap, so the order does not change the result.
        val queryParams = getCommonQueryParams(false)
        queryParams["url"] = "APPPURCHASE"
        queryParams["event"] = "purchase"
        queryParams["transactionid"] = orderId

        // The total is the sum of each item's totalUnitPrice after parsePriceWithCommas, e.g.
        // "1,000.00" and "25.50" sum to 1025.5 before doubleToString.
        queryParams["total"] =
            checkout.cart?.items?.sumOf { it.totalUnitPrice.parsePriceWithCommas() }.doubleToString()

        // A missing sku becomes an empty entry, keeping positions aligned, e.g. skus A, null, C
        // give "A;;C".
        queryParams["itemid"] = checkout.cart?.items?.map { it.sku ?: "" }.orEmpty().joinToString(";")

        // Missing quantities are sent as 0, e.g. 1, null, 2 give "1;0;2".
        queryParams["qty"] = checkout.cart?.items?.map { it.quantity ?: 0 }.orEmpty().joinToString(";")

        // Prices are sent as the raw strings, commas included, unlike the parsed values used for
        // the total.
        queryParams["price"] = checkout.cart?.items?.map { it.totalUnitPrice ?: "" }.orEmpty().joinToString(";")

        productRecommendationService.sendRecommendationData(queryParams)
    }

    /**
     * Used both to request recommendations for an empty search and to report that search; a null
     * term yields the url "APPNOSEARCH/null".
     */
    private suspend fun getNoProductsQueryParams(
        searchTerm: String?
    ): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPNOSEARCH/$searchTerm"
        queryParams["scheme"] = "nosearch1_rr"

        queryParams.putAll(getCommonQueryParams(withScheme = true))
        return queryParams
    }

    /**
     * Reports a search that had results; it asks for no scheme, so no json output key is added.
     */
    private suspend fun getSearchQueryParams(
        searchTerm: String?
    ): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPSEARCH/$searchTerm"

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    /**
     * Builds the add-to-favorites event; the url records where the product was favorited.
     */
    private suspend fun getAddToFavoritesQueryParams(
        eCode: String?,
        productRecommendationDataCollection: ProductRecommendationDataCollection,
        isInStore: Boolean
    ): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        val url = when (productRecommendationDataCollection) {
            is ProductRecommendationDataCollection.CartAddToFavorites -> "APPCART"
            is ProductRecommendationDataCollection.PdpAddToFavorites -> "APPPRODUCT"
            is ProductRecommendationDataCollection.PlpAddToFavorites -> "APPPRODUCTLIST"
            else -> "APPCART"
        }

        queryParams["url"] = url
        // Kotlin's toString on a null eCode gives "null", so the key is always present.
        queryParams["itemid"] = eCode.toString()
        // The "_opr" event names mark in-store actions, "_op" the rest, matching the add-to-cart
        // builder.
        queryParams["event"] = if(isInStore) "wishlistadd_opr" else "wishlistadd_op"

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    private suspend fun getAddToCartQueryParams(
        eCode: String?,
        isInStore: Boolean
    ): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPADDTOCART"
        queryParams["itemid"] = eCode.toString()
        queryParams["event"] = if(isInStore) "addtocart_opr" else "addtocart_op"

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    /**
     * Home requests two schemes at once, separated by ";", which fill the two slots read in
     * getRecommendedProducts.
     */
    private suspend fun getHomeQueryParams(): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPHOME"
        queryParams["scheme"] = "home1_rr;home2_rr"

        queryParams.putAll(getCommonQueryParams(withScheme = true))
        return queryParams
    }

    /**
     * Empty cart pairs its own scheme with the home trending scheme so the second slot is filled
     * there too.
     */
    private suspend fun getEmptyCartQueryParams(): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPEMPTYCART"
        queryParams["scheme"] = "emptycart1_rr;home2_rr"

        queryParams.putAll(getCommonQueryParams(withScheme = true))
        return queryParams
    }

    /**
     * Only one scheme is requested, so the trending slot for this page is always empty.
     */
    private suspend fun getEmptyFavoritesQueryParams(): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPEMPTYWISHLIST"
        queryParams["scheme"] = "emptyfavorites1_rr"

        queryParams.putAll(getCommonQueryParams(withScheme = true))
        return queryParams
    }

    /**
     * An empty itemIds list sends an empty itemid value rather than omitting the key.
     */
    private suspend fun getViewCartQueryParams(itemIds: List<String>): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPCART"
        queryParams["event"] = "viewcart"
        queryParams["itemid"] = itemIds.joinToString(";")

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    private suspend fun getViewFavoritesQueryParams(itemIds: List<String>): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPWISHLIST"
        queryParams["event"] = "wishlist"
        queryParams["itemid"] = itemIds.joinToString(";")

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    private suspend fun getAccountQueryParams(): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPMYACCOUNT"

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    private suspend fun getCategoryQueryParams(): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPCATEGORY"

        queryParams.putAll(getCommonQueryParams(withScheme = false))
        return queryParams
    }

    private suspend fun getProductDetailQueryParams(isInStore: Boolean): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPPRODUCT"
        queryParams["scheme"] = "product1_rr"
        queryParams["event"] = if (isInStore) "product_r" else "product"
        queryParams["itemid"] = null

        queryParams.putAll(getCommonQueryParams(withScheme = true))
        return queryParams
    }

    /**
     * Used for the product detail page; itemid carries the product passed by the caller and may be
     * null.
     */
    private suspend fun getProductSearchQueryParams(
        product: String?,
        isInStore: Boolean
    ): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        queryParams["url"] = "APPPRODUCT"
        queryParams["itemid"] = product
        queryParams["event"] = if (isInStore) "product_r" else "product"
        queryParams["scheme"] = "product1_rr"

        queryParams.putAll(getCommonQueryParams(withScheme = true))
        return queryParams
    }

    /**
     * Adds the keys every request shares. withScheme is true for calls that expect a
     * recommendation response and adds the json output key.
     */
    private suspend fun getCommonQueryParams(withScheme: Boolean): HashMap<String, String?> {
        // Reads the current stored athlete id once; the flow is not kept open.
        val athleteId = datastoreManager.observeAthleteId().first()
        val configuredUserId = athleteId?.athleteId
        val deviceId: String = deviceInformationManager.getDeviceId()

        // Signed-in users are tracked by athlete id, others by device id, e.g. no athlete id and
        // device "d1" gives trackingid "d1".
        val appTrackingId: String = configuredUserId ?: deviceId

        val queryParams = HashMap<String, String?>()
        queryParams["appid"] = resourceProvider.getString(R.string.api_key)
        queryParams["trackingid"] = appTrackingId

        // An empty customerid is sent only for users without an athlete id; signed-in users get no
        // customerid key at all.
        if (configuredUserId == null) {
            queryParams["customerid"] = ""
        }

        if (withScheme) {
            queryParams["output"] = "json"
        }

        return queryParams
    }

    /**
     * Accepts a null list and sends no product details in that case.
     */
    private suspend fun getCartDataScienceProductRequest(cartItems: List<CartItemModel>?): DataScienceRecommendedProductRequestDTO {
        return DataScienceRecommendedProductRequestDTO(
            experimentName = "filterOutOfStockItems",
            useDefaultExperiment = false,
            parameterOverrides = DataScienceRecommendedProductParamsDTO(
                rerankingAlgorithmId = "high-price-reranking",
                userExperienceId = "high-diversity",
            ),
            userEvent = DataScienceRecommendedProductUserEventDTO(
                getVisitorId(),
                "shopping-cart-page-view",
                cartItems.orEmpty().toCartProductDetails(),
            ),
        )
    }

    /**
     * Same experiment and overrides as the cart request, plus a transaction record with the order
     * id, the caller's total string and a fixed "USD" currency.
     */
    private suspend fun getOrderConfirmationRecommendedProductRequest(
        orderId: String,
        orderTotal: String,
        cartItems: List<CartItemModel>
    ): DataScienceRecommendedProductRequestDTO {
        return DataScienceRecommendedProductRequestDTO(
            experimentName = "filterOutOfStockItems",
            useDefaultExperiment = false,
            parameterOverrides =
                DataScienceRecommendedProductParamsDTO(
                    rerankingAlgorithmId = "high-price-reranking",
                    userExperienceId = "high-diversity",
                ),
            userEvent =
                DataScienceRecommendedProductUserEventDTO(
                    getVisitorId(),
                    "purchase-complete",
                    cartItems.toCartProductDetails(),
                    DataScienceRecommendedPurchaseTransactionDTO(
                        orderId,
                        orderTotal,
                        "USD",
                    ),
                ),
        )
    }

    /**
     * Maps each cart line to a product id and quantity; a missing eCode becomes an empty id.
     */
    private fun List<CartItemModel>.toCartProductDetails(): ArrayList<DataScienceRecommendedProductDetailsDTO> {
        return map {
            DataScienceRecommendedProductDetailsDTO(
                product = DataScienceRecommendedProductDTO(id = it.eCode.orEmpty()),
                quantity = it.quantity,
            )
        } as ArrayList<DataScienceRecommendedProductDetailsDTO>
    }

    /**
     * Prefers the athlete id; otherwise uses the application's anonymous id, or empty text when no
     * application instance is available.
     */
    private suspend fun getVisitorId(): String {
        val id = datastoreManager.observeAthleteId().first()?.athleteId
        if (id != null) return id

        return BaseApplication.instance?.getAnonymousId().orEmpty()
    }

    /**
     * Converts items from the screen recommendation response; missing fields become empty strings
     * so ProductItem never gets nulls.
     */
    private fun List<RecommendedItemDTO>.toProductItems(): List<ProductItem> {
        return map { item ->
            ProductItem(
                eCode = item.id.orEmpty(),
                name = item.name.orEmpty(),
                imageUrl = item.imageURL?.replace("?\$UTPMain$", "?\$DSG_ProductCard$").orEmpty(),
                url = item.url.orEmpty(),
                price = formatPriceRange(
                    msrp = item.maxMapPrice,
                    lowestListPrice = item.minOfferPrice,
                    highestListPrice = item.maxOfferPrice
                ),
                false
            )
        }
    }

    /**
     * Values that are missing or fail to parse count as 0.0, after commas are removed for
     * comparison only.
     */
    private fun formatPriceRange(
        msrp: String?,
        lowestListPrice: String?,
        highestListPrice: String?
    ): String {
        val min = lowestListPrice?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val max = highestListPrice?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val msrpValue = msrp?.replace(",", "")?.toDoubleOrNull() ?: 0.0

        return when {
            // an offer below the msrp is only shown in the cart
            msrpValue > 0.0 && min < msrpValue -> {
                "See Price in Cart"
            }

            // With no msrp, lowest "19.99" and highest "29.99" give the two original strings, each
            // passed through prefixDollar and joined by " - ".
            max > min -> {
                "${lowestListPrice.orEmpty().prefixDollar()} - ${highestListPrice.orEmpty().prefixDollar()}"
            }

            else -> {
                // Equal prices, or a highest below the lowest, show the lowest price alone; a null
                // lowest passes empty text to prefixDollar.
                lowestListPrice.orEmpty().prefixDollar()
            }
        }
    }

    /**
     * Only a success with a non-empty results list yields products; everything else is
     * NoRecommendation.
     */
    private fun toRecommendedProductState(recommendedProducts: APIResponse<DataScienceRecommendedProductResponseDTO>): RecommendedProductState {
        when (recommendedProducts) {
            is APIResponse.Success -> {
                return if (!recommendedProducts.body?.results.isNullOrEmpty() && (recommendedProducts.code == 200 || !recommendedProducts.body?.results.isNullOrEmpty())) {

                    // The first slot always gets the frequently-bought title, ignoring any text in
                    // the response.
                    val firstTitle = resourceProvider.getString(R.string.frequently_bought_title)
                    val firstProduct = recommendedProducts.body?.toDataScienceProductItems()
                        ?: emptyList()
                    val firstRecommendedProductData = RecommendedProductData(firstTitle, firstProduct)

                    // The second slot is always an empty title with no products, so callers
                    // receive both slots in every HasRecommendedProducts.
                    val secondErrorCard = RecommendedProductData("", emptyList())

                    RecommendedProductState.HasRecommendedProducts(
                        firstRecommendedProductData = firstRecommendedProductData,
                        secondRecommendedProductData = secondErrorCard
                    )
                } else {
                    RecommendedProductState.NoRecommendation
                }
            }

            else -> {
                return RecommendedProductState.NoRecommendation
            }
        }
    }

    /**
     * Every result becomes a ProductItem, in response order, even if it is not a standard product;
     * the flag only marks it.
     */
    private fun DataScienceRecommendedProductResponseDTO.toDataScienceProductItems(): ArrayList<ProductItem> {
        val products = arrayListOf<ProductItem>()
        results?.forEach { product ->
            val style = product.style
            // A null attribute list is treated as empty, so none of the three attribute checks can
            // match.
            val descriptiveAttributes = style.descriptiveAttributes.orEmpty()
            // attribute 4749: name "Customizable", value "Y"
            val isCustomizable4749 =
                descriptiveAttributes.any { it.identifier == "4749" && it.name.equals("Customizable", ignoreCase = true) && it.value.equals("Y", ignoreCase = true) }

            // attribute 4973: value "Personalized"
            val isPersonalized4973 =
                descriptiveAttributes.any { it.identifier == "4973" && it.value.equals("Personalized", ignoreCase = true) }

            // attribute 5632: value contains "APE Exclusive"
            val isApeExclusive5632 =
                descriptiveAttributes.any { it.identifier == "5632" && it.value.orEmpty().contains("APE Exclusive", ignoreCase = true) }

            // only products without redirect and without special attributes qualify
            val isStandardProduct = style.akamaiRedirect == false &&
                !(isCustomizable4749 || isPersonalized4973 || isApeExclusive5632)

            // The image URL is built from the part number and default color; without a part number
            // it is empty text.
            products.add(
                ProductItem(
                    eCode = style.partNumber.orEmpty(),
                    name = style.name.orEmpty(),
                    imageUrl =
                        style.partNumber?.let { it.buildScene7Url(style.defaultColor.orEmpty()) }
                            .orEmpty(),
                    url = style.pdpSeoUrl.orEmpty(),
                    price = formatPriceRange(
                        msrp = style.prices?.maxListPrice,
                        lowestListPrice = style.prices?.minOfferPrice,
                        highestListPrice = style.prices?.maxOfferPrice
                    ),
                    isStandardProduct,
                ),
            )
        }
        return products
    }

    /**
     * Sent as request headers to the data science endpoint: at most 10 products, full details, and
     * no out-of-stock items.
     */
    private fun getRecommendationParams(): Map<String, Any> {
        return mapOf(
            "placementId" to "frequently-bought-together-high-diversity",
            "storeId" to resourceProvider.getString(R.string.symphony_store_id),
            "maxNumberOfProductsToReturn" to 10,
            "returnAllProductDetails" to true,
            "returnOutOfStockProducts" to false,
        )
    }
}
