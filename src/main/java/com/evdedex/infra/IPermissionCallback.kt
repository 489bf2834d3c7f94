package com.evdedex.infra

/**
 * Result of a runtime-permission check made on behalf of a chat component.
 */
interface IPermissionCallback {
    fun onPermissionGranted()

    fun onPermissionDenied()
}
