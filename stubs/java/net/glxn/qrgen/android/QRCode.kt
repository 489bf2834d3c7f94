// Stand-in for QRGen's android module QRCode (not served by any registry): only the members this app
// calls. Encoding is done by the served zxing core.
package net.glxn.qrgen.android

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * A QR code for [text]. [hints] go to the encoder, [qrWriter] turns the text into a module matrix
 * and [matrixToImageConfig] gives the colours of set and unset modules.
 */
class QRCode(val text: String) {

    val hints: MutableMap<EncodeHintType, Any> = hashMapOf(EncodeHintType.CHARACTER_SET to Charsets.UTF_8.name())

    val qrWriter: QRMatrixWriter = QRMatrixWriter()

    val matrixToImageConfig: MatrixToImageConfig = MatrixToImageConfig()
}

/** Encodes text as a QR code module matrix with zxing's [QRCodeWriter]. */
class QRMatrixWriter {
    private val writer = QRCodeWriter()

    /** The matrix is at least [width] by [height]; it comes out larger when the code needs more room. */
    @Throws(WriterException::class)
    fun encode(text: String, width: Int, height: Int, hints: Map<EncodeHintType, *>): BitMatrix =
        writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints)
}

/** Colours (ARGB) of set and unset modules; black on white unless given. */
data class MatrixToImageConfig(
    val pixelOnColor: Int = BLACK,
    val pixelOffColor: Int = WHITE
) {
    companion object {
        const val BLACK: Int = 0xFF000000.toInt()
        const val WHITE: Int = 0xFFFFFFFF.toInt()
    }
}
