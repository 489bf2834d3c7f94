// Stand-in for QRGen's core QRGenerationException (not served by any registry): only the members this
// app calls.
package net.glxn.qrgen.core.exception

/** Thrown when text cannot be encoded as a QR code; [cause] is the encoder's error. */
class QRGenerationException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    constructor(cause: Throwable) : this(cause.message, cause)
}
