package com.landelin.reusuableui.widget

/** Taps on a product tile's swatch row. */
sealed interface SwatchWidgetAction {
    /** The "+N" swatch count was tapped. */
    object OnSwatchCountClick : SwatchWidgetAction

    /** The tile should open its product detail page. */
    object NavigateToPdp : SwatchWidgetAction

    /** Swatch [selectedSwatch] was chosen; [thumbnailImage] is its product image URL. */
    data class OnSwatchWidgetClick(val selectedSwatch: Int, val thumbnailImage: String) : SwatchWidgetAction
}
