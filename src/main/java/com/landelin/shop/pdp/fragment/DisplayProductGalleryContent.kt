@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DisplayProductGalleryContent(
    private val fragment: MultiProductDetailsFragment,
    private val modifier: Modifier,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Reuses the flags captured at creation with bit 1 set; the incoming changedFlags are
        // ignored.
        fragment.displayProductGallery(modifier, composer, updateChangedFlags(changed or 1))
    }
}
