/*
 * Builds the cards for one page of a product listing. Each product with full price data becomes a
 * StandardProductModel, promotions are applied, and on the first unfiltered page sponsored
 * products and pinned content cards are mixed in. getProducts is the main path.
 * getProductsListData returns the raw response without building cards. getProductsListPagingData
 * wires a Pager whose ProductListDataSource receives this repository instance. All collaborators
 * are injected as read-only fields, and no listing state is kept between calls.
 */
package com.landelin.repositories.product

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.extensions.prefixPlus
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.product.paging.ProductListDataSource
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.PinnedCardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.ProductResult
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.product.productmodel.PromotionsResponse
import com.landelin.repositories.product.productmodel.StandardProductModel
import com.landelin.repositories.product.services.ProductsListService
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.utils.ProductUtil
import kotlinx.coroutines.flow.Flow

class ProductsListRepositoryImpl(
    private val productsListService: ProductsListService,
    private val resourceProvider: ResourceProvider,
    private val featureFlagRepository: FeatureFlagRepository,
    private val sponsoredProductsRepository: SponsoredProductsRepository,
    private val contentRepository: ContentRepository
) : ProductsListRepository {

    /**
     * Returns cards in display order. Product cards come first, promotions are applied, then
     * sponsored cards are interleaved and pinned cards are inserted. The unmodified response is
     * kept alongside the cards.
     */
    override suspend fun getProducts(
        productsFilterRequest: ProductsFilterRequest,
        favouriteProductsList: List<ProductCardModel>?,
        isAltSlot: Boolean
    ): ProductResult {
        // A non-success response gives null, which leaves the card list empty and skips
        // promotions.
        val productListResponse =
            (productsListService.getProductsList(productsFilterRequest) as? APIResponse.Success<*>)?.data as ProductsResponse?
        val cardModelList = arrayListOf<CardModel>()
        productListResponse?.let { productsResponse ->
            productsResponse.products?.forEach { products ->
                if (!products.parentCatEntryId.isNullOrEmpty()) {
                    // This overwrites the product's own catEntryId in the response object, so the
                    // detail lookup and the card both use the parent id.
                    products.catEntryId = products.parentCatEntryId
                }
                val productDetails = productsResponse.productDetails?.get(products.catEntryId)
                // A product with no details, or with any of the six price fields null, gets no
                // card.
                productDetails?.let { details ->
                    if (details.mapPriceIndicator != null && details.priceIndicator != null && details.prices?.maxListPrice != null
                        && details.prices?.minListPrice != null && details.prices?.maxOfferPrice != null
                        && details.prices?.minOfferPrice != null
                    ) {
                        cardModelList.add(
                            StandardProductModel(
                                productTitle = products.name,
                                listPrice = ProductUtil.getOfferPriceText(
                                    details.mapPriceIndicator, details.prices
                                ),
                                wasPrice = ProductUtil.getListPriceText(
                                    details.priceIndicator,
                                    details.prices,
                                    details.mapPriceIndicator
                                ),
                                thumbnailImage = products.thumbnail?.let {
                                    // A missing colour falls back to an empty string, which is
                                    // still passed to buildScene7Url.
                                    val color =
                                        details.skuAttributes?.get(KEY_COLOR)?.firstOrNull()
                                            ?: ""
                                    it.buildScene7Url(color)
                                },
                                colorSwatchCount = (productListResponse.productDetails?.get(products.catEntryId)?.skuAttributes?.get(
                                    KEY_COLOR
                                ) ?: arrayListOf()).let { colors ->
                                    if (colors.size > 4) (colors.size + 1 - 4).toString().prefixPlus() else ""
                                },
                                colorVariant = details.skuAttributes?.get(KEY_COLOR),
                                thumbnailId = products.thumbnail,
                                badges = ProductUtil.getBadgeResourceId(
                                    products.badge, products.attributes
                                ),
                                badgeName = if (products.attributes?.contains(
                                        "Gold APE Exclusive", true
                                    ) == true
                                ) "GoldExclusive"
                                else if (products.attributes?.contains(
                                        "Nike APE Exclusive", true
                                    ) == true
                                ) "Dicks NikeMembers"
                                else products.badge,
                                isFavorite = favouriteProductsList?.any { it.partNumber == products.parentPartNumber }
                                    ?: false,
                                catEntryId = products.catEntryId,
                                productDetails = productsResponse.productDetails,
                                partNumber = products.parentPartNumber,
                                parentCatEntryId = products.parentCatEntryId,
                                // 4 when quick view is explicitly disabled or the product is an APE exclusive, otherwise 0
                                addToCartVisibility = if (products.isQuickViewEnabled == false
                                    || products.attributes?.contains("Nike APE Exclusive", true) == true
                                    || products.attributes?.contains("Gold APE Exclusive", true) == true
                                ) 4 else 0,
                                manufacturerName = products.manufacturerName
                            )
                        )
                    }
                }
            }

        }
        // Promotions are only requested when at least one card was built.
        val productsList =
            if (cardModelList.isEmpty()) arrayListOf() else getProductsWithPromotion(cardModelList)
        val products = ProductResult(
            cards = productsList, productsResponse = productListResponse
        )
        var sponsoredProducts = mutableListOf<CardModel>()
        // Sponsored cards are fetched only when the flag is on and the request is page 0. The
        // result must have cards, the filters must be null or empty, and the sort must be null or
        // "0".
        if (featureFlagRepository.isSponsoredProductsEnabled()) {
            if (products.cards.isNotEmpty() && productsFilterRequest.pageNumber == 0 && (productsFilterRequest.selectedFilters?.isEmpty()
                    ?: true) && (productsFilterRequest.selectedSort.equals(
                    "0"
                ) || productsFilterRequest.selectedSort == null)
            ) {
                // The slot id depends on isAltSlot. Only ProductCardModel cards among the first
                // ten contribute part numbers. An empty result is replaced by a fresh mutable list
                // so later removals work.
                sponsoredProducts = sponsoredProductsRepository.getSponsoredProducts(
                    if (isAltSlot) "14100" else "14105",
                    products.cards.take(10).mapNotNull { (it as? ProductCardModel)?.partNumber },
                    pageSize = 10
                ).takeIf { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()
            }
        }
        var keywordForCard = productListResponse?.searchFilterObject?.searchTerm
        if (keywordForCard.isNullOrEmpty()) {
            // Without a search term, the keyword comes from the selected category's URL.
            val catDetails = productListResponse?.categoryDetailsMap?.get(productListResponse.searchFilterObject?.selectedCategory)
            // For example, "/shop/shoes" loses the "/shop/" match and becomes "shoes".
            keywordForCard = catDetails?.url?.replace("/[A-Za-z]*/".toRegex(), "")
        }
        var content: List<PinnedCardModel>? = null
        // Pinned cards are fetched only for the first page.
        if (!keywordForCard.isNullOrEmpty() && productsFilterRequest.pageNumber == 0) {
            content = contentRepository.getPinnedCards(keywordForCard)
        }
        val distributedList = mutableListOf<CardModel>()
        // A sponsored card is placed whenever the next 1-based position is a multiple of 5.
        // Tracing it: four products fill positions 1-4, the sponsored card takes 5 and a product
        // takes 6. Three more products fill 7-9, then the next sponsored card takes 10, and so on.
        products.cards.forEach { product ->
            if ((distributedList.size + 1) % 5 == 0 && sponsoredProducts.isNotEmpty()) {
                distributedList.add(sponsoredProducts.removeFirst())
                distributedList.add(product)
            } else {
                distributedList.add(product)
            }
        }
        // Sponsored cards left over after all products are appended at the end.
        distributedList.addAll(sponsoredProducts)
        // Each position is 1-based and goes to index position - 1. Each insert shifts later cards,
        // so earlier pinned cards move the slots of later ones. A position of 0 or below is
        // dropped whenever the list is non-empty. A position beyond the list's end is appended
        // instead.
        content?.forEach {
            if (distributedList.size > it.position - 1) {
                if (it.position > 0) {
                    distributedList.add(it.position - 1, it)
                }
            } else {
                distributedList.add(it)
            }
        }
        val productRecordWithAdAndSponsoredProducts =
            ProductResult(cards = ArrayList(distributedList), productsResponse = productListResponse)
        return productRecordWithAdAndSponsoredProducts
    }

    /**
     * Fetches the raw products response for the given filter request.
     */
    override suspend fun getProductsListData(productsFilterRequest: ProductsFilterRequest): ProductsResponse? {
        val productList =
            (productsListService.getProductsList(productsFilterRequest) as? APIResponse.Success<*>)?.data as ProductsResponse?

        return productList
    }

    /**
     * The Pager asks for 50 items per page with no placeholders. Its factory lambda runs each time
     * a new data source is created, so the request and favourites are re-read through the lambdas
     * for every source.
     */
    override fun getProductsListPagingData(
        getProductListRequest: () -> ProductsFilterRequest,
        getFavouriteProductsList: () -> List<ProductCardModel>?,
        onSearchResultReady: (Any) -> Unit
    ): Flow<PagingData<CardModel>> {
        val pager = Pager(
            PagingConfig(pageSize = 50, enablePlaceholders = false),
        ) {
            ProductListDataSource(
                getProductListRequest(),
                this,
                getFavouriteProductsList(),
                getProductListRequest().searchTerm?.isNotEmpty() == true,
                resourceProvider,
                { onSearchResultReady(it) }
            )
        }
        return pager.flow
    }

    /**
     * Promotions are applied in place, and the same list instance is returned. A failed response
     * or an empty promo map leaves the cards unchanged.
     */
    private suspend fun getProductsWithPromotion(products: ArrayList<CardModel>): ArrayList<CardModel> {
        val promoResponse =
            (productsListService.getPromotions(products) as? APIResponse.Success<*>)?.data as PromotionsResponse?
        promoResponse?.let { promotions ->
            if (promotions.data?.promoDetailsMap?.isNotEmpty() == true) {
                ProductUtil.applyPromotions(promotions, products)
            }
        }
        return products
    }

    companion object {
        /**
         * This is the SKU attribute key used for the thumbnail colour, the swatch count and the
         * colour variants.
         */
        private const val KEY_COLOR = "Color"
    }

}
