/*
 * Turns each camera frame into a bitmap that matches the view's crop window and runs barcode
 * detection on it. analyze first checks the frame, then converts its YUV planes to a bitmap turned
 * by a fixed 90 degrees. It scales that bitmap to the given size, cuts out the crop box and passes
 * the result to the scanner. Only the first detected barcode is reported. The frame and all three
 * bitmaps stay alive until detection finishes, when a completion listener releases them.
 */
package com.landelin.scanner.barcodedetection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.media.Image
import android.util.Size
import android.view.Surface
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.landelin.core.logger.Logger
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class BarcodeAnalyzer(private val scanner: BarcodeScanner,
                      private val scaleSize: Size,
                      private val cropBox: RectF,
                      private val scanResult: ((Barcode) -> Unit)) : ImageAnalysis.Analyzer {
    private val rotationMatrix: Matrix = Matrix().apply { postRotate(90f) }


    @Suppress("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // Frames in another format are skipped, and so is every frame while the crop box is still
        // empty before layout; closing the proxy lets the camera deliver the next frame.
        if (imageProxy.image == null || imageProxy.image?.format != ImageFormat.YUV_420_888 || cropBox.width() <= 0f || cropBox.height() <= 0f) {
            Logger.w(BarcodeAnalyzer::class.simpleName ?: "BarcodeAnalyzer", "Unable to analyze barcode.")
            imageProxy.close()
            return
        }

        val rotatedBitmap = imageProxy.image?.toBitmap(rotationMatrix)
        if (rotatedBitmap == null) {
            imageProxy.close()
            return
        }

        // The rotated frame is stretched to the display size so the crop box, given in that pixel
        // space, can be cut directly; a 640x480 frame becomes 480x640 after rotation and then
        // 1080x2340.
        val scaledBitmap =
            Bitmap.createScaledBitmap(rotatedBitmap, scaleSize.width, scaleSize.height, false)

        // Crop image according to 'cropBox'
        val croppedBitmap = Bitmap.createBitmap(scaledBitmap,
                                                cropBox.left.toInt(),
                                                cropBox.top.toInt(),
                                                cropBox.width().toInt(),
                                                cropBox.height().toInt(),
                                                null,
                                                false)
        // Rotation is already applied to the pixels, so the scanner is told the image is upright.
        val image = InputImage.fromBitmap(croppedBitmap, Surface.ROTATION_0)

        // The proxy is not closed here; the completion listener closes it after success or
        // failure.
        scanner.process(image).addOnSuccessListener {
            it.getOrNull(0)?.let(scanResult)
        }.addOnFailureListener {
            Logger.w(BarcodeAnalyzer::class.simpleName ?: "BarcodeAnalyzer", "Barcode scanning failed: ${it.message}")
        }.addOnCompleteListener(RecycleOnCompleteListener(rotatedBitmap, scaledBitmap, croppedBitmap,
                                                          imageProxy))
    }
    companion object

}

// Converts the Y, U and V planes to an NV21 JPEG and decodes it as a bitmap transformed by the given matrix
private fun Image.toBitmap(matrix: Matrix): Bitmap? {
    val yBuffer = planes.getOrNull(0)?.buffer ?: return null
    val uBuffer = planes.getOrNull(1)?.buffer ?: return null
    val vBuffer = planes.getOrNull(2)?.buffer ?: return null

    // Pixels are copied using each plane's row and pixel strides: the Y plane first, then
    // interleaved V and U samples.
    val nv21 = ByteArray(width * height + 2 * (width / 2) * (height / 2))
    val yRowStride = planes[0].rowStride
    val yPixelStride = planes[0].pixelStride
    for (row in 0 until height) {
        for (col in 0 until width) {
            nv21[row * width + col] = yBuffer.get(row * yRowStride + col * yPixelStride)
        }
    }
    val uRowStride = planes[1].rowStride
    val uPixelStride = planes[1].pixelStride
    val vRowStride = planes[2].rowStride
    val vPixelStride = planes[2].pixelStride
    var offset = width * height
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            nv21[offset++] = vBuffer.get(row * vRowStride + col * vPixelStride)
            nv21[offset++] = uBuffer.get(row * uRowStride + col * uPixelStride)
        }
    }

    val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
    val outputStream = ByteArrayOutputStream()
    // The NV21 data is encoded as JPEG at quality 50 and decoded back, then the matrix is applied
    // with filtering.
    yuvImage.compressToJpeg(Rect(0, 0, width, height), 50, outputStream)
    val jpegBytes = outputStream.toByteArray()
    val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
