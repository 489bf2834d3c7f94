/*
 * Post-processes successful responses from several recommendation APIs before they reach the
 * caller. Each process method follows the same order: prune entries that have no items, stamp the
 * request id on the models, and look up the tracking info for the request. It then sets that
 * tracking info's A/B group and account id and sends one engagement: LOAD for the first usable
 * entry, or VISIT when nothing usable remains. Finally it returns either the processed data or an
 * empty model, depending on whether the API is in experiment. Non-success responses are returned
 * unchanged, and tracking happens whether or not the experiment gate later hides the data.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.model.engagements.ShopTheSetItemsInfo
import com.melrifen.styliticsdata.model.galleries.BundleContext
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.model.styledforyou.StyledForYouContextItem
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.tracking.engagements.Event

object ResponseHandler {

    /**
     * Mutates the given list and its bundles in place, so callers must pass the live lists held by
     * the response model. Empty bundles are pruned before context items, so that a context item
     * whose bundles were all empty is itself removed. For example, an item with bundles [empty,
     * empty] ends with an empty bundles list and is then dropped by the second removeAll.
     */
    fun update(
        requestId: String,
        styledForYouContextList: MutableList<StyledForYouContextItem>,
        apiContextType: ContextType
    ) {
        styledForYouContextList.forEach { contextItem ->
            contextItem.bundles?.removeAll { outfitBundle -> outfitBundle.items.isNullOrEmpty() }
        }
        styledForYouContextList.removeAll { contextItem -> contextItem.bundles.isNullOrEmpty() }

        // Only the survivors get stamped. Bundles and their items receive both the request id and
        // the context type, while context items receive only the request id.
        styledForYouContextList.forEach { contextItem ->
            contextItem.requestId = requestId
            contextItem.bundles?.forEach { outfitBundle ->
                outfitBundle.requestId = requestId
                outfitBundle.contextType = apiContextType
                outfitBundle.items?.forEach { bundleItem ->
                    bundleItem.requestId = requestId
                    bundleItem.contextType = apiContextType
                }
            }
        }
    }

    suspend fun processStyledForYou(
        networkResponse: NetworkResponse<*>,
        requestId: String
    ): NetworkResponse<*> {
        when (networkResponse) {
            is NetworkResponse.Success<*> -> {
                // The cast is unchecked, so the caller must pass a success whose data is a
                // StyledForYou.
                val response = networkResponse as NetworkResponse.Success<StyledForYou>
                val styledForYou = response.data
                // The two browsed lists are tagged BROWSED and the two purchased lists PURCHASED,
                // regardless of whether they are requested or additional.
                styledForYou.browsed?.requested?.let { list ->
                    update(requestId, list, ContextType.BROWSED)
                }
                styledForYou.browsed?.additional?.let { list ->
                    update(requestId, list, ContextType.BROWSED)
                }
                styledForYou.purchased?.requested?.let { list ->
                    update(requestId, list, ContextType.PURCHASED)
                }
                styledForYou.purchased?.additional?.let { list ->
                    update(requestId, list, ContextType.PURCHASED)
                }

                // The tracking info may be absent for this request id. In that case the safe calls
                // skip setting the A/B group and account id.
                val trackingInfo = TrackingDataHandler.getTrackingInfo(requestId)
                trackingInfo?.abGroup = TrackingDataHandler.getAbGroupName(DataApiType.STYLED_FOR_YOU)

                // Only the first context item of each list contributes bundles, in this fixed
                // order. For example, if browsed.requested is null and browsed.additional's first
                // item has bundles [A, B], then A is the tracked bundle.
                val requested = listOf(
                    styledForYou.browsed?.requested?.firstOrNull()?.bundles,
                    styledForYou.browsed?.additional?.firstOrNull()?.bundles,
                    styledForYou.purchased?.requested?.firstOrNull()?.bundles,
                    styledForYou.purchased?.additional?.firstOrNull()?.bundles
                )

                val bundles = mutableListOf<OutfitBundle>()
                requested.forEach { outfitBundles ->
                    outfitBundles?.let {
                        bundles.addAll(it)
                    }
                }

                val bundle = bundles.firstOrNull()
                // LOAD is sent even without tracking info. VISIT is sent only when tracking info
                // exists, and it carries no page URL parameters.
                if (bundle != null) {
                    trackingInfo?.accountId = bundle.accountId

                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.LOAD,
                            EngagementInfo.StyledForYouBundleData(bundle),
                            bundle.outfitBundlePageUrlParams()
                        )
                    )
                } else if (trackingInfo != null) {
                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.VISIT,
                            EngagementInfo.EventDetails(requestId),
                            null
                        )
                    )
                }

                // The request is tracked even when not in experiment. The caller then receives an
                // empty StyledForYou with the original headers.
                val styledForYouResponse = if (ExperienceConfigManager.isInExperiment(DataApiType.STYLED_FOR_YOU))
                    styledForYou
                else
                    StyledForYou(null, null)

                return NetworkResponse.Success(styledForYouResponse, response.headers)
            }
            else -> return networkResponse
        }
    }

    suspend fun processOutfitResponse(
        networkResponse: NetworkResponse<Outfits>,
        requestId: String,
        mixAndMatchIntentEnabled: Boolean
    ): NetworkResponse<Outfits> {
        when (networkResponse) {
            is NetworkResponse.Success<*> -> {
                val response = networkResponse as NetworkResponse.Success<Outfits>
                val responseOutfits = response.data
                // Falls back to the account id of the first outfit in the raw list, before image
                // and item filtering is applied.
                val accountId =
                    responseOutfits.accountId ?: responseOutfits.list.firstOrNull()?.accountId

                val outfitList = ArrayList<Outfit>()
                // Every outfit and item is stamped with the request id, including outfits that the
                // filter below leaves out.
                responseOutfits.list.forEach { outfit ->
                    outfit.requestId = requestId
                    outfit.items?.forEach { outfitItem ->
                        outfitItem.requestId = requestId
                    }
                    // An outfit is kept when it has at least one of the two image URLs and at
                    // least one item.
                    if ((outfit.transparentImageUrl != null || outfit.imageUrl != null) && !outfit.items.isNullOrEmpty()) {
                        outfitList.add(outfit)
                    }
                }

                // The key is built from the current config string. Checking containsKey first
                // keeps getValue from throwing on a missing key, and the stored value is expected
                // to be a Boolean.
                val abConfigKey = "exp.${ConfigManager.getConfigString()}.mix-and-match"
                val isMixAndMatchIntentEnabled =
                    ExperienceConfigManager.experiences.containsKey(
                        abConfigKey
                    ) &&
                        ExperienceConfigManager.experiences.getValue(abConfigKey) as Boolean

                val trackingInfo = TrackingDataHandler.getTrackingInfo(requestId)
                trackingInfo?.abGroup = TrackingDataHandler.getAbGroupName(DataApiType.OUTFITS)

                if (outfitList.isNotEmpty()) {
                    val outfit = outfitList.first()

                    if (trackingInfo != null) {
                        trackingInfo.accountId = accountId
                        // If the tracking info carries an item number, it is matched against the
                        // remoteId of the first kept outfit's items, and the matching itemId is
                        // stored. When there is no match, itemId is left as it was.
                        val itemNumber = trackingInfo.itemNumber
                        if (itemNumber != null) {
                            val item = outfit.items?.firstOrNull { it.remoteId == itemNumber }
                            if (item != null) {
                                trackingInfo.itemId = item.itemId
                            }
                        }
                    }

                    // Only the first kept outfit is tracked, along with its page URL parameters.
                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.LOAD,
                            EngagementInfo.OutfitData(outfit),
                            outfit.outfitPageUrlParams()
                        )
                    )
                } else if (trackingInfo != null) {
                    trackingInfo.accountId = accountId

                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.VISIT,
                            EngagementInfo.EventDetails(requestId),
                            null
                        )
                    )
                }

                // Mix-and-match is on only when both the remote flag and the caller's flag are
                // true. For example, remote true with caller false gives false. Outside the
                // experiment, the outfit list is emptied but the account id and localization
                // version are still returned.
                return NetworkResponse.Success(
                    Outfits(
                        if (ExperienceConfigManager.isInExperiment(DataApiType.OUTFITS)) outfitList else emptyList(),
                        isMixAndMatchIntentEnabled && mixAndMatchIntentEnabled,
                        responseOutfits.localizationVersion,
                        accountId
                    ),
                    response.headers
                )
            }
            else -> return networkResponse
        }
    }

    suspend fun processShopTheSet(
        networkResponse: NetworkResponse<*>,
        requestId: String
    ): NetworkResponse<*> {
        when (networkResponse) {
            is NetworkResponse.Success<*> -> {
                // The cast is unchecked, so the caller must pass a success carrying a ShopTheSet.
                val response = networkResponse as NetworkResponse.Success<ShopTheSet>
                val shopTheSet = response.data
                val accountId = shopTheSet.accountId

                val trackingInfo = TrackingDataHandler.getTrackingInfo(requestId)
                trackingInfo?.abGroup = TrackingDataHandler.getAbGroupName(DataApiType.SHOP_THE_SET)

                // A usable set has exactly two non-empty item lists of equal size
                val itemSets = shopTheSet.itemSets
                // For example, [[a, b], [c, d]] passes this check, while [[a], [c, d]] or a single
                // list does not. A failing set is replaced by one with null item sets but the same
                // account id. Request ids are stamped only on the items of a passing set.
                val shopTheSetList =
                    if (itemSets != null && itemSets.size == 2 && itemSets.all { list -> !list.isNullOrEmpty() } &&
                        itemSets[0]?.size == itemSets[1]?.size
                    ) {
                        itemSets.forEach { list -> list?.forEach { item -> item.requestId = requestId } }
                        shopTheSet
                    } else
                        ShopTheSet(accountId, null)

                // A non-null itemSets here means the check passed, so first() cannot throw on an
                // empty list. The run branch executes only when itemSets is null, because the let
                // body never yields null.
                shopTheSetList.itemSets?.let {
                    // The first item of each of the two lists forms the tracked pair, reported at
                    // the TOP position as a SET event.
                    val itemOne = it.firstOrNull()?.first()
                    val itemTwo = it.lastOrNull()?.first()

                    trackingInfo?.accountId = accountId

                    if (itemOne != null && itemTwo != null) {
                        val engagementTrackingInfo = EngagementsTrackingInfo(
                            Event.LOAD,
                            EngagementInfo.ShopTheSetItemData(
                                ShopTheSetItemsInfo(
                                    itemOne,
                                    itemTwo,
                                    ShopTheSetActionItemPosition.TOP
                                ),
                                ShopTheSetEventType.SET
                            ),
                            mutableMapOf<String, String>().apply {
                                // The page_url entry is added only when the first item has an
                                // affiliate link. Otherwise the URL parameter map is empty.
                                itemOne.affiliateLink?.let { this["page_url"] = it }
                            }
                        )

                        MelrifenData.trackEngagements(engagementTrackingInfo)
                    }
                } ?: run {
                    if (trackingInfo != null) {
                        trackingInfo.accountId = shopTheSetList.accountId

                        MelrifenData.trackEngagements(
                            EngagementsTrackingInfo(
                                Event.VISIT,
                                EngagementInfo.EventDetails(requestId),
                                null
                            )
                        )
                    }
                }

                // Outside the experiment the item sets are dropped but the account id is still
                // returned.
                return NetworkResponse.Success(
                    if (ExperienceConfigManager.isInExperiment(DataApiType.SHOP_THE_SET)) shopTheSetList else ShopTheSet(
                        accountId,
                        null
                    ), response.headers
                )
            }
            else -> return networkResponse
        }
    }

    suspend fun processDynamicGalleryResponse(
        networkResponse: NetworkResponse<*>,
        requestId: String
    ): NetworkResponse<*> {
        when (networkResponse) {
            is NetworkResponse.Success<*> -> {
                val response = networkResponse as NetworkResponse.Success<GalleryBundles>
                val galleryBundles = response.data

                val list = galleryBundles.list
                // The account id is taken from the first raw bundle, before bundles without items
                // are filtered out.
                val accountId = list?.firstOrNull()?.accountId

                val dynamicGalleryBundlesList = list?.map { outfitBundle ->
                    outfitBundle.requestId = requestId
                    var bundleContext: BundleContext? = null

                    // Context comes from the primary item first, then from the first bundle item that was purchased or browsed
                    outfitBundle.personalization?.let {
                        // A primary item match is looked up among purchased items before browsed
                        // items, so purchased wins when the primary id appears in both. Its URL
                        // comes from findItemPageUrl over the bundle items.
                        val purchased = it.purchasedItems?.find { item ->
                            item.id == outfitBundle.primaryMelrifenItemId
                        }

                        if (purchased != null) {
                            bundleContext = BundleContext(
                                findItemPageUrl(purchased.id, outfitBundle.items),
                                purchased.name, purchased.pairingMessage, ContextType.PURCHASED
                            )
                        } else {
                            val browsed = it.browsedItems?.find { item ->
                                item.id == outfitBundle.primaryMelrifenItemId
                            }

                            if (browsed != null)
                                bundleContext = BundleContext(
                                    findItemPageUrl(browsed.id, outfitBundle.items),
                                    browsed.name, browsed.pairingMessage, ContextType.BROWSED
                                )
                            else {
                                // The fallback walks bundle items in order and checks purchased
                                // before browsed for each one, stopping at the first hit. For
                                // example, with items [x, y], where x is browsed and y is
                                // purchased, the context is BROWSED from x. This path uses the
                                // item's baseImageUrl instead of findItemPageUrl.
                                for (item in outfitBundle.items.orEmpty()) {
                                    val purchasedItem =
                                        it.purchasedItems?.find { purchasedItem -> purchasedItem.id == item.itemId }
                                    if (purchasedItem != null) {
                                        bundleContext = BundleContext(
                                            item.baseImageUrl,
                                            purchasedItem.name,
                                            purchasedItem.pairingMessage,
                                            ContextType.PURCHASED
                                        )
                                        // The break exits the for loop over bundle items, so later
                                        // items cannot overwrite the context.
                                        break
                                    }

                                    val browsedItem =
                                        it.browsedItems?.find { browsedItem -> browsedItem.id == item.itemId }
                                    if (browsedItem != null) {
                                        bundleContext = BundleContext(
                                            item.baseImageUrl,
                                            browsedItem.name,
                                            browsedItem.pairingMessage,
                                            ContextType.BROWSED
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // When no personalization match is found, the context type is null. Every item
                    // is then set to null, overwriting any value it held before.
                    val contextType = bundleContext?.contextType
                    outfitBundle.bundleContext = bundleContext
                    outfitBundle.items?.forEach { bundleItem ->
                        bundleItem.requestId = requestId
                        bundleItem.contextType = contextType
                    }

                    // Bundles without items map to null and are removed. If the safe cast does not
                    // produce an ArrayList, the result is null, which is handled as empty below.
                    if (!outfitBundle.items.isNullOrEmpty()) outfitBundle else null
                }?.filterNotNull() as? ArrayList<OutfitBundle>

                val trackingInfo = TrackingDataHandler.getTrackingInfo(requestId)
                trackingInfo?.abGroup = TrackingDataHandler.getAbGroupName(DataApiType.DYNAMIC_GALLERIES)

                // The first kept bundle is tracked, but the account id still comes from the raw
                // list.
                if (!dynamicGalleryBundlesList.isNullOrEmpty()) {
                    val bundle = dynamicGalleryBundlesList.first()

                    trackingInfo?.accountId = accountId

                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.LOAD,
                            EngagementInfo.GalleryBundleData(bundle),
                            bundle.outfitBundlePageUrlParams()
                        )
                    )
                } else if (trackingInfo != null) {
                    trackingInfo.accountId = accountId

                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.VISIT,
                            EngagementInfo.EventDetails(requestId),
                            null
                        )
                    )
                }

                // Outside the experiment, an empty bundle list is returned in place of the
                // filtered one.
                return NetworkResponse.Success(
                    GalleryBundles(
                        if (ExperienceConfigManager.isInExperiment(DataApiType.DYNAMIC_GALLERIES)) dynamicGalleryBundlesList else emptyList()
                    ), response.headers
                )
            }
            else -> return networkResponse
        }
    }

    suspend fun processOutfitLandingPage(
        networkResponse: NetworkResponse<*>,
        requestId: String
    ): NetworkResponse<*> {
        when (networkResponse) {
            is NetworkResponse.Success<*> -> {
                val response = networkResponse as NetworkResponse.Success<OutfitLandingPage>
                val outfitLandingPage = response.data

                // The main bundle is kept only together with a non-empty item list. Otherwise both
                // are cleared, so the page never carries one without the other.
                if (outfitLandingPage.outfitBundle != null && !outfitLandingPage.outfitBundleItems.isNullOrEmpty()) {
                    outfitLandingPage.outfitBundle?.requestId = requestId
                    outfitLandingPage.outfitBundleItems?.forEach { item ->
                        item.requestId = requestId
                    }
                } else {
                    outfitLandingPage.clearOutfitBundle()
                    outfitLandingPage.clearOutfitBundleItems()
                }

                // Similar outfits are stamped and filtered the same way as gallery bundles,
                // dropping any with no items.
                val similarOutfitsList = outfitLandingPage.similarOutfits?.map { outfitBundle ->
                    outfitBundle.requestId = requestId
                    outfitBundle.items?.forEach { item ->
                        item.requestId = requestId
                    }
                    if (!outfitBundle.items.isNullOrEmpty()) outfitBundle else null
                }?.filterNotNull() as? ArrayList<OutfitBundle>
                outfitLandingPage.similarOutfits = similarOutfitsList

                // The account id is taken from the main bundle, then the first bundle item, then
                // the first similar outfit. It is read after the clearing above, so cleared values
                // are skipped.
                val accountId = outfitLandingPage.outfitBundle?.accountId
                    ?: (outfitLandingPage.outfitBundleItems?.firstOrNull()?.accountId ?: outfitLandingPage.similarOutfits?.firstOrNull()?.accountId)

                val trackingInfo = TrackingDataHandler.getTrackingInfo(requestId)
                trackingInfo?.abGroup = TrackingDataHandler.getAbGroupName(DataApiType.OUTFIT_LANDING_PAGE)

                // In this method VISIT is sent even when no tracking info exists for the request
                // id.
                if ((outfitLandingPage.outfitBundle == null || outfitLandingPage.outfitBundleItems.isNullOrEmpty()) &&
                    outfitLandingPage.similarOutfits.isNullOrEmpty()
                ) {
                    MelrifenData.trackEngagements(
                        EngagementsTrackingInfo(
                            Event.VISIT,
                            EngagementInfo.EventDetails(requestId),
                            null
                        )
                    )
                } else {
                    trackingInfo?.accountId = accountId

                    (outfitLandingPage.outfitBundle
                        ?: outfitLandingPage.similarOutfits?.first())?.let {
                        MelrifenData.trackEngagements(
                            EngagementsTrackingInfo(
                                Event.LOAD,
                                EngagementInfo.OutfitLandingPageBundleData(it),
                                it.outfitBundlePageUrlParams()
                            )
                        )
                    }
                }

                // Outside the experiment, a landing page with all three parts null is returned
                // instead.
                return NetworkResponse.Success(
                    if (ExperienceConfigManager.isInExperiment(DataApiType.OUTFIT_LANDING_PAGE)) outfitLandingPage else OutfitLandingPage(
                        null, null, null
                    ), response.headers
                )
            }
            else -> return networkResponse
        }
    }
}
