package com.melrifen.styliticsdata.repository.datasource.remote

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.model.OutfitReqResTrackingInfo
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementInfo.Companion.getIdentifier
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.network.RetrofitBuilder
import com.melrifen.styliticsdata.tracking.engagements.ContentType
import com.melrifen.styliticsdata.tracking.engagements.Engagements
import com.melrifen.styliticsdata.tracking.engagements.WidgetType
import com.melrifen.styliticsdata.util.DoNotTrackManager
import com.melrifen.styliticsdata.util.EngagementsParamKey
import com.melrifen.styliticsdata.util.FilterParamKey
import com.melrifen.styliticsdata.util.OutfitsParamKey
import com.melrifen.styliticsdata.util.RequestHandler
import com.melrifen.styliticsdata.util.RequestIdGenerator
import com.melrifen.styliticsdata.util.ResponseHandler
import com.melrifen.styliticsdata.util.SharedPrefUtil
import com.melrifen.styliticsdata.util.TrackingDataHandler
import java.util.UUID

/**
 * Calls the data, tracking and metrics APIs and hands every outcome to the callback as a
 * [NetworkResponse]; failures never throw out of these methods.
 */
class RemoteDataSource : IRemoteDataSource {

    /**
     * Posts a crash report to the data API. The client name is sent as the api key.
     */
    suspend fun postCrashes(crashesRequest: LinkedHashMap<String, Any>, callback: (NetworkResponse<Unit>) -> Unit) {
        callback(
            RetrofitBuilder.dataApisRequest.value.postCrashLog(ConfigManager.getConfigString(), crashesRequest)
        )
    }

    /**
     * Posts the device metrics to the metrics host. Null values are left to Gson, which omits them.
     */
    suspend fun postDeviceMetrics(deviceMetricsRequest: Map<String, Any?>, callback: (NetworkResponse<Unit>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        callback(
            RetrofitBuilder.deviceMetricsApiHost.value.postDeviceMetrics(
                ConfigManager.getConfigString(),
                deviceMetricsRequest as Map<String, Any>
            )
        )
    }

    /**
     * Builds the engagement events of [engagements] and posts them to the tracking API. Nothing is
     * sent while do-not-track is on.
     */
    suspend fun postEngagements(engagements: EngagementsTrackingInfo, callback: (NetworkResponse<Unit>) -> Unit) {
        if (DoNotTrackManager.isDoNotTrackEnabled) return

        val engagementInfo = engagements.engagementInfo
        // Item-level payloads have no request id, so they are sent without stored tracking info.
        val reqResTrackingInfo = try {
            TrackingDataHandler.getTrackingInfo(engagementInfo.getIdentifier())
        } catch (e: NullPointerException) {
            null
        }
        val events = Engagements.buildEvents(
            reqResTrackingInfo, engagementInfo, engagements, contentTypeOf(engagementInfo)
        )
        // The tracking API takes no null values.
        val body: List<Map<String, Any>> = events.map { event ->
            LinkedHashMap<String, Any>().apply {
                event.forEach { (key, value) -> if (value != null) this[key] = value }
            }
        }
        callback(RetrofitBuilder.trackingApisRequest.value.postEngagements(body))
    }

    /**
     * Fetches the outfits for [params]. A request id is created and its tracking info stored, the
     * recently browsed and purchased items are added to the query, and the response is passed
     * through [ResponseHandler.processOutfitResponse].
     */
    suspend fun fetchOutfits(
        params: Map<String, Any>,
        mixAndMatchIntentEnabled: Boolean,
        callback: (NetworkResponse<Outfits>) -> Unit
    ) {
        val requestId = UUID.randomUUID().toString()
        RequestIdGenerator.requestIds.add(requestId)

        val itemNumber = params[EngagementsParamKey.ITEM_NUMBER.getValue()]?.toString()
        val trackingInfo = OutfitReqResTrackingInfo().apply {
            widgetType = WidgetType.DATA_ANDROID_SDK
            this.itemNumber = itemNumber
            pdpItemRemoteId = itemNumber
            locale = (params[OutfitsParamKey.LOCALE.value] ?: ConfigManager.config?.locale)?.toString()
            priceRounding = params[OutfitsParamKey.PRICE_ROUNDING.value]?.toString()
            priceHideDoubleZeroCents = params[OutfitsParamKey.PRICE_HIDE_DOUBLE_ZERO_CENTS.value]?.toString()
            isMnmDisabled = !mixAndMatchIntentEnabled
        }
        TrackingDataHandler.saveTrackingInfo(requestId, trackingInfo)

        val filterInfo = RequestHandler.appendsDBDataToFilterInfo(params)
        filterInfo[FilterParamKey.SESSION_ID.value] = TrackingDataHandler.getOrCreateUuid()

        // Kept so that a crash report can tell which request was running.
        if (!DoNotTrackManager.isDoNotTrackEnabled) {
            SharedPrefUtil.prefs?.edit()?.run {
                putString("request_info", SharedPrefUtil.gson.toJson(filterInfo))
                apply()
            }
        }

        val response = RetrofitBuilder.dataApisRequest.value.fetchOutfits(filterInfo)
        callback(ResponseHandler.processOutfitResponse(response, requestId, mixAndMatchIntentEnabled))
    }

    private fun contentTypeOf(engagementInfo: EngagementInfo): ContentType = when (engagementInfo) {
        is EngagementInfo.OutfitData, is EngagementInfo.Replacement -> ContentType.Outfit
        is EngagementInfo.OutfitItemData -> ContentType.OutfitItem
        is EngagementInfo.GalleryBundleData -> ContentType.Outfit
        is EngagementInfo.GalleryBundleItemData -> ContentType.OutfitItem
        is EngagementInfo.StyledForYouBundleData -> ContentType.StyledForYou
        is EngagementInfo.StyledForYouBundleItemData -> ContentType.StyledForYouIItem
        is EngagementInfo.ShopTheSetItemData -> ContentType.ShopTheSetItem
        is EngagementInfo.OutfitLandingPageBundleData -> ContentType.OutfitLandingPage
        is EngagementInfo.OutfitLandingPageBundleItemData -> ContentType.OutfitLandingPageItem
        is EngagementInfo.EventDetails -> ContentType.None
    }
}
