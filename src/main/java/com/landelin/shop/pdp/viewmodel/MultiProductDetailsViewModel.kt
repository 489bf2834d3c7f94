/*
 * Drives a sheet listing the products of one complete-the-set outfit, with a summary cluster for
 * the product shown. loadProductsListForSet reads the repository's cached sets on an IO scope,
 * picks one by index and publishes either its items or NoProducts through uiState.
 * buildMelrifenAnalyticData reads the same cached sets to build analytics fields for an item. The
 * cluster state is filled separately: setting productData supplies title and prices, while
 * updateBadgeInfo and updateRatings each change only their own fields, so they can be called in
 * any order.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.orZero
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.shop.pdp.model.MelrifenAnalyticData
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import com.landelin.repositories.pdp.model.ProductDataModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiProductDetailsViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val completeTheSetInfoRepository: CompleteTheSetInfoRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : BaseViewModel() {

    /**
     * Stays Loading until loadProductsListForSet emits; each emit replaces the whole model.
     */
    private val mutableUiState = MutableStateFlow(ProductListUiModel(contentState = ProductListContentState.Loading))
    val uiState: StateFlow<ProductListUiModel> = mutableUiState

    /**
     * Launched work runs on the injected IO dispatcher, and uncaught failures go to
     * coroutineExceptionHandler() rather than crashing the caller.
     */
    private val ioScope = CoroutineScope(ioDispatcher + coroutineExceptionHandler())

    var selectedProductCode: String? = null
    /** The SKU chosen for each product of the set that was shown, by product code. */
    val productCache = HashMap<String?, String?>()
    /**
     * Read once at construction, so later flag changes do not reach this instance.
     */
    private val isProductListWithDetailsEnabled = featureFlagRepository.isProductListWithDetailsEnabled()

    /**
     * A null index is treated as 0; an index with no cached set leaves every set-derived field
     * empty but still reports that index, e.g. index 5 with two sets gives outfitIndex 5 and
     * outfitID "".
     */
    fun buildMelrifenAnalyticData(index: Int?, eCode: String): MelrifenAnalyticData {
        val completeTheSet = completeTheSetInfoRepository.getCachedItems()?.getOrNull(index.orZero())
        // Takes the first item whose eCode matches; with no match, the item ID and brand are
        // empty.
        val productOfSet = completeTheSet?.items?.find { it.eCode == eCode }
        return MelrifenAnalyticData(
            outfitIndex = index.orZero(),
            primaryRequestedEcode = completeTheSet?.primaryEcode.orEmpty(),
            outfitID = completeTheSet?.id?.toString().orEmpty(),
            outfitItemID = productOfSet?.itemId.orEmpty(),
            brand = productOfSet?.brand.orEmpty(),
            relativeBoost = completeTheSet?.relativeBoost.orEmpty()
        )
    }

    fun loadProductsListForSet(index: Int?) {
        ioScope.launch {
            val completeTheSetItems = completeTheSetInfoRepository.getCachedItems()

            completeTheSetItems?.let {
                // A null or out-of-range index falls back to the first set, e.g. index 3 with two
                // cached sets shows set 0.
                val currentIndex = if (index != null && (index in it.indices))
                    index else it.indices.first

                val selectedStyle = it.getOrNull(currentIndex)

                // A set whose items are null or empty is shown as NoProducts rather than as an
                // empty list.
                if (selectedStyle?.items.orEmpty().isNotEmpty()){
                    val contentState = ProductListUiModel(
                        contentState = ProductListContentState.DisplayProductsList(
                            productsOfSetModel = completeTheSetItems[currentIndex].items,
                            displayProductsWithDetails = isProductListWithDetailsEnabled
                        )
                    )
                    mutableUiState.emit(contentState)
                } else {
                    val contentState = ProductListUiModel(
                        contentState = ProductListContentState.NoProducts
                    )
                    mutableUiState.emit(contentState)

                }
            } ?: run {
                // No cached sets at all also ends in NoProducts, so the sheet never stays in
                // Loading once this coroutine finishes.
                val contentState = ProductListUiModel(
                    contentState = ProductListContentState.NoProducts
                )
                mutableUiState.emit(contentState)

            }
        }
    }

    // ---- product info cluster of the sheet: title, prices, rating and badge of the product shown ----

    private val mutableProductInfoClusterUiState = MutableStateFlow(ProductInfoClusterUiState())
    val productInfoClusterUiState: StateFlow<ProductInfoClusterUiState> = mutableProductInfoClusterUiState

    /** The product shown; its title and prices fill the cluster. */
    var productData: ProductDataModel? = null
        set(value) {
            field = value
            // The lowest offer is the price shown; a null product or price gives an empty string.
            val offer = value?.price?.minOffer.orEmpty()
            mutableProductInfoClusterUiState.update {
                // The was-price appears only when the list price is non-blank and differs from the
                // offer, e.g. offer "20" and list "25" shows "25", list "20" shows nothing. A null
                // product still marks the cluster OnDataReady.
                it.copy(
                    title = value?.title.orEmpty(),
                    price = offer,
                    wasPrice = value?.price?.minList?.takeIf { list -> list.isNotBlank() && list != offer }.orEmpty(),
                    loadingState = LoadingState.OnDataReady
                )
            }
        }

    /** The badge over the title; [fromPage] tells it comes from the page's product rather than a SKU. */
    fun updateBadgeInfo(badgeInfo: BadgeInfo, fromPage: Boolean) {
        // A SKU badge with an empty label is ignored, so selecting a SKU without a badge keeps the
        // current one; a page badge is always applied, even when empty.
        if (fromPage || badgeInfo.label.isNotEmpty()) mutableProductInfoClusterUiState.update { it.copy(badgeInfo = badgeInfo) }
    }

    /** The average rating shown; reviews can be written when the product-level ratings show. */
    fun updateRatings(averageRating: String, showSkuRatingsText: Boolean, showProductRatingsText: Boolean) {
        // The rating is null unless either flag is set or when the text does not parse, e.g. "4.5"
        // gives 4.5f and "" gives null.
        mutableProductInfoClusterUiState.update {
            it.copy(
                avgRating = averageRating.toFloatOrNull().takeIf { showProductRatingsText || showSkuRatingsText },
                writeReviewsEnabled = showProductRatingsText
            )
        }
    }
}
