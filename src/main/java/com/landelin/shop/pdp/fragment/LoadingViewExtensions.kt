package com.landelin.shop.pdp.fragment

import android.view.View

/**
 * Ends the PDP's loading state: the loading overlay steps aside so the page content under it
 * shows.
 */
internal fun View.showContent() {
    visibility = View.GONE
}
