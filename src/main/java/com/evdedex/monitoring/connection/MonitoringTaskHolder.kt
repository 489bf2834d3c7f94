package com.evdedex.monitoring.connection

import android.content.Context
import com.evdedex.monitoring.cache.MonitoringParamsCache

/**
 * Holds all the relevant data needed for accomplishing the monitoring mission
 * @property brandId A [String] representing the AC Id used in the app
 * @property context [Context] object used by the app
 */
class MonitoringTaskHolder(val brandId: String,
                           val context: Context,
                           val paramsCache: MonitoringParamsCache)
