/*
 * Turns content service responses into UI state flows and stored promo maps. Each flow method
 * makes one service call on ioDispatcher and emits a single state: mapped content, NoContent,
 * ApiError or NetworkError. Home content comes from the AEM service when its feature flag is on,
 * and from the Homr service otherwise. Shop categories are built from a "header" response and kept
 * in shopCategories. Later calls with a non-default page name read children from that cache
 * instead of calling the service, so a header fetch must happen first for those lookups to find
 * anything. The promo fetches write maps from buildPromoMap into DatastoreManager instead of
 * emitting.
 */
package com.landelin.repositories.content

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.content.model.dto.ChildShopCategories
import com.landelin.repositories.content.model.dto.HomrContentScheduleMeta
import com.landelin.repositories.content.model.dto.HomrDetailsDTO
import com.landelin.repositories.content.model.dto.ShopCategoryLevel2
import com.landelin.repositories.content.model.dto.VisualAssetDTO
import com.landelin.repositories.content.dto.aem.AEMItem
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.ContentDetail
import com.landelin.repositories.content.model.ContentPageState
import com.landelin.repositories.content.model.DiscoverContentState
import com.landelin.repositories.content.model.HomeContentDetails
import com.landelin.repositories.content.model.HomeContentState
import com.landelin.repositories.content.model.HomrImage
import com.landelin.repositories.content.model.HomrImageState
import com.landelin.repositories.content.model.ShopCategory
import com.landelin.repositories.content.model.ShopCategoryState
import com.landelin.repositories.content.model.TaxonomyLevel
import com.landelin.repositories.content.model.VisualAssets
import com.landelin.repositories.content.service.AEMService
import com.landelin.repositories.content.service.HomrService
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.product.productmodel.PinnedCardModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The instance holds the category cache, so the same instance must serve both the header fetch and
 * the later page-name lookups for them to share results.
 */
class ContentRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val homrService: HomrService,
    private val aemService: AEMService,
    private val featureFlagRepository: FeatureFlagRepository,
    private val resourceProvider: ResourceProvider,
    private val datastoreManager: DatastoreManager
) : ContentRepository {

    // Cached level 0 categories from the last header response
    private var shopCategories: List<ShopCategory>? = null

    /**
     * On both paths a featured item is chosen and the rest form the list. With a teaser or
     * fullStory present, it is featured and every list entry stays. Without one, the first list
     * entry is promoted and removed, so teaser null with carousel [A, B, C] emits featured A and
     * list [B, C].
     */
    override fun getHomeContent() = flow {
        val pageName = "homepage"
        if (featureFlagRepository.isAemContentEnabled()) {
            when (val response = aemService.getAemHome()) {
                is APIResponse.Success -> {
                    val homepage = response.data?.teaser
                    val contentCarousel = response.data?.carousel?.items
                    // A carousel holding only null items is not empty here, so it passes this
                    // check. It then emits HasContent with a null featured item and an empty list.
                    if (homepage == null && contentCarousel.orEmpty().isEmpty()) {
                        emit(HomeContentState.NoContent)
                    } else {
                        val carousel = arrayListOf<HomeContentDetails>()
                        // A null carousel item makes return@forEach skip to the next item, so null
                        // items never reach aemItemToHomeContent.
                        contentCarousel?.forEach { homr ->
                            carousel.add(aemItemToHomeContent(homr ?: return@forEach))
                        }
                        if (homepage == null) {
                            // Kotlin evaluates arguments left to right. removeFirstOrNull
                            // therefore runs before carousel is passed, and the list no longer
                            // contains the promoted item.
                            emit(HomeContentState.HasContent(carousel.removeFirstOrNull(), carousel))
                        } else {
                            emit(
                                HomeContentState.HasContent(
                                    aemItemToHomeContent(homepage),
                                    carousel
                                )
                            )
                        }
                    }
                }

                is APIResponse.Failure, is APIResponse.Exception -> {
                    emit(HomeContentState.ApiError)
                }

                is APIResponse.NoNetworkException -> {
                    emit(HomeContentState.NetworkError)
                }
            }
            // Ends the flow so the Homr request below never runs once the AEM path has emitted.
            return@flow
        }
        // The Homr path asks for content type "home" with page "homepage".
        when (val response = homrService.getContent("home", pageName)) {
            is APIResponse.Success -> {
                // Only the first fullStory entry is used; any further entries are ignored.
                val fullStory = response.data?.content?.fullStory?.firstOrNull()
                val heroV2 = response.data?.content?.heroV2.orEmpty()
                // Every heroV2 entry is mapped, including nulls, because homrDetailsToHomeContent
                // accepts null and returns details with null fields.
                val homrDetails = heroV2.map { homrDetailsToHomeContent(it) }

                if (fullStory == null && heroV2.isEmpty()) {
                    emit(HomeContentState.NoContent)
                } else {
                    // firstOrNull is evaluated before apply removes the first element, so the
                    // featured item is hero 0 and the list holds heroes 1 onward. The cast relies
                    // on the list built by map being mutable at runtime.
                    if (fullStory == null) {
                        emit(
                            HomeContentState.HasContent(
                                homrDetails.firstOrNull(),
                                homrDetails.apply {
                                    (this as MutableList<HomeContentDetails>).removeFirstOrNull()
                                }
                            )
                        )
                    } else {
                        val featuredContent = homrDetailsToHomeContent(
                            fullStory
                        )

                        // With a fullStory featured, the list keeps all heroV2 entries, none
                        // removed.
                        emit(HomeContentState.HasContent(featuredContent, homrDetails))
                    }
                }
            }

            is APIResponse.Failure, is APIResponse.Exception ->
                emit(HomeContentState.ApiError)

            is APIResponse.NoNetworkException -> {
                emit(HomeContentState.NetworkError)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Same flow as getDiscoverContent, but for page "nike-exclusive". Only a null appDiscover
     * gives NoContent. An empty appDiscover list emits HasContent with an empty list.
     */
    override fun getNikeContent() = flow {
        when (val response = homrService.getContent("app-discover", "nike-exclusive")) {
            is APIResponse.Success -> {
                val contentDetails = response.data?.content?.appDiscover?.let {
                    homrDetailsToContentDetails(it)
                }

                if (contentDetails == null) {
                    emit(DiscoverContentState.NoContent)
                } else {
                    emit(DiscoverContentState.HasContent(contentDetails))
                }
            }

            is APIResponse.Failure, is APIResponse.Exception ->
                emit(DiscoverContentState.ApiError)

            is APIResponse.NoNetworkException -> {
                emit(DiscoverContentState.NetworkError)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Reads the "default" app-discover page. Each appDiscover entry, null ones included, becomes
     * one ContentDetail through homrDetailsToContentDetails.
     */
    override fun getDiscoverContent() = flow {
        when (val response = homrService.getContent("app-discover", "default")) {
            is APIResponse.Success -> {
                val contentDetails = response.data?.content?.appDiscover?.let {
                    homrDetailsToContentDetails(it)
                }

                if (contentDetails == null) {
                    emit(DiscoverContentState.NoContent)
                } else {
                    emit(DiscoverContentState.HasContent(contentDetails))
                }
            }

            is APIResponse.Failure, is APIResponse.Exception ->
                emit(DiscoverContentState.ApiError)

            is APIResponse.NoNetworkException -> {
                emit(DiscoverContentState.NetworkError)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Uses only the first spot1 entry of the "category" page named by pageName. A missing entry
     * emits NoContent, while API and network failures map to their own states.
     */
    override fun getHeaderImage(pageName: String) = flow {
        when (val response = homrService.getContent(
            "category",
            pageName
        )) {
            is APIResponse.Success -> {
                val headerContent = response.data?.content?.spot1?.firstOrNull()

                if (headerContent == null) {
                    emit(HomrImageState.NoContent)
                } else {
                    // Image source order: the value of the first "mobileImageUpload" asset, then
                    // the first "imageUpload" asset, then scene7ImagePath. A found asset with a
                    // null value still falls through to the next source via the elvis operator.
                    val imagePath = headerContent.visualAssets?.find {
                        it?.type == "mobileImageUpload"
                    }?.value ?: headerContent.visualAssets?.find {
                        it?.type == "imageUpload"
                    }?.value ?: headerContent.scene7ImagePath.let { path ->
                        // Relative scene7 paths get the image host prefix
                        if (path.isNullOrEmpty()) {
                            ""
                        } else if (!path.startsWith("https://")) {
                            resourceProvider.getString(R.string.homr_scene7_image_url) + path
                        } else {
                            path
                        }
                    }

                    // Only the first CTA feeds the link, text and validity flag.
                    val cta = headerContent.cta?.firstOrNull()
                    // hasValidCta needs a non-null linkTitle that is neither "/" nor "na", plus a
                    // non-null link that is not "na". Title "na" makes it false, while empty
                    // strings still pass.
                    emit(
                        HomrImageState.HasContent(
                            HomrImage(
                                headline = headerContent.headline,
                                image = imagePath,
                                caption = headerContent.subhead,
                                subCopy = headerContent.altText,
                                ctaLink = cta?.link,
                                ctaText = cta?.linkTitle,
                                hasValidCta = cta?.linkTitle != null && cta?.linkTitle != "/" &&
                                    cta?.linkTitle != "na" && cta?.link != null && cta?.link != "na",
                                eddDate = headerContent.eddDate
                            )
                        )
                    )
                }
            }

            is APIResponse.Failure, is APIResponse.Exception ->
                emit(HomrImageState.ApiError)

            is APIResponse.NoNetworkException -> {
                emit(HomrImageState.NetworkError)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Cache lookups never call the service. "Clubs" emits the L1 children of the L0 category
     * titled "Clubs". "Clubs|Drivers" emits the L2 children of the L1 "Drivers" under "Clubs". Any
     * failed match emits HasContent with an empty list, not NoContent.
     */
    override fun getShopByCategories(pageName: String) = flow {
        val level = TaxonomyLevel.L0
        val possible = shopCategories

        // A page name of the form "L0|L1" selects children from the cached categories
        if (pageName != "default" && possible != null) {
            // Only the first and last segments are used, so the middle of "A|B|C" is ignored and
            // "C" is looked up as the L1 title.
            val levels = pageName.split("|")
            val category = findCategory(possible, level, levels.firstOrNull())
            val sub = if(levels.size == 1) category?.children else {
                // The lookup is chained on category?.children, so a missing L0 category also
                // yields null here and ends in an empty list.
                findCategory(category?.children, TaxonomyLevel.L1, levels.lastOrNull())?.children
            }
            emit(
                ShopCategoryState.HasContent(
                    sub ?: emptyList()
                )
            )
            return@flow
        }

        // Reached for page "default" or while the cache is still null; a non-default name with no
        // cache is sent to the service as is.
        when (val response = homrService.getContent(
            "header",
            pageName
        )) {
            is APIResponse.Success -> {
                val headerContent = response.data
                // A null body emits NoContent and leaves any earlier cache untouched.
                if (headerContent == null) {
                    emit(ShopCategoryState.NoContent)
                    return@flow
                }

                // L2 nodes are leaves: children is null and hasChildren is false, whatever the DTO
                // holds.
                fun mapLevel2Categories(categories: List<ShopCategoryLevel2>): List<ShopCategory> {
                    val shopCategories = arrayListOf<ShopCategory>()
                    categories.forEach {
                        shopCategories.add(
                            ShopCategory(
                                title = it.name,
                                link = it.link,
                                children = null,
                                hasChildren = false,
                                level = TaxonomyLevel.L2
                            )
                        )
                    }
                    return shopCategories
                }

                // Flattens the level 1 lists of every ChildShopCategories entry into one list in
                // order; a null entry or null list adds nothing.
                fun mapLevel1Categories(categories: List<ChildShopCategories?>): List<ShopCategory> {
                    val shopCategories = arrayListOf<ShopCategory>()
                    categories.forEach { category ->
                        val childCategories =
                            category?.shopCategoriesLevel1.orEmpty().map {
                                // hasChildren is true only for a non-empty level 2 list. Otherwise
                                // children is an empty list rather than null, unlike the L2
                                // leaves.
                                val hasChildren = !it.categoriesLevel2.isNullOrEmpty()
                                val childItem = ShopCategory(
                                    title = it.name,
                                    link = it.link,
                                    children = if (hasChildren) {
                                        it.categoriesLevel2?.toList()?.let { level2 ->
                                            mapLevel2Categories(level2)
                                        }
                                    } else emptyList(),
                                    hasChildren = hasChildren,
                                    level = TaxonomyLevel.L1
                                )
                                childItem
                            }
                        shopCategories.addAll(childCategories)
                    }

                    return shopCategories
                }

                // Replaces the whole cache on each successful non-null response. An empty
                // primaryCategories stores an empty list, not null, so later non-default calls use
                // the cache and get empty results instead of refetching.
                shopCategories =
                    headerContent.content?.primaryCategories.orEmpty()
                        .map {
                            // Only the first CSV data entry of each primary category supplies its
                            // level 1 children.
                            val csvCategories =
                                it?.shopCategoryLevel1CsvData?.firstOrNull()?.categoriesLevel1
                            val hasChildren =
                                !csvCategories.isNullOrEmpty()
                            val imageUpload = it?.mobileAppImage?.firstOrNull()?.imageUpload
                            var mobileImageUrl = ""
                            // A null or empty image upload leaves mobileImageUrl as "". A value
                            // containing "https" anywhere is kept. Otherwise two configured
                            // resource strings are prefixed to it.
                            if (!imageUpload.isNullOrEmpty()) {
                                mobileImageUrl = if (imageUpload.contains("https")) {
                                    imageUpload
                                } else {
                                    resourceProvider.getString(R.string.image_upload) +
                                        resourceProvider.getString(R.string.image_upload_link) +
                                        imageUpload
                                }
                            }
                            // A null primary category entry still produces a node, with empty
                            // title and link and no children.
                            ShopCategory(
                                title = it?.title ?: "",
                                link = it?.link ?: "",
                                children = if (hasChildren) {
                                    mapLevel1Categories(
                                        csvCategories
                                            ?: emptyList()
                                    )
                                } else emptyList(),
                                hasChildren = hasChildren,
                                level = level,
                                mobileAppImage = mobileImageUrl
                            )
                        }
                // shopCategories was assigned just above, so it holds the list built from this
                // response.
                emit(
                    ShopCategoryState.HasContent(
                        shopCategories!!
                    )
                )
            }

            is APIResponse.Failure, is APIResponse.Exception ->
                emit(ShopCategoryState.ApiError)

            is APIResponse.NoNetworkException -> {
                emit(ShopCategoryState.NetworkError)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Reads the first visual asset of the first extendedRcmds entry. Type "url", matched
     * case-insensitively, emits UrlContent with a possibly null value. Any other case, including
     * no content at all, emits HtmlContent with the value or an empty string, so NoContent is
     * never emitted here.
     */
    override fun getCustomWebviewContent(pageName: String) = flow {
        when (val response = homrService.getContent("customPages", pageName)) {
            is APIResponse.Success -> {
                val pageContent = response.data?.content?.extendedRcmds?.firstOrNull()
                    ?.visualAssets?.toVisualAssets()?.firstOrNull()

                if (pageContent?.type.equals("url", true)) {
                    emit(ContentPageState.UrlContent(pageContent?.value))
                } else {
                    emit(
                        ContentPageState.HtmlContent(
                            pageContent?.value.orEmpty()
                        )
                    )
                }
            }

            is APIResponse.Failure, is APIResponse.Exception ->
                emit(ContentPageState.ApiError)

            is APIResponse.NoNetworkException -> {
                emit(ContentPageState.NetworkError)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Fetches the "storemode" promo schedule. A null schedule clears the stored in-store map, a
     * schedule replaces it, and any failure keeps the previous map.
     */
    override suspend fun fetchHomrInStorePromo() {
        when (val response = homrService.getPromoSchedules("promo", "storemode")) {
            is APIResponse.Success -> {
                val schedule = response.data?.contentScheduleMeta
                if (schedule == null) {
                    datastoreManager.clearInStoreMap()
                } else {
                    val map = buildPromoMap(schedule)
                    val newMap = hashMapOf<String, String>()
                    newMap.putAll(map)
                    datastoreManager.saveInStoreMap(newMap)
                }
            }

            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException -> {
                // Errors leave the stored promos unchanged
            }
        }
    }

    /**
     * Same as fetchHomrInStorePromo but for the "default" schedule, stored through clearHashMap
     * and saveHashMap.
     */
    override suspend fun fetchHomrPromoSchedules() {
        when (val response = homrService.getPromoSchedules("promo", "default")) {
            is APIResponse.Success -> {
                val schedule = response.data?.contentScheduleMeta
                if (schedule == null) {
                    datastoreManager.clearHashMap()
                } else {
                    val map = buildPromoMap(schedule)
                    val newMap = hashMapOf<String, String>()
                    newMap.putAll(map)
                    datastoreManager.saveHashMap(newMap)
                }
            }

            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException -> {
                // Errors leave the stored promos unchanged
            }
        }
    }

    /**
     * Returns an empty list without a request when the flag is off or sectionName is null. Spaces
     * become underscores, so "Golf Balls" requests page "Golf_Balls". Null entries are dropped,
     * missing fields default to 0, "" or empty lists, and any non-success response gives an empty
     * list.
     */
    override suspend fun getHomrPinnedContent(sectionName: String?): List<PinnedCardModel> {
        if (!featureFlagRepository.isPinnedContentEnabled()) return emptyList()
        return sectionName?.replace(" ", "_")?.let { pageName ->
            when (val response = homrService.getPinnedContent(pageName)) {
                is APIResponse.Success -> {
                    response.data?.content?.pinnedContent?.filterNotNull()?.map {
                        PinnedCardModel(
                            position = it.pinnedPosition ?: 0,
                            headline = it.headline ?: "",
                            subhead = it.subhead ?: "",
                            image = it.image ?: "",
                            ctas = it.cta?.map { CTADetails(it.link, it.linkTitle) } ?: emptyList(),
                            visualAssets = it.visualAssets?.toVisualAssets() ?: emptyList(),
                        )
                    } ?: emptyList()
                }

                else -> emptyList()
            }
        } ?: emptyList()
    }

    // Relative image paths get the image host prefix
    fun resolveImageUrl(url: String?): String {
        // Null or empty input gives "", never the bare base URL.
        if (url.isNullOrEmpty()) return ""
        // Only the scheme "https" is kept as is. "/content/a.jpg" has no scheme, and it gets the
        // AEM base URL prefixed, as does an "http" URL.
        return when (Uri.parse(url).scheme) {
            "https" -> url
            else -> {
                resourceProvider.getString(R.string.aem_image_base_url) + url
            }
        }
    }

    /**
     * Accepts null and then returns details with null fields, an empty finalImageUrl, cta1 holding
     * null link and text, and cta2 null. cta carries every CTA, while cta1, cta2 and isList count
     * only CTAs with a non-empty title and link.
     */
    fun homrDetailsToHomeContent(homrDetails: HomrDetailsDTO?): HomeContentDetails {

        // With CTAs [valid, missing link, valid], cta1 is the first, cta2 the third, and isList is
        // true.
        val hasValidCta = homrDetails?.cta.orEmpty().filter {
            !it?.linkTitle.isNullOrEmpty() && !it?.link.isNullOrEmpty()
        }
        return HomeContentDetails(
            actionLink = homrDetails?.link,
            headline = homrDetails?.headline,
            altText = homrDetails?.altText,
            description = homrDetails?.description,
            mobileImg = homrDetails?.mobileImg,
            subCopy = homrDetails?.subCopy,
            textColor = homrDetails?.textColor,
            cta = homrDetails?.cta?.map {
                CTADetails(
                    ctaLink = it?.link,
                    ctaText = it?.linkTitle
                )
            },
            optionalDetailsLink = homrDetails?.optionalDetailsLink,
            descriptionLinkText = null,
            visualAssets = homrDetails?.visualAssets.toVisualAssets(),
            finalImageUrl = homrDetails?.visualAssets.toVisualAssets().let { homrAsset ->
                var finalImageUrl = ""
                // When visual assets exist, only a "mobileImageUpload" asset is used. If it is
                // absent, the result stays "" even when mobileImg is set. mobileImg is consulted
                // only when there are no assets, getting the Homr base prefix unless its scheme is
                // https.
                if (!homrAsset.isNullOrEmpty()) {
                    homrAsset.find { it.type == "mobileImageUpload" }.also {
                        finalImageUrl = it?.value.orEmpty()
                    }
                } else if (!homrDetails?.mobileImg.isNullOrEmpty()) {
                    when (Uri.parse(homrDetails?.mobileImg).scheme) {
                        "https" -> finalImageUrl = homrDetails?.mobileImg!!
                        else -> {
                            finalImageUrl =
                                resourceProvider.getString(R.string.homr_image_base_url) + homrDetails?.mobileImg
                        }
                    }
                }

                finalImageUrl
            },
            isList = hasValidCta.orEmpty().size > 1,
            cta1 = CTADetails(hasValidCta.firstOrNull()?.link, hasValidCta.firstOrNull()?.linkTitle),
            cta2 = if ((hasValidCta.orEmpty().size) > 1)
                CTADetails(hasValidCta[1]?.link, hasValidCta[1]?.linkTitle) else null,
        )
    }

    /**
     * Maps AEM items the same way as homrDetailsToHomeContent, but every link is cut to its path
     * by extractPath. Both mobileImg and finalImageUrl are resolved with the AEM base, and
     * textColor and visualAssets are always null.
     */
    fun aemItemToHomeContent(
        homrItem: AEMItem
    ): HomeContentDetails {

        val hasValidCta = homrItem.cta.orEmpty().filter {
            !it.linkTitle.isNullOrEmpty() && !it.link.isNullOrEmpty()
        }

        return HomeContentDetails(
            actionLink = homrItem.linkUrl.extractPath(),
            headline = homrItem.headline,
            altText = homrItem.altText,
            description = homrItem.description,
            mobileImg = resolveImageUrl(homrItem.mobileImage),
            subCopy = homrItem.subCopy,
            textColor = null,
            cta = homrItem.cta?.map {
                CTADetails(
                    ctaLink = it.link.extractPath(),
                    ctaText = it.linkTitle
                )
            },
            optionalDetailsLink = homrItem.descriptionLinkURL.extractPath(),
            descriptionLinkText = homrItem.descriptionLinkText,
            visualAssets = null,
            finalImageUrl = resolveImageUrl(homrItem.mobileImage.orEmpty()),
            isList = hasValidCta.size > 1,
            cta1 = CTADetails(hasValidCta.firstOrNull()?.link?.extractPath(), hasValidCta.firstOrNull()?.linkTitle),
            cta2 = if ((hasValidCta.size) > 1)
                CTADetails(hasValidCta[1].link.extractPath(), hasValidCta[1].linkTitle) else null,
        )
    }

    /**
     * Produces one ContentDetail per entry, null entries included, with missing strings as "".
     * subCopy is taken from subhead, and ctas is null when the entry has no CTA list.
     */
    fun homrDetailsToContentDetails(
        homrDetails: List<HomrDetailsDTO?>
    ): ArrayList<ContentDetail> {
        return ArrayList(homrDetails.map {
            ContentDetail(
                headline = it?.headline.orEmpty(),
                image = it?.image.orEmpty(),
                mobileImg = it?.mobileImg.orEmpty(),
                youtubeId = it?.youtubeId.orEmpty(),
                subCopy = it?.subhead.orEmpty(),
                ctas = it?.cta?.map { CTADetails(ctaLink = it?.link.orEmpty(), ctaText = it?.linkTitle.orEmpty()) },
                visualAssets = it?.visualAssets.toVisualAssets()
            )
        })
    }

    companion object {
        /**
         * Requires "://" before any "#". The lazy match then skips the scheme and host up to the
         * first "/" after "://", and group 1 captures that slash and everything after it, query
         * included.
         */
        @VisibleForTesting
        val pathRegex = "^[^#]*?:\\/\\/.*?(\\/.*)$".toRegex()
        /**
         * A null list gives null rather than an empty list. Null entries are kept as VisualAssets
         * with null type and value, so sizes match the input.
         */
        @VisibleForTesting
        fun List<VisualAssetDTO?>?.toVisualAssets(): ArrayList<VisualAssets>? {
            return this?.let {
                val visualAssets = arrayListOf<VisualAssets>()
                it.forEach {
                    visualAssets.add(VisualAssets(type = it?.type, value = it?.value))
                }
                visualAssets
            }
        }

        /**
         * Null categories give null. Titles are compared exactly and case-sensitively, and the
         * first match at the given level wins.
         */
        @VisibleForTesting
        fun findCategory(categories: List<ShopCategory>?, level: TaxonomyLevel, value: String?): ShopCategory? =
            categories?.filter { it.level == level }?.find { it.title == value }

        // Returns the path part of an absolute URL, or the input if it has none
        @VisibleForTesting @JvmSynthetic
        fun String?.extractPath() = if (this.isNullOrEmpty()) this else pathRegex.find(this).let {
            if (it != null && it.groups.size >= 2) it.groups[1]?.value else this
        }

        /**
         * Builds a map from promoId to a tagged string. promoLoggedIn of exactly 0 gives
         * "PromoId-", while null or any other value gives "authPromoId-". Audience "vip", id "P1"
         * and promoLoggedIn 0 give key "P1" with value "PromoId-vip=P1".
         */
        @VisibleForTesting @JvmSynthetic
        fun buildPromoMap(schedule: HomrContentScheduleMeta?): HashMap<String, String> {

            // Null schedules are skipped, and the rest are processed in order 1 to 4.
            val list = listOfNotNull(schedule?.promoSchedule, schedule?.promoSchedule2, schedule?.promoSchedule3, schedule?.promoSchedule4)

            val promoKeyMap = hashMapOf<String, String>()

            list.forEach { promo ->
                val promoLoggedIn = promo.promoLoggedIn
                // A null id keys the entry under "", while the string template writes it as
                // "null". Two promos with the same key leave only the later schedule's value.
                val promoKey = promo.promoId.orEmpty()

                if (promoLoggedIn == null || promoLoggedIn != 0) {
                    promoKeyMap[promoKey] = "authPromoId-${promo.audience}=${promo.promoId}"
                } else {
                    promoKeyMap[promoKey] = "PromoId-${promo.audience}=${promo.promoId}"
                }
            }

            return promoKeyMap
        }
    }
}
