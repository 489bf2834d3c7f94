/*
 * Turns product-detail service responses into repository states: promotions, size-chart links,
 * full product details and review ratings. Each service-backed call checks for APIResponse.Success
 * and casts the body to the expected DTO. Failures fall back to a no-data, network-error or
 * API-error state. getProductDetails maps the first product entry into a ProductDataModel and
 * reports the first missing key field to the performance monitor. It then hands the model to
 * getProductDetailPageType, which picks a reservation, store-mode or plain product state using the
 * feature-flag, reservation and store repositories. getProductRatings wraps a blocking ratings
 * call in a suspend function and runs it only when a ratings manager is injected.
 */
package com.landelin.repositories.pdp.repository

import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.PDPContentType
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest
import com.landelin.core.extensions.orFalse
import com.landelin.core.extensions.orZero
import com.landelin.core.extensions.toIntOrZero
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.rating.model.ProductRatingModel
import com.landelin.repositories.R
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.content.model.SizeChartState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.pdp.model.ProductAttributeDTO
import com.landelin.repositories.pdp.model.ProductAvailabilityInfo
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDefAttributesModel
import com.landelin.repositories.pdp.model.ProductDescAttributesModel
import com.landelin.repositories.pdp.model.ProductDetailResponseDTO
import com.landelin.repositories.pdp.model.ProductDetailState
import com.landelin.repositories.pdp.model.ProductImageModel
import com.landelin.repositories.pdp.model.ProductPrice
import com.landelin.repositories.pdp.model.ProductPromoState
import com.landelin.repositories.pdp.model.ProductPromotionResponse
import com.landelin.repositories.pdp.model.ProductRatingState
import com.landelin.repositories.pdp.model.ProductSkuPrice
import com.landelin.repositories.pdp.model.ProductSkusModel
import com.landelin.repositories.pdp.model.SizeChartResponseDTO
import com.landelin.repositories.pdp.model.SkuAvailabilityInfo
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.pdp.service.ProductDetailService
import com.landelin.repositories.productreservation.ProductReservationDetailState
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.store.StoreRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * Keeps no mutable state of its own; every method reads from the injected collaborators. When
 * productRatingsManager is null, ratings resolve to NoRatings.
 */
