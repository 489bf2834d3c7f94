/*
 * Builds a device-metrics payload and sends it through Repository on a background coroutine. The
 * payload combines the account name, DeviceUtility's build info with a few entries added or
 * overwritten, the SDK's configuration values, the SDK type and version, and the tracking session
 * id. The empty callback ignores the outcome.
 */
package com.melrifen.styliticsdata.util

import android.os.Build
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.config.TrackingApisHost
import com.melrifen.styliticsdata.repository.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeviceMetricsManager: DeviceMetricsObserver {
    private val defaultCount = 0

    fun sendDeviceMetrics() {
        // Each call launches a fresh IO coroutine, so the method returns at once and nothing waits
        // on the send.
        CoroutineScope(Dispatchers.IO).launch {
            val count: Int? = defaultCount
            val sdk: SDK? = SDK.DATA
            val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
                "account_name" to ConfigManager.getConfigString()
            )
            var deviceDetails = DeviceUtility.getDeviceInfo().toMutableMap()
            // Overwrites the device entry already set by getDeviceInfo and adds bundle and system
            // entries. bundle_identifier is null when no app context is set.
            deviceDetails["device"] = Build.DEVICE
            deviceDetails["bundle_identifier"] = ConfigManager.getAppContext()?.packageName
            deviceDetails["system"] = "Android ${Build.VERSION.RELEASE}"

            params["device_details"] = deviceDetails

            val sdkParams: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
            sdkParams["client_name"] = ConfigManager.getConfigString()
            sdkParams["timeout"] = ConfigManager.getCacheTimeout()
            sdkParams["enable_debug_logs"] = ConfigManager.config?.enableDebugLogs ?: false
            sdkParams["data_apis_host"] =  ConfigManager.getDataApisUrl()
            // Falls back to the production host when config or its trackingApisHost is null.
            sdkParams["tracking_apis_host"] = ConfigManager.config?.trackingApisHost?.let { TrackingApisHost.getHostUrl(it) }
                ?: TrackingApisHost.getHostUrl(TrackingApisHost.Production)
            sdkParams["locale"] = ConfigManager.config?.locale
            // The profile id is passed through toMd5Hex rather than sent as is. The entry stays
            // null without a config or id.
            sdkParams["customer_profile_id"] = ConfigManager.config?.customerProfileId?.toMd5Hex()

            params["sdk_parameters"] = mapOf("data_sdk_parameters" to sdkParams)

            params["sdk_type"] = sdk!!.getValue()
            params["sdk_version"] = "1.7.1"
            params["session_id"] = TrackingDataHandler.getOrCreateUuid()

            // Nothing is sent on a separate path here; the empty lambda means any result or
            // failure is dropped.
            Repository.deviceMetrics(params) {}
        }
    }
}
