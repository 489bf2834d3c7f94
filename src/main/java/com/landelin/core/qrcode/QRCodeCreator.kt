/*
 * Declares creating a QR code bitmap of a given size from text.
 */
package com.landelin.core.qrcode

import android.graphics.Bitmap

interface QRCodeCreator {
    fun generateQrCode(height: Int, width: Int, qrCodeContent: String): Bitmap?
}