class ProductDetailRepositoryImp(
    val productDetailService: ProductDetailService,
    val storeRepository: StoreRepository,
    val productReservationRepository: ProductReservationRepository,
    val featureFlagRepository: FeatureFlagRepository,
    val resourceProvider: ResourceProvider,
    val performanceMonitor: ApplicationPerformanceMonitor,
    val productRatingsManager: ProductRatingsManager?
) : ProductDetailRepository {

    /**
     * Returns PromoInfo only when the product-level promotion has a non-blank pdpDescription. A
     * failed call, a null body or a blank description all give NoPromo.
     */
    override suspend fun getProductPromotion(productId: String): ProductPromoState {
        val result = productDetailService.getProductPromotion(productId)
        if (result is APIResponse.Success<*>) {
            // The nullable cast accepts a null body, but a non-null body of another type throws
            // ClassCastException.
            val promotion = result.body as ProductPromotionResponse?
            val productLevelPromotion = promotion?.data?.promoDetailsMap?.productLevelPromotion
            if (!productLevelPromotion?.pdpDescription.isNullOrBlank()) {
                // The title stays nullable in the call even though the check above guarantees it
                // is non-blank, while a missing extended description becomes an empty string.
                return ProductPromoState.PromoInfo(
                    title = productLevelPromotion?.pdpDescription,
                    desc = productLevelPromotion?.extendedDescription.orEmpty()
                )
            }
        }
        return ProductPromoState.NoPromo
    }

    /**
     * Only a Success whose first pageInfo entry has a non-empty pageName yields Available; every
     * other outcome maps to one of three failure states.
     */
    override suspend fun getSizeChart(productId: String): SizeChartState {
        // Remove unneeded text and make lowercase
        val normalizedProductId = productId.replace("SizeChart", "").replace("_Content", "").lowercase()

        // The chart id is the stripped id with an sc- prefix. For example, "SizeChartABC_Content"
        // loses "SizeChart", then "_Content", is lowercased to "abc" and is requested as "sc-abc".
        when (val result = productDetailService.getSizeChart(sizeChartId = "sc-$normalizedProductId")) {
            is APIResponse.Success<*> -> {
                val response = result.body as SizeChartResponseDTO?

                val pageName = response?.content?.pageInfo?.firstOrNull()?.pageName
                return if (pageName.isNullOrEmpty()) {
                    SizeChartState.NotAvailable
                } else {
                    val linkTitle = resourceProvider.getString(R.string.pdp_learn_more)
                    val sizeLinkTitle = resourceProvider.getString(R.string.pdp_size_chart)
                    // The link is plain concatenation in this order: the learn-more string, the
                    // size-chart string, the page name, a slash, then the link-value string. No
                    // separators are added between the resource strings.
                    val linkValue = linkTitle + sizeLinkTitle + pageName + "/" + resourceProvider.getString(R.string.pdp_add_link_value)
                    SizeChartState.Available(linkValue)
                }
            }
            is APIResponse.NoNetworkException -> return SizeChartState.NetworkError
            else -> return SizeChartState.ApiError
        }
    }

    /**
     * Sends an UnexpectedNetworkResponseEvent naming the missing field with a fixed NULL value.
     * getProductDetails calls it for at most one field per response.
     */
    fun reportUnexpectedResponse(key: String) {
        val unexpectedNetworkResponseEvent = CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent("Product Detail Service", key, "NULL")
        performanceMonitor.reportCustomEvent("Unknown", unexpectedNetworkResponseEvent)
    }

    /**
     * Only the first entry of productsData is used. A missing product or a missing style gives
     * ApiError even when the call itself succeeded.
     */
    override suspend fun getProductDetails(productId: String): ProductDetailState {
        val result = productDetailService.getProductDetails(productId)
        if (result is APIResponse.Success<*>) {
            val response = result.body as ProductDetailResponseDTO?
            val productDetailData = response?.productsData?.firstOrNull()
            val style = productDetailData?.style

            if (style == null || productDetailData == null) {
                return ProductDetailState.ApiError
            }

            // skus stays null when the response has no sku list, and the report step below flags
            // that. An empty list passes that check but still marks the product out of stock.
            val skuList = productDetailData.skus?.map { sku ->
                val skuPrices = sku.prices
                val skuPrice = ProductSkuPrice(
                    mapPriceIndicator = skuPrices?.mapPriceIndicator.orZero(),
                    priceIndicator = skuPrices?.priceIndicator.orZero(),
                    maxQty = skuPrices?.maxQty?.toInt() ?: 99,
                    offerPrice = skuPrices?.offerPrice ?: "",
                    listPrice = skuPrices?.listPrice ?: ""
                )
                // toDescAttributes returns null for a null list, so the elvis operator below gives
                // each sku an empty list instead.
                val skuColor = ProductSkusModel(
                    webActiveDate = sku.webActiveDate ?: "",
                    skuPrices = skuPrice,
                    descAttributes = sku.descriptiveAttributes.toDescAttributes() ?: emptyList(),
                    id = sku.skuId ?: "",
                    defAttributes = sku.definingAttributes?.map {
                        SkuDefAttributesModel(
                            isDisplayable = it.isDisplayable ?: false,
                            name = it.name ?: "",
                            value = it.value ?: "",
                            thumbnail = ""
                        )
                    } ?: emptyList(),
                    availabilityInfo = SkuAvailabilityInfo(
                        comingSoonEndDate = sku.comingSoonEndDate,
                        isBopisEnabled = sku.bopisFlag.orFalse(),
                        isIsaEnabled = sku.isaFlag.orFalse(),
                        isQuestionAnswerEnabled = sku.descriptiveAttributes?.firstOrNull { it.name == "Q&A" && it.identifier == "5733" }?.value.equals("Yes", ignoreCase = true),
                        isPresaleEnabled = sku.preSale.orFalse(),
                        preSaleEndDateString = sku.preSaleEndDate,
                    ),
                    returnCode = sku.definingAttributes?.firstOrNull()?.value ?: "",
                    smallImageURLSized = sku.fullImageURL?.let { "$it?\$DSG_PDPSwatch\$&hei=80&wid=80&fmt=pjpeg&op_sharpen=1" },
                )

                skuColor
            }


            // Unlike the sku fields, style fields such as title, price, pdpSeoUrl, descAttributes
            // and defAttributes keep their nulls, so the check below can detect them.
            val productData = ProductDataModel(
                longDescription = style.longDescription,
                skus = skuList,
                title = style.name,
                sizeChart = style.sizeChart,
                price = style.prices?.let {
                    ProductPrice(
                        maxOffer = it.maxOfferPrice ?: "",
                        minOffer = it.minOfferPrice ?: "",
                        minList = it.minListPrice ?: "",
                        maxList = it.maxListPrice ?: "",
                        mapPriceIndicator = it.mapPriceIndicator.orZero(),
                        priceIndicator = it.priceIndicator.orZero()
                    )
                },
                descAttributes = style.descriptiveAttributes.toDescAttributes(),
                id = style.partNumber ?: "",
                defAttributes = style.definingAttributes?.map {
                    // A missing or non-numeric identifier becomes 0 through toIntOrZero.
                    ProductDefAttributesModel(
                        identifier = it.identifier.toIntOrZero(),
                        name = it.name ?: "",
                        values = it.value ?: "",
                        swatches = ""
                    )
                },
                isInstoreAvailable = style.isaFlag.orFalse(),
                image = ProductImageModel(path = style.partNumber),
                pdpSeoUrl = style.pdpSeoUrl,
                catentryId = style.catEntryId,
                availabilityInfo = ProductAvailabilityInfo(
                    comingSoonEndDate = style.comingSoonEndDate,
                    isPersonalizable = style.isPersonalizable,
                    isPersonalizedLineAid = style.isPersonalizedLineAid,
                    isReducedCapsSupported = style.emPersonalizedDigitsRequired.orZero() > 0,
                    isLegalCopyReqd = style.descriptiveAttributes?.firstOrNull { it.name == "PERSONALIZED_NUM_RANGE" && it.identifier == "5508" }?.value,
                    emPersonalizedDigitsRequired = style.emPersonalizedDigitsRequired,
                    personalizedCharLimit = style.personalizedCharLimit,
                    isCustomizableProduct = style.isCustomizable,
                ),
                isProductOutOfStock = productDetailData.skus.isNullOrEmpty(),
                productSpecification = style.techSpecs,
                )


            productData.apply {
                // The when stops at the first matching branch, so only the first missing field in
                // this order is reported. For example, a response missing both title and price
                // reports just "title". Reporting never blocks the product from being returned.
                when {
                    title.isNullOrBlank() -> reportUnexpectedResponse("title")
                    price == null -> reportUnexpectedResponse("price")
                    pdpSeoUrl.isNullOrBlank() -> reportUnexpectedResponse("pdpSeoUrl")
                    descAttributes == null -> reportUnexpectedResponse("descAttributes")
                    defAttributes == null -> reportUnexpectedResponse("defAttributes")
                    skus == null -> reportUnexpectedResponse("skus")
                }
            }

            return getProductDetailPageType(productData, productId)
        } else return if (result is APIResponse.NoNetworkException) {
            ProductDetailState.NetworkError
        } else {
            ProductDetailState.ApiError
        }
    }

    /**
     * Checks in priority order: a reserved product with reservations enabled beats store mode,
     * which beats the plain product state.
     */
    suspend fun getProductDetailPageType(
        product: ProductDataModel,
        productId: String
    ): ProductDetailState =
        if (featureFlagRepository.isProductReservationsEnabled() && product.descAttributes.orEmpty().any { it.name.equals("Product Reserved", ignoreCase = true) && it.value.equals("Reserved", ignoreCase = true) }) {
            getProductReservationDetail(product, productId)
        } else if (isForStoreMode(product)) {
            ProductDetailState.StoreModeProduct(product)
        } else {
            ProductDetailState.Product(product)
        }


    /**
     * Fetches the reservation detail for the same productId. NoProductReservationDetail turns the
     * whole page into ApiError, while any other state is wrapped together with the product.
     */
    suspend fun getProductReservationDetail(
        product: ProductDataModel,
        productId: String
    ): ProductDetailState =
        when (val reservationDetail =
            productReservationRepository.getProductReservationDetail(productId)) {
            is ProductReservationDetailState.NoProductReservationDetail -> ProductDetailState.ApiError
            else -> ProductDetailState.ReservationProduct(
                product = product,
                reservationDetailState = reservationDetail
            )
        }

    /**
     * Reads only the first emission of nearby stores. first() suspends until the flow emits and
     * throws NoSuchElementException if the flow completes empty.
     */
    suspend fun isForStoreMode(product: ProductDataModel): Boolean {
        val storeModeState = storeRepository.observeNearbyStores().first()
        if (storeModeState is StoreModeState.StoreModeEnabled) {
            // With store mode on, a product is excluded if isNikeExclusive is set, if it is
            // customizable or personalizable, or if it carries an APE-exclusive attribute whose
            // value exactly equals GOLD_APE_EXCLUSIVE_ATTR_VALUE (case-sensitive). When store mode
            // is off, the result is always false.
            if (!product.isNikeExclusive) {
                if (product.availabilityInfo?.isCustomizableProduct == true) return false
                if (product.availabilityInfo?.isPersonalizable == true) return false
                return !product.descAttributes.orEmpty().any { it.isApeExclusiveAttribute && it.value == GOLD_APE_EXCLUSIVE_ATTR_VALUE }
            }
        }
        return false
    }

    /**
     * A member extension, usable only inside this class. A null list gives null, and each null
     * field becomes an empty string or false.
     */
    fun List<ProductAttributeDTO>?.toDescAttributes() =
        this?.map {
            ProductDescAttributesModel(
                identifier = it.identifier.orEmpty(),
                displayable = it.isDisplayable.orFalse(),
                name = it.name.orEmpty(),
                value = it.value.orEmpty()
            )
        }

    companion object {
        const val GOLD_APE_EXCLUSIVE_ATTR_VALUE = "Gold APE Exclusive"
    }

    /**
     * Returns ProductRatingData when the call produced a non-null model and NoRatings otherwise,
     * including when the manager is absent or the response reported errors.
     */
    override suspend fun getProductRatings(productId: String, limit: Int): ProductRatingState {
        val prodRating = if (productRatingsManager == null) null else {
            val ratingsMonitor = productRatingsManager.performanceMonitor
            // Suspends until one of the branches below resumes or the caller is cancelled. Each branch resumes at most once,
            // and only while the caller's context is still active. loadDisplaySync blocks the
            // current thread. An exception other than ConversationsException leaves this block and
            // reaches the caller.
            suspendCancellableCoroutine<ProductRatingModel?> { continuation ->
                try {
                    val bazaarVoiceClient = productRatingsManager.getBazaarVoiceClient()
                    // A single display-page request asks for up to limit reviews plus review and
                    // question statistics for the product.
                    val request = bazaarVoiceClient.prepareCall(
                        ProductDisplayPageRequest.Builder(productId)
                            .addIncludeContent(
                                PDPContentType.Reviews,
                                limit
                            )
                            .addIncludeStatistics(PDPContentType.Reviews)
                            .addIncludeStatistics(PDPContentType.Questions)
                            .build()
                    )
                    // When prepareCall returns null, no load happens and the else branch runs with
                    // null errors.
                    val response = request?.loadDisplaySync()
                    // hasErrors is compared with true, so a null flag counts as success.
                    if (response != null && response.hasErrors != true) {
                        // A success is reported as a fixed 200 event before resuming with the
                        // converted model.
                        ratingsMonitor.reportCustomEvent(
                            "Get Product Ratings",
                            CustomPerformanceMonitorEvent.PerformanceEvent("BazaarVoice", 200)
                        )
                        // Resume only while the caller is still active
                        if (continuation.context.isActive) {
                            continuation.resume(
                                ProductRatingsManager.toProductRatingModel(
                                    response
                                )
                            )
                        }
                    } else {
                        // On failure, the response's error messages are joined and reported with a
                        // fixed 500 status, then the coroutine resumes with null.
                        val errorMessages = ProductRatingsManager.joinErrorMessages(
                            response?.errors
                        )
                        ratingsMonitor.reportCustomEvent(
                            "Get Product Ratings",
                            CustomPerformanceMonitorEvent.PerformanceEvent(
                                "BazaarVoice",
                                500,
                                responseMessage = errorMessages
                            )
                        )
                        if (continuation.context.isActive) {
                            continuation.resume(null)
                        }
                    }
                } catch (exception: ConversationsException) {
                    // For SDK exceptions, the reported status code comes from the exception's
                    // errors rather than a fixed value.
                    val statusCode =
                        ProductRatingsManager.getErrorStatusCode(exception.errors)
                    ratingsMonitor.reportCustomEvent(
                        "Get Product Ratings",
                        CustomPerformanceMonitorEvent.PerformanceEvent(
                            "BazaarVoice",
                            statusCode,
                            responseMessage = exception.message
                        )
                    )
                    if (continuation.context.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        }

        // A null model, from a missing manager or any failed branch, maps to NoRatings.
        return prodRating?.let {
            ProductRatingState.ProductRatingData(prodRating)
        } ?: ProductRatingState.NoRatings
    }

}
