package com.landelin.shop.landing

import android.content.Intent
import android.net.Uri
import com.landelin.reusuableui.composables.components.AdClickData

/** A tap on the home ad: the click is tracked, then the ad's link opens in the browser. */
class AdClickHandler(
    private val fragment: ShopTabFragment
) {
    fun handler(): (AdClickData) -> Unit = { clickData ->
        fragment.tabViewModel().impressionTracker.trackClick(clickData.ctaUrl)
        if (clickData.ctaUrl.isNotBlank()) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickData.ctaUrl)))
        }
    }
}
