package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.tracking.engagements.Event

/**
 * Tracking data of an engagement event
 * */
data class EngagementsTrackingInfo(
    val event: Event,
    val engagementInfo: EngagementInfo,
    val extraInfo: Map<String, Any>? = null
)
