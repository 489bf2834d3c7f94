/*
 * Builds the parameter maps for engagement tracking events. Each map joins, with +,
 * buildBaseParams (action, subject, screen, account, session and locale fields), defaultParams
 * (fixed showcase fields plus item ids), buildTrackingParams (caller extras, page URL and widget
 * type) and, for most events, the engagement info's own tracking map. When maps share a key, the
 * later map wins. For example, for a visit, pdp_item_remote_id from defaultParams replaces the
 * value buildBaseParams took from itemNumber whenever pdpItemRemoteId is non-null.
 */
package com.melrifen.styliticsdata.tracking.engagements

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.OutfitReqResTrackingInfo
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.util.DeviceUtility
import com.melrifen.styliticsdata.util.EngagementsParamKey
import com.melrifen.styliticsdata.util.TrackingDataHandler
import com.melrifen.styliticsdata.util.TrackingParamKey
import com.melrifen.styliticsdata.util.toMd5Hex

object Engagements {
    /**
     * Returns a single map. The engagement info map sits before defaultParams and
     * buildTrackingParams here, so those maps override it on shared keys, which is the reverse of
     * buildEvents. with(EngagementInfo) brings the companion's toTrackingMap extension into scope.
     */
    fun buildLoadEvents(reqResTrackingInfo: OutfitReqResTrackingInfo?, engagementInfo: EngagementInfo, trackingInfo: EngagementsTrackingInfo, contentType: ContentType): List<Map<String, Any?>> {
        val event = trackingInfo.event
        val loadParams = buildBaseParams(event, contentType, reqResTrackingInfo) +
                with(EngagementInfo) { engagementInfo.toTrackingMap(event) } +
                defaultParams(reqResTrackingInfo) +
                buildTrackingParams(trackingInfo)
        return listOf(loadParams)
    }

    fun buildEvents(reqResTrackingInfo: OutfitReqResTrackingInfo?, engagementInfo: EngagementInfo, trackingInfo: EngagementsTrackingInfo, contentType: ContentType): List<Map<String, Any?>> {
        val event = trackingInfo.event
        var baseParams =  buildBaseParams(event, contentType, reqResTrackingInfo) +
                defaultParams(reqResTrackingInfo) +
                buildTrackingParams(trackingInfo)

        // Load and jumplink maps leave out the engagement info fields. For every other event those
        // fields are appended last, so they override any same-named keys.
        baseParams = if(event == Event.LOAD || event == Event.JUMPLINK) baseParams else baseParams + with(EngagementInfo) { engagementInfo.toTrackingMap(event) }

        // A load is reported together with a page visit
        if(event == Event.LOAD) {
            // The visit map reuses the default and tracking params but takes action visit and
            // subject page, so a load yields [load map, visit map].
            val visitParams = buildBaseParams(Event.VISIT, contentType, reqResTrackingInfo) + defaultParams(reqResTrackingInfo) + buildTrackingParams(trackingInfo)
            return listOf(baseParams, visitParams)
        } else return listOf(baseParams)

    }


    /**
     * Fixed values are written first. Each optional id is added only when both reqResTrackingInfo
     * and that field are non-null.
     */
    fun defaultParams(reqResTrackingInfo: OutfitReqResTrackingInfo?): LinkedHashMap<String, Any> {
        val defaultParams =  LinkedHashMap<String, Any>()
        val outfitPromoTexts = listOf("Unknown")
        defaultParams["outfit_promo_texts"] = outfitPromoTexts
        defaultParams["default_view"] = true
        defaultParams["showcase_id"] = 1
        defaultParams["client_id"] = 1
        defaultParams["touch_device"] = true
        reqResTrackingInfo?.pdpItemRemoteId?.let { defaultParams["pdp_item_remote_id"] = it }
        reqResTrackingInfo?.isMnmDisabled?.let { defaultParams["mnm_disabled"] = it }
        reqResTrackingInfo?.itemId?.let { defaultParams["pdp_item_id"] = it.toInt() }

        return defaultParams
    }

