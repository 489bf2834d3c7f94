package com.landelin.repositories.model.storelocatormodel

/**
 * What a store row says about the product's stock there: a [status] text in [color], and for the
 * extended (ship-to-store / pick-up-later) states a second line [extendedStatus] shown with a dot
 * of [extendedColor] ringed in [extendedBorderColor]. Colours are colour resource ids.
 *
 * Screens build these with different parameter names (title/message/infoText, color/colorResId/
 * textColor …); the companion invoke functions take the other spellings.
 */
sealed interface InventoryInfoState {

    /** The row shows no stock line. */
    data object NotRequired : InventoryInfoState

    data class StoreClosed(
        val title: String,
        val color: Int = android.R.color.holo_red_dark,
    ) : InventoryInfoState {
        val status: String get() = title

        companion object {
            operator fun invoke(infoText: String): StoreClosed = StoreClosed(title = infoText)
        }
    }

    data class InventoryAvailable(
        val message: String,
        val colorResId: Int,
    ) : InventoryInfoState {
        val status: String get() = message
        val color: Int get() = colorResId

        companion object {
            operator fun invoke(infoText: String, textColor: Int): InventoryAvailable =
                InventoryAvailable(message = infoText, colorResId = textColor)
        }
    }

    data class InventoryUnavailableOrUnKnown(
        val title: String,
        val color: Int = android.R.color.darker_gray,
    ) : InventoryInfoState {
        val status: String get() = title

        companion object {
            operator fun invoke(infoText: String): InventoryUnavailableOrUnKnown =
                InventoryUnavailableOrUnKnown(title = infoText)
        }
    }

    data class ExtendedInventoryAvailable(
        val title: String,
        val color: Int,
        val subTitle: String,
        val extendedColor: Int = android.R.color.holo_green_dark,
    ) : InventoryInfoState {
        val status: String get() = title
        val extendedStatus: String get() = subTitle

        companion object {
            @JvmName("fromInfoText")
            operator fun invoke(infoText: String, textColor: Int, curbsideInfoText: String?): ExtendedInventoryAvailable =
                ExtendedInventoryAvailable(title = infoText, color = textColor, subTitle = curbsideInfoText.orEmpty())

            @JvmName("fromInfoMessage")
            operator fun invoke(infoMessage: String, color: Int, stockMessage: String): ExtendedInventoryAvailable =
                ExtendedInventoryAvailable(title = infoMessage, color = color, subTitle = stockMessage)
        }
    }

    data class BoplExtendedInventoryAvailable(
        val infoMessage: String,
        val stockMessage: String,
        val color: Int = android.R.color.holo_red_dark,
        val extendedColor: Int = android.R.color.holo_green_dark,
        val extendedBorderColor: Int = android.R.color.holo_green_dark,
    ) : InventoryInfoState {
        val status: String get() = infoMessage
        val extendedStatus: String get() = stockMessage
    }

    data class OnlyBoplExtendedInventoryAvailable(
        val infoText: String,
        val extendedColor: Int = android.R.color.holo_green_dark,
        val extendedBorderColor: Int = android.R.color.holo_green_dark,
    ) : InventoryInfoState {
        val status: String get() = infoText
    }
}
