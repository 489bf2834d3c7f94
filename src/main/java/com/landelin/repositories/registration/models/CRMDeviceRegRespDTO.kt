/*
 * Response to the device registration request. It meets BaseNetworkResponse through nullable
 * apiStatus and error, and leaves meta and data untyped. @Keep stops minification from stripping
 * it.
 */
package com.landelin.repositories.registration.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.landelin.core.network.model.BaseNetworkResponse
import java.util.ArrayList

@StabilityInferred(parameters = 0)
@Keep
data class CRMDeviceRegRespDTO(
    val meta: ArrayList<Any?>?,
    val data:Any?,
    override val apiStatus: Int?,
    override val error: String?,
) : BaseNetworkResponse
