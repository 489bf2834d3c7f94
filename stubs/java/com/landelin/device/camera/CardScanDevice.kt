// Stand-in for the device camera reading a payment card (the camera is a device, not software this
// app can run here): whoever drives the app supplies the card details that "the camera" read, and
// the scan screen receives them. Only the members the app calls.
package com.landelin.device.camera

/** Details read off the front of a payment card. */
data class ScannedCardDetails(
    val cardNumber: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val cardholderName: String? = null,
)

object CardScanDevice {

    private var pendingCard: ScannedCardDetails? = null
    private var listener: ((ScannedCardDetails) -> Unit)? = null

    /** The card now held in front of the camera; delivered to the scanning screen, if one listens. */
    @Synchronized
    fun supplyCard(card: ScannedCardDetails) {
        val current = listener
        if (current != null) {
            listener = null
            current(card)
        } else {
            pendingCard = card
        }
    }

    /** Starts reading: a card already supplied is delivered at once, otherwise the next one is. */
    @Synchronized
    fun startScanning(onCardRead: (ScannedCardDetails) -> Unit) {
        val card = pendingCard
        if (card != null) {
            pendingCard = null
            onCardRead(card)
        } else {
            listener = onCardRead
        }
    }

    /** Stops reading; a card supplied afterwards waits for the next scan. */
    @Synchronized
    fun stopScanning() {
        listener = null
    }
}
