/*
 * Checks that CoreModule's QR code creator renders content into a bitmap of only black and white
 * pixels, which ZXing's QRCodeReader decodes back to the same text, and that empty content yields
 * null.
 */
package com.landelin.core.qrcode

import android.app.Application
import android.graphics.Color
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.landelin.core.di.CoreModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QRCodeCreatorTest {
    private val creator = CoreModule().getQRCodeCreator()

    @Test
    fun createsAScannableCodeThreeTimesTheRequestedSize() {
        // The first argument scales to the height and the second to the width, three pixels per
        // unit: 100 and 120 give a bitmap 300 tall and 360 wide.
        val bitmap = creator.generateQrCode(100, 120, "GG-REWARD-1234")!!
        assertEquals(360, bitmap.width)
        assertEquals(300, bitmap.height)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertEquals(setOf(Color.BLACK, Color.WHITE), pixels.toSet())
        // The ARGB pixel array feeds RGBLuminanceSource directly, and HybridBinarizer turns it
        // into the bit matrix that the reader scans.
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals("GG-REWARD-1234", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }

    @Test
    fun emptyContentGivesNoCode() {
        assertNull(creator.generateQrCode(100, 100, ""))
    }
}
