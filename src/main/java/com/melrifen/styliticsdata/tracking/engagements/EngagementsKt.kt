/*
 * Builds the tracking-param map that Engagements adds to each event. Caller extras are copied,
 * except the outfit and outfit_bundle objects. ui_component defaults to item-list. page_url comes
 * from a page_url extra when present, otherwise from the engagement info type, and falls back to
 * Unknown. widget_type is chosen first by engagement info type, then from a widget_type extra,
 * then from the stored tracking info or data-android-sdk; one config string overrides it at the
 * end.
 */
@file:JvmName("EngagementsKt")

package com.melrifen.styliticsdata.tracking.engagements

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.util.TrackingDataHandler
import com.melrifen.styliticsdata.util.outfitBundlePageUrlParams
import com.melrifen.styliticsdata.util.outfitPageUrlParams

fun buildTrackingParams(trackingInfo: EngagementsTrackingInfo): LinkedHashMap<String, Any> {
    val data: LinkedHashMap<String, Any> = LinkedHashMap()

    // These two extras hold objects that are read below only for outfit_id, so they are not copied
    // in raw.
    val excludeKeys = arrayOf("outfit", "outfit_bundle")
    trackingInfo.extraInfo?.forEach { (key, value) ->
        if (!excludeKeys.contains(key)) data[key] = value
    }

    if (trackingInfo.extraInfo?.containsKey("ui_component") != true) {
        data["ui_component"] = UIComponent.ITEM_LIST.value
    } else {
        trackingInfo.extraInfo["ui_component"]?.let {
            data["ui_component"] = it
        }
    }

    val engagementInfo = trackingInfo.engagementInfo
    // A page_url extra takes precedence even when it is not a String. In that case the cast yields
    // null and Unknown is written.
    val pageUrl = if (trackingInfo.extraInfo?.containsKey("page_url") != true) {
        when (engagementInfo) {
            is EngagementInfo.OutfitData -> {
                engagementInfo.outfit.outfitPageUrlParams()["page_url"] as? String
            }
            is EngagementInfo.Replacement -> {
                null
            }
            is EngagementInfo.GalleryBundleData -> {
                engagementInfo.outfitBundle.outfitBundlePageUrlParams()["page_url"] as? String
            }
            is EngagementInfo.ShopTheSetItemData -> {
                // For shop-the-set items, the top item's affiliate link serves as the page URL.
                engagementInfo.shopTheSetItemsInfo.topItem.affiliateLink
            }
            is EngagementInfo.OutfitLandingPageBundleData -> {
                engagementInfo.outfitBundle.outfitBundlePageUrlParams()["page_url"] as? String
            }
            is EngagementInfo.OutfitLandingPageBundleItemData -> {
                null
            }
            else -> null
        }
    } else {
        trackingInfo.extraInfo["page_url"] as? String
    }

    data["page_url"] = pageUrl ?: "Unknown"

    // The engagement info type is checked before any widget_type extra, so that extra is ignored
    // for gallery, styled-for-you, shop-the-set and landing-page info.
    if (engagementInfo is EngagementInfo.GalleryBundleData || engagementInfo is EngagementInfo.GalleryBundleItemData) {
        data["widget_type"] = WidgetType.DYNAMIC_GALLERIES.value
    } else if (engagementInfo is EngagementInfo.StyledForYouBundleItemData || engagementInfo is EngagementInfo.StyledForYouBundleData) {
        data["widget_type"] = WidgetType.STYLED_FOR_YOU.value
    } else if (engagementInfo is EngagementInfo.ShopTheSetItemData) {
        data["widget_type"] = WidgetType.SHOP_THE_SET.value
    } else if (engagementInfo is EngagementInfo.OutfitLandingPageBundleData || engagementInfo is EngagementInfo.OutfitLandingPageBundleItemData) {
        data["widget_type"] = WidgetType.OUTFIT_LANDING_PAGE.value

        // A non-null extra that is not an OutfitBundle throws ClassCastException here, because a
        // cast to a nullable type still checks the class.
        val outfitBundle = trackingInfo.extraInfo?.get("outfit_bundle") as OutfitBundle?

        outfitBundle?.id?.let { data["outfit_id"] = it.toInt() }
    } else if (trackingInfo.extraInfo?.containsKey("widget_type") == true) {
        data["widget_type"] = trackingInfo.extraInfo["widget_type"].toString()
    } else {
        // The widget type stored under this engagement's identifier is used, or data-android-sdk
        // when none is stored.
        val widgetType = TrackingDataHandler
            .getTrackingInfo(with(EngagementInfo) { engagementInfo.getIdentifier() })?.widgetType ?: WidgetType.DATA_ANDROID_SDK
        data["widget_type"] = widgetType.value
    }

    // This runs last, so under this config it overrides any widget_type set above and sets
    // outfit_id from the outfit extra.
    if (ConfigManager.getConfigString() == "nike") {
        val outfit = trackingInfo.extraInfo?.get("outfit") as Outfit?

        outfit?.id?.let { data["outfit_id"] = it.toInt() }
        data["widget_type"] = WidgetType.V3_NIKE.value
    }

    return data
}
