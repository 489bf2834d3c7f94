package com.landelin.scanner

import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.Size
import androidx.camera.core.SettableImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.landelin.device.camera.BarcodeFrameSource
import com.landelin.scanner.barcodedetection.BarcodeAnalyzer
import com.landelin.testing.TestApplication
import com.landelin.testing.startLibraryProviders
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The analyzer as BarcodeScannerView builds it on a 1080 x 2000 px display at density 3: frames
 * stretched to the display, the scan window 16 dp in from the sides and 240 dp high around 40 % of
 * the height, a scanner for UPC-A and UPC-E. The stand-in camera supplies the frames and the code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BarcodeAnalyzerTest {
    private val display = Size(1080, 2000)
    private val window = RectF(48f, 440f, 1032f, 1160f)
    private val read = mutableListOf<Barcode>()

    @Before fun start() = startLibraryProviders()

    @After fun clear() = BarcodeFrameSource.removeBarcode()

    /** Shows one camera frame to an analyzer scanning [cropBox]; tells whether the frame was given back. */
    private fun analyzeFrame(cropBox: RectF = window): Boolean {
        var closed = false
        val frame = BarcodeFrameSource.frame(640, 480).let { SettableImageProxy(it, Size(it.width, it.height), it.imageInfo) }
        frame.addOnImageCloseListener { closed = true }
        BarcodeAnalyzer(BarcodeFrameSource.scanner(cropBox, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E), display, cropBox) { read += it }
            .analyze(frame)
        shadowOf(Looper.getMainLooper()).idle()
        return closed
    }

    @Test
    fun aUpcInsideTheWindowIsReadAndTheFrameGivenBack() {
        BarcodeFrameSource.supplyBarcode("012345678905", Rect(300, 700, 780, 900))
        assertTrue(analyzeFrame())
        assertEquals(listOf("012345678905"), read.map { it.rawValue })
        assertEquals(Barcode.FORMAT_UPC_A, read.single().format)
    }

    @Test
    fun onlyUpcCodesAreRead() {
        BarcodeFrameSource.supplyBarcode("01234565", Rect(300, 700, 780, 900), Barcode.FORMAT_UPC_E)
        assertTrue(analyzeFrame())
        for (other in listOf(Barcode.FORMAT_EAN_13, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_CODE_128)) {
            BarcodeFrameSource.supplyBarcode("4006381333931", Rect(300, 700, 780, 900), other)
            assertTrue(analyzeFrame())
        }
        assertEquals(listOf(Barcode.FORMAT_UPC_E), read.map { it.format })
    }

    @Test
    fun codesOutsideTheWindowAreNotReadAndAnEmptyWindowScansNothing() {
        BarcodeFrameSource.supplyBarcode("012345678905", Rect(300, 1300, 780, 1500))
        assertTrue(analyzeFrame())
        BarcodeFrameSource.supplyBarcode("012345678905", Rect(300, 400, 780, 600))
        assertTrue(analyzeFrame())

        // before the view is measured its window is empty: the frame is given back unscanned
        BarcodeFrameSource.supplyBarcode("012345678905", Rect(300, 700, 780, 900))
        assertTrue(analyzeFrame(RectF()))
        assertEquals(emptyList<Barcode>(), read)
    }
}
