package com.landelin.shop.pdp.viewmodel

import androidx.compose.ui.text.AnnotatedString

/**
 * Whether to show estimated delivery text; `NoEdd` is a plain class, so instances compare by
 * identity.
 */
sealed interface ShipToMeEddState{
    class NoEdd: ShipToMeEddState
    data class DisplayEdd(val eddText: AnnotatedString? = null): ShipToMeEddState
}
