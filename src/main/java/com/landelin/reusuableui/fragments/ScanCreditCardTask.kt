/*
 * Runs one of two jobs as a Runnable, picked by kind, after casting its five Any? values to the
 * types that job needs. Kind 0 binds the camera preview, capture and analysis use cases to the
 * fragment's view lifecycle. Any other kind passes the values on to MultipartRequestUtil.c.
 */
package com.landelin.reusuableui.fragments

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.networking.NetworkRequestService
import com.belnevio.tools.MultipartRequestUtil
import java.util.Collections

class ScanCreditCardTask(val target: Any?,val selectorOrKey: Any?,val previewOrData: Any?, val captureOrApi: Any?, val analysisOrCallback: Any?,val kind: Int):Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // Each cast throws if a slot holds the wrong type, or null where a non-null type
                // is expected.
                val target = target as ScanCreditCardBottomSheetFragment
                val cameraSelector = selectorOrKey as CameraSelector
                val imagePreview = previewOrData as Preview
                val imageCapture = captureOrApi as ImageCapture
                val imageAnalysis = analysisOrCallback as ImageAnalysis
                // get() blocks the running thread until the provider future completes.
                val cameraProVider =
                    target!!.cameraProviderFuture.get() as ProcessCameraProvider
                cameraProVider.bindToLifecycle(target.viewLifecycleOwner, cameraSelector, imagePreview, imageCapture, imageAnalysis)
            }
            else -> {
                MultipartRequestUtil.c(target as NetworkRequestService?, selectorOrKey as String?, previewOrData as ByteArray?, captureOrApi as ApiCore?, analysisOrCallback as MultipartRequestUtil.sendObjectCallback?);
            }
        }
    }
}
