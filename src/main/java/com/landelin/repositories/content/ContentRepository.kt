package com.landelin.repositories.content

import com.landelin.repositories.content.model.ContentPageState
import com.landelin.repositories.content.model.DiscoverContentState
import com.landelin.repositories.content.model.HomeContentState
import com.landelin.repositories.content.model.HomrImageState
import com.landelin.repositories.content.model.ShopCategoryState
import com.landelin.repositories.product.productmodel.PinnedCardModel
import kotlinx.coroutines.flow.Flow

/**
 * Marketing content: home teasers, Discover and partner-brand galleries, category header images,
 * the shop-by-category taxonomy, custom web pages, promotion schedules and pinned product-list
 * cards.
 */
interface ContentRepository {

    fun getHomeContent(): Flow<HomeContentState>

    fun getNikeContent(): Flow<DiscoverContentState>

    fun getDiscoverContent(): Flow<DiscoverContentState>

    fun getHeaderImage(pageName: String): Flow<HomrImageState>

    fun getShopByCategories(pageName: String): Flow<ShopCategoryState>

    fun getCustomWebviewContent(pageName: String): Flow<ContentPageState>

    suspend fun fetchHomrInStorePromo()

    suspend fun fetchHomrPromoSchedules()

    suspend fun getHomrPinnedContent(sectionName: String?): List<PinnedCardModel>

    fun getDiscoverContentFlow(): Flow<DiscoverContentState> = getDiscoverContent()

    fun getHomrImage(pageName: String): Flow<HomrImageState> = getHeaderImage(pageName)

    suspend fun getPinnedCards(sectionName: String?): List<PinnedCardModel> = getHomrPinnedContent(sectionName)

    /**
     * Refreshes both stored promotion maps: the regular one and the in-store one.
     */
    suspend fun fetchPromoSchedules() {
        fetchHomrPromoSchedules()
        fetchHomrInStorePromo()
    }

    /**
     * Refreshes the stored promotion schedules that cart and checkout content depends on.
     */
    suspend fun getAppContent() = fetchPromoSchedules()
}