    /**
     * Action and subject are written first. For any event other than load, visit and jumplink, the
     * subject comes from contentType: VIEW with ShopTheSetItem gives action view and subject item.
     */
    fun buildBaseParams(event: Event, contentType: ContentType, reqResTrackingInfo: OutfitReqResTrackingInfo?): LinkedHashMap<String, Any> {
        val baseParams = LinkedHashMap<String, Any>()
        when (event) {
            Event.LOAD -> {
                baseParams["action"] = event.value
                baseParams["subject"] = Subject.WIDGET.value
            }
            Event.VISIT -> {
                baseParams["action"] = Event.VISIT.value
                baseParams["subject"] = Subject.PAGE.value
                reqResTrackingInfo?.itemNumber?.let { baseParams["pdp_item_remote_id"] = it }
            }
            // A jumplink is reported as a click action whose subject is jumplink.
            Event.JUMPLINK -> {
                baseParams["action"] = Event.CLICK.value
                baseParams["subject"] = Subject.JUMPLINK.value
            }
            else -> {
                baseParams["action"] = event.value
                val subject = when(contentType) {
                    ContentType.Outfit, ContentType.StyledForYou, ContentType.OutfitLandingPage -> Subject.OUTFIT
                    ContentType.OutfitItem, ContentType.StyledForYouIItem,ContentType.ShopTheSetItem, ContentType.OutfitLandingPageItem -> Subject.ITEM
                    ContentType.ShopTheSet -> Subject.SET
                    ContentType.None -> Subject.WIDGET
                }
                baseParams["subject"] = subject.value
            }
        }

        var screenDimensions: Pair<Any,Any>? = null
        // Any exception while reading the window size is swallowed. Both screen fields are then
        // left out and the map is still built.
        try {
            screenDimensions = Pair(DeviceUtility.getWindowWidth(), DeviceUtility.getWindowHeight())
        } catch (e: Exception) { }

        screenDimensions?.let {
            baseParams["screen_width"] = it.first
            baseParams["screen_height"] = it.second
        }

        reqResTrackingInfo?.abGroup?.let { baseParams["ab_group"] = it }

        reqResTrackingInfo?.widgetSubtype?.let { baseParams[EngagementsParamKey.WIDGET_SUB_TYPE.getValue()] = it.value }
        // The same integer account id is written under two keys.
        reqResTrackingInfo?.accountId?.let {
            val id = it.toInt()
            baseParams[EngagementsParamKey.AMP_ACCOUNT_ID.getValue()] = id
            baseParams["account_id"] = id
        }
        reqResTrackingInfo?.instanceId?.let { baseParams["instance_id"] = it }
        baseParams[TrackingParamKey.AMP_ACCOUNT_USERNAME.value] = ConfigManager.getConfigString()
        // The widget version is a fixed string and is not read from config.
        baseParams[EngagementsParamKey.WIDGET_VERSION.getValue()] = "1.7.1"

        // A single uuid from TrackingDataHandler fills both the session and fingerprint ids.
        val sessionId = TrackingDataHandler.getOrCreateUuid()
        baseParams[TrackingParamKey.SESSION_ID.value] = sessionId
        baseParams[TrackingParamKey.FINGERPRINT_ID.value] = sessionId

        baseParams["experience_config"] = ExperienceConfigManager.experiences
        // The locale falls back to en-US when reqResTrackingInfo or its locale is null.
        baseParams["locale"] = reqResTrackingInfo?.locale ?: "en-US"

        // The profile id is sent only as its toMd5Hex result. The field is omitted when the config
        // or the profile id is null.
        val customerProfileId = ConfigManager.config?.customerProfileId
        val clientUserId = customerProfileId?.toMd5Hex()
        clientUserId?.let {
            baseParams[TrackingParamKey.CLIENT_USER_ID.value] = it
        }

        return baseParams
    }
}
