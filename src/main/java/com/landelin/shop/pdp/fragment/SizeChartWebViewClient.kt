package com.landelin.shop.pdp.fragment

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web client of the size chart page: once a page has loaded it runs the size chart's CSS script
 * in it and hides the sheet's progress indicator.
 */
class SizeChartWebViewClient(
    private val webView: WebView,
    private val cssScript: String,
    private val fragment: SizeChartFragment,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (view ?: webView).evaluateJavascript(cssScript, null)
        fragment.view?.findViewById<View>(com.landelin.shop.R.id.progress_indicator)?.visibility = View.GONE
    }
}
