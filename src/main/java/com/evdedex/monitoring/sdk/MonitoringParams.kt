package com.evdedex.monitoring.sdk

import org.json.JSONArray

/**
 * What the host reports with an engagement or SDE request: the page it is on, the entry points
 * that lead there, and the engagement attributes (SDEs) that describe the visitor.
 */
class MonitoringParams @JvmOverloads constructor(
    val pageId: String? = null,
    val entryPoints: JSONArray? = null,
    val engagementAttributes: JSONArray? = null
)
