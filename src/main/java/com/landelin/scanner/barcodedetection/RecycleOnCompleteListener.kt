/*
 * Releases everything one detection pass holds once its task completes, on success or failure. The
 * three bitmaps are recycled and the camera image and its proxy are closed, so analysis can
 * receive the next frame.
 */
package com.landelin.scanner.barcodedetection

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

class RecycleOnCompleteListener(private val sourceBitmap: Bitmap, private val scaledBitmap: Bitmap,
                                private val croppedBitmap: Bitmap,
                                private val imageProxy: ImageProxy) : OnCompleteListener<List<Barcode>> {
    @Suppress("UnsafeOptInUsageError")
    override fun onComplete(task: Task<List<Barcode>>) {
        sourceBitmap.recycle()
        scaledBitmap.recycle()
        croppedBitmap.recycle()

        imageProxy.image?.close()
        imageProxy.close()
    }
}
