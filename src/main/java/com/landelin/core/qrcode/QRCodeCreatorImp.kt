/*
 * Turns a text string into a QR code bitmap using the QRGen library's writer, hints and colour
 * settings. generateQrCode scales the requested size by a constant, encodes the text into a bit
 * matrix, maps each module to the configured on or off colour, and copies the pixels into an
 * ARGB_8888 bitmap. Empty content gives null, and a WriterException is rethrown as
 * QRGenerationException.
 */
package com.landelin.core.qrcode

import android.graphics.Bitmap

import com.google.zxing.WriterException

import net.glxn.qrgen.android.QRCode
import net.glxn.qrgen.core.exception.QRGenerationException

internal class QRCodeCreatorImp : QRCodeCreator {
    private companion object{
        const val mQrCodeDimensionScale = 3
    }

    override fun generateQrCode(height: Int, width: Int, qrCodeContent: String): Bitmap? {
        var qrCodeBitmap: Bitmap? = null
        // Ensure that the content is not empty
        if (qrCodeContent != "") {
            // Encode with a QR Code image
            val qrCode = QRCode(qrCodeContent)
            // The requested size is multiplied by 3, so 100 by 100 asks the writer for a 300 by
            // 300 matrix.
            val qrCodeWidth = width * mQrCodeDimensionScale
            val qrCodeHeight = height * mQrCodeDimensionScale
            try {
                val hintMap = qrCode.hints
                // Encode the QR code contents into a BitMatrix
                val byteMatrix = qrCode.qrWriter.encode(
                    qrCode.text,
                    qrCodeWidth,
                    qrCodeHeight,
                    hintMap,
                )
                val onColor = qrCode.matrixToImageConfig.pixelOnColor
                val qrCodeBitmapWidth = byteMatrix.getWidth()
                val qrCodeBitmapHeight = byteMatrix.getHeight()
                val pixelsArrayCode = IntArray(qrCodeBitmapWidth * qrCodeBitmapHeight)
                // Modify QR code to Image
                var y = 0
                while (y < qrCodeBitmapHeight) {
                    // Pixels are stored row by row, so row y starts at index y times the matrix
                    // width.
                    val offsetQrCode = y * qrCodeBitmapWidth
                    for (x in 0..<qrCodeBitmapWidth) {
                        pixelsArrayCode[offsetQrCode + x] = if (byteMatrix[x, y]) onColor else qrCode.matrixToImageConfig.pixelOffColor
                    }
                    y++
                }
                // Create a bitmap image
                qrCodeBitmap = Bitmap.createBitmap(qrCodeBitmapWidth, qrCodeBitmapHeight, Bitmap.Config.ARGB_8888)
                // The stride equals the width, matching the row-major layout of pixelsArrayCode.
                qrCodeBitmap.setPixels(
                    pixelsArrayCode,
                    0,
                    qrCodeBitmapWidth,
                    0,
                    0,
                    qrCodeBitmapWidth,
                    qrCodeBitmapHeight,
                )
            } catch (e: WriterException) {
                throw QRGenerationException(e)
            }
        }
        return qrCodeBitmap
    }
}
