/*
 * Sends a tagged log message to a remote logging service when a remotely configured log level
 * permits its type. publishLog checks that gate first. It then builds one request from device
 * details, the stored device id, the uppercased app name and the SDK version, and returns a new
 * LogResponse only for a successful reply.
 */
package com.landelin.repositories.logging.repository

import android.os.Build

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.R
import com.landelin.repositories.logging.model.LogData
import com.landelin.repositories.logging.model.LogResponse
import com.landelin.repositories.logging.model.LoggingRequest
import com.landelin.repositories.logging.service.LoggingService

import kotlinx.coroutines.flow.firstOrNull

class LoggingRepositoryImpl(
    private val deviceInformationManager: DeviceInformationManager,
    private val datastoreManager: DatastoreManager,
    private val loggingService: LoggingService,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
) : LoggingRepository {

    override suspend fun publishLog(type: LoggingType, tag: String, message: String): LogResponse? {
        // validate if log level is allowed
        val isAllowed: Boolean = runCatching { remoteConfigManager.featureFlags?.logLevel?.let { LoggingType.valueOf(it).level >= type.level } ?: false }.getOrDefault(false)
        // A missing flag, or a flag naming no LoggingType entry, leaves isAllowed false and
        // nothing is sent; e.g. a configured level of 3 admits types of level 3 or lower.
        if (!isAllowed) return null

        val device = deviceInformationManager.getDeviceInfo()
        val osVersion = Build.VERSION.SDK_INT.toString()

        // The device id is the stored flow's first value, or an empty string when the flow emits
        // none.
        val response = loggingService.sendLog(
            LoggingRequest(
                device = device,
                deviceId = datastoreManager.getDeviceId().firstOrNull().orEmpty(),
                application = resourceProvider.getString(R.string.app_name).uppercase(),
                os = osVersion,
                logType = type.name,
                data = LogData(
                    tag = tag,
                    message = message,
                )
            )
        )

        // Only a Success with non-null data yields a result, and only its status is copied.
        return (response as? APIResponse.Success<LogResponse>)?.data?.let {
            LogResponse(status = it.status)
        }
    }
}
