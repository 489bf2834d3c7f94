// Stand-in for the device camera aimed at a product barcode and for the on-device ML Kit barcode
// model behind it (neither can run here): whoever drives the app supplies the code "in view" (its
// value, its format and where it sits in the camera frame), and the stand-in hands out camera
// frames and a BarcodeScanner that reads that code the way the model would: only in the formats
// the scanner was built for, and only when the code lies wholly inside the part of the frame that
// the analyzer crops and scans. Only what the scanner's BarcodeAnalyzer uses.
package com.landelin.device.camera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.nio.ByteBuffer

object BarcodeFrameSource {

    /** A barcode in front of the camera; [boundingBox] is in frame (display) pixels. */
    data class BarcodeInView(val rawValue: String, val format: Int, val boundingBox: Rect)

    @Volatile
    private var inView: BarcodeInView? = null

    /** Puts a barcode in front of the camera (a UPC-A by default); it stays until removed. */
    @Synchronized
    fun supplyBarcode(rawValue: String, boundingBox: Rect, format: Int = Barcode.FORMAT_UPC_A) {
        inView = BarcodeInView(rawValue, format, boundingBox)
    }

    /** Takes the barcode away; frames then show nothing to read. */
    @Synchronized
    fun removeBarcode() {
        inView = null
    }

    fun barcodeInView(): BarcodeInView? = inView

    /**
     * A scanner reading only [formats] (none given: all formats), for an analyzer that scans the
     * [cropBox] part of each frame.
     */
    fun scanner(cropBox: RectF, vararg formats: Int): BarcodeScanner =
        FrameSourceBarcodeScanner(cropBox, formats.toSet())

    /** The next camera frame: a YUV_420_888 image of [width] x [height] pixels. */
    fun frame(width: Int, height: Int, timestamp: Long = System.nanoTime()): ImageProxy =
        FrameProxy(YuvFrame(width, height, timestamp))

    private class FrameSourceBarcodeScanner(
        private val cropBox: RectF,
        private val formats: Set<Int>
    ) : BarcodeScanner {
        private var closed = false

        private fun read(width: Int, height: Int): Task<List<Barcode>> {
            if (closed) return Tasks.forException(IllegalStateException("This detector is already closed!"))
            val code = inView
            val readable = code != null &&
                (formats.isEmpty() || Barcode.FORMAT_ALL_FORMATS in formats || code.format in formats) &&
                cropBox.contains(RectF(code.boundingBox)) &&
                width <= cropBox.width().toInt() + 1 && height <= cropBox.height().toInt() + 1
            if (!readable || code == null) return Tasks.forResult(emptyList())
            // Reported in the scanned image's own coordinates, which start at the crop's corner.
            val box = Rect(code.boundingBox).apply { offset(-cropBox.left.toInt(), -cropBox.top.toInt()) }
            return Tasks.forResult(listOf(Barcode(InViewSource(code, box))))
        }

        override fun process(image: InputImage): Task<List<Barcode>> = read(image.width, image.height)
        override fun process(image: MlImage): Task<List<Barcode>> = read(image.width, image.height)
        override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> =
            read(bitmap.width, bitmap.height)
        override fun process(image: Image, rotationDegrees: Int): Task<List<Barcode>> = read(image.width, image.height)
        override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>> =
            read(image.width, image.height)
        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<List<Barcode>> =
            read(width, height)
        override fun getDetectorType(): Int = Detector.TYPE_BARCODE_SCANNING
        override fun getOptionalFeatures(): Array<Feature> = emptyArray()
        override fun close() {
            closed = true
        }
    }

    private class InViewSource(private val code: BarcodeInView, private val box: Rect) : BarcodeSource {
        override fun getFormat(): Int = code.format
        override fun getValueType(): Int = Barcode.TYPE_PRODUCT
        override fun getBoundingBox(): Rect = box
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue(): String = code.rawValue
        override fun getRawValue(): String = code.rawValue
        override fun getRawBytes(): ByteArray = code.rawValue.toByteArray()
        override fun getCornerPoints(): Array<Point> = arrayOf(
            Point(box.left, box.top), Point(box.right, box.top),
            Point(box.right, box.bottom), Point(box.left, box.bottom)
        )
    }

    /** A mid-grey YUV_420_888 frame: a full-size Y plane and quarter-size U and V planes. */
    private class YuvFrame(private val w: Int, private val h: Int, private val time: Long) : Image() {
        private val yuvPlanes: Array<Plane> = arrayOf(
            YuvPlane(w, 1, w * h), YuvPlane(w / 2, 1, (w / 2) * (h / 2)), YuvPlane(w / 2, 1, (w / 2) * (h / 2))
        )
        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getWidth(): Int = w
        override fun getHeight(): Int = h
        override fun getTimestamp(): Long = time
        override fun getTransform(): Int = 0
        override fun getScalingMode(): Int = 0
        override fun getPlanes(): Array<Plane> = yuvPlanes
        override fun close() = Unit
    }

    private class YuvPlane(private val rowStride: Int, private val pixelStride: Int, size: Int) : Image.Plane() {
        private val bytes: ByteBuffer = ByteBuffer.allocate(size).apply {
            while (hasRemaining()) put(0x80.toByte())
            rewind()
        }
        override fun getRowStride(): Int = rowStride
        override fun getPixelStride(): Int = pixelStride
        override fun getBuffer(): ByteBuffer = bytes
    }

    private class FrameProxy(private val frame: YuvFrame) : ImageProxy {
        private var crop = Rect(0, 0, frame.width, frame.height)
        var isClosed = false
            private set

        override fun close() {
            isClosed = true
            frame.close()
        }
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, frame.width, frame.height)
        }
        override fun getFormat(): Int = frame.format
        override fun getHeight(): Int = frame.height
        override fun getWidth(): Int = frame.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = frame.planes.map { plane ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride(): Int = plane.rowStride
                override fun getPixelStride(): Int = plane.pixelStride
                override fun getBuffer(): ByteBuffer = plane.buffer
            }
        }.toTypedArray()
        override fun getImageInfo(): ImageInfo =
            ImmutableImageInfo.create(TagBundle.emptyBundle(), frame.timestamp, 90, Matrix(), 0)
        override fun getImage(): Image = frame
    }
}
