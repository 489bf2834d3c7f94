/*
 * Suspends until Play services reports whether the TFLite optional module is installed, mapping
 * the task's callbacks to a Boolean.
 */
package com.landelin.core.utils

import android.content.Context
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.tflite.java.TfLite
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun Context.moduleAvailability(): Boolean {
    val moduleInstallClient = ModuleInstall.getClient(this)
    val optionalModuleApi = TfLite.getClient(this)

    // The isActive checks skip resuming once the caller has been cancelled.
    return suspendCancellableCoroutine { continuation ->
        moduleInstallClient
            .areModulesAvailable(optionalModuleApi)
            .addOnSuccessListener { response ->
                if (continuation.isActive) {
                    continuation.resume(response.areModulesAvailable())
                }
            }
            .addOnFailureListener {
                // Consider TFLite unavailable in case of error
                if (continuation.isActive) {
                    // A failed availability query reports false instead of throwing to the caller.
                    continuation.resume(false)
                }
            }
    }
}
