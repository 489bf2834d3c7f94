/*
 * Keeps each request's tracking info in a memory map keyed by request id and turns an API type's
 * configured experience into an A/B group name. Saving the same id again replaces the earlier
 * entry.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.OutfitReqResTrackingInfo
import com.melrifen.styliticsdata.tracking.common.ABGroup

object TrackingDataHandler : IUUIDGenerator, WidgetRefreshObserver {
    private val trackingInfoByRequestId: MutableMap<String, OutfitReqResTrackingInfo> = mutableMapOf()


    /**
     * A null experience becomes empty through orEmpty and, like any value other than "present" or
     * "control", gives the ineligible group.
     */
    internal fun getAbGroupName(dataApiType: DataApiType): String = when(ExperienceConfigManager.getExperience(dataApiType).orEmpty()) {
        "present" -> ABGroup.PRESENT.value
        "control" -> ABGroup.CONTROL.value
        else -> ABGroup.INELIGIBLE.value
    }


    /**
     * Stores the tracking info of a request so the engagements of its response can report it.
     */
    internal fun saveTrackingInfo(requestId: String, trackingInfo: OutfitReqResTrackingInfo) {
        trackingInfoByRequestId[requestId] = trackingInfo
    }

    internal fun getTrackingInfo(requestId: String): OutfitReqResTrackingInfo? {
        // An unknown request id gives null.
        return if (trackingInfoByRequestId.containsKey(requestId)) trackingInfoByRequestId[requestId] else null
    }
}
