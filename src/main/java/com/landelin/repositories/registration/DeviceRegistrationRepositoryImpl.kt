/*
 * Gathers the current push token, sign-in state, SDK version, time zone and app version into one
 * DeviceRegistrationInfo. It compares that value with the stored one before building the request
 * for the service. Reads happen in a fixed order: token, then sign-in state, then device data,
 * then the datastore, and the network call comes last. Each exit returns a
 * DeviceRegistrationResult, so callers never see the raw APIResponse.
 */
package com.landelin.repositories.registration

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.models.DeviceRegistrationInfo
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.notifications.PushNotificationManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.registration.models.DeviceRegistrationResult
import com.landelin.repositories.registration.models.MoveDeviceRegReqAppDTO
import com.landelin.repositories.registration.models.MoveDeviceRegReqDTO
import kotlinx.coroutines.flow.first

/**
 * The last registration sent is kept in the datastore (DeviceRegistrationInfo); a new one is sent
 * only when any of its values changed.
 */
class DeviceRegistrationRepositoryImpl(
    private val datastoreManager: DatastoreManager,
    private val deviceInformationManager: DeviceInformationManager,
    private val authenticationRepository: AuthenticationRepository,
    private val deviceRegistrationService: DeviceRegistrationService,
    private val pushNotificationManager: PushNotificationManager
) : DeviceRegistrationRepository {

    override suspend fun registerDevice(): DeviceRegistrationResult {
        val pushToken = pushNotificationManager.getPushToken()
        // Without a token nothing is compared or sent, and the datastore and network are not
        // touched.
        if (pushToken.isNullOrEmpty()) {
            return DeviceRegistrationResult.DeviceRegistrationError("No push token")
        }
        val isLoggedIn = authenticationRepository.isLoggedIn()
        // osVersion is kept as the text of the SDK int (34 gives "34"), while the request below
        // sends it as a Double (34.0).
        val info = DeviceRegistrationInfo(
            pushToken = pushToken,
            osVersion = deviceInformationManager.getSdkVersion().toString(),
            isLoggedIn = isLoggedIn,
            timezone = deviceInformationManager.getTimeZoneId(),
            appVersion = deviceInformationManager.getAppVersionName()
        )
        // first() reads the value stored at this moment. Data-class equality checks all five
        // fields, so signing in after an anonymous registration, for example, sends a new one.
        if (datastoreManager.observeHandle().first() == info) {
            return DeviceRegistrationResult.DeviceAlreadyRegistered
        }

        // A null app version or time zone becomes an empty string in the request, while info keeps
        // the null.
        val request = MoveDeviceRegReqDTO(
            application = MoveDeviceRegReqAppDTO(
                applicationId = APPLICATION_ID,
                applicationVersion = info.appVersion.orEmpty(),
                pushToken = pushToken
            ),
            deviceTypeId = DEVICE_TYPE_ANDROID,
            osVersion = deviceInformationManager.getSdkVersion().toDouble(),
            timezone = info.timezone.orEmpty(),
            gmtOffsetMinutes = deviceInformationManager.getTimeZoneOffsetMinutes(),
            nativeDeviceId = deviceInformationManager.getDeviceId()
        )
        // The auth token is fetched only for a signed-in user; a null token makes the call go
        // without an Authorization header.
        val token = if (isLoggedIn) authenticationRepository.getAuthToken(null) else null
        // A Failure reports the error body's message or, lacking one, "Error <code>" (e.g. "Error
        // 500"). Any other response kind gives the default error.
        return when (val response = deviceRegistrationService.registerDevice(token, request)) {
            is APIResponse.Success -> {
                // Saved only after success, so a failed call leaves the old value and the next
                // registerDevice tries again.
                datastoreManager.saveDeviceRegistration(info)
                DeviceRegistrationResult.DeviceSuccessfullyRegistered
            }
            is APIResponse.Failure -> DeviceRegistrationResult.DeviceRegistrationError(
                response.errorBody.message ?: "Error ${response.code}"
            )
            else -> DeviceRegistrationResult.DeviceRegistrationError()
        }
    }

    companion object {
        /** This app's id in the device registry. */
        const val APPLICATION_ID = 1
        /** Device type of Android installations in the device registry. */
        const val DEVICE_TYPE_ANDROID = 2
    }
}
