/*
 * Shows a titled product-information section whose body is an HTML string, rendered in a WebView
 * and restyled with CSS taken from a string resource. initView may call onExpandRequest, so that
 * callback must be set first. onInformationClick is read only when a click happens. showWarning
 * fills the warning area and shows or hides it.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.WidgetProductInfoContainerBinding
import kotlin.text.Charsets

class ProductInformationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: WidgetProductInfoContainerBinding

    var onExpandRequest: (() -> Unit)? = null
    /**
     * Receives true on each click of the go-to-details row, which is wired only when initView gets
     * showGoToDetails = true.
     */
    var onInformationClick: ((Boolean) -> Unit?)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_product_info_container, this)
        this.binding = WidgetProductInfoContainerBinding.bind(this)
    }

    fun initView(
        title: String,
        webViewInformation: String,
        @StringRes cssContentId: Int,
        showGoToDetails: Boolean
    ) {

        with(binding) {

            tvTitle.text = title
            tvTitle.contentDescription = title
            if (showGoToDetails) {
                goToDetails.setOnClickListener {
                    onInformationClick?.invoke(true)
                }
            } else {
                // Without the details link, the icon and divider are hidden and the expandable
                // view is toggled once. If it then reports that it is not expanding,
                // onExpandRequest is invoked.
                icon.visibility = View.GONE
                productInfoDivider.visibility = View.GONE
                with(productInfoExpandableView) {
                    toggle()  // toggle expand and collapse
                    if (!isExpanding()) {
                        onExpandRequest?.invoke()
                    }
                }
            }

            // script that applies the given CSS content once the page has loaded
            val javaScript =
                context.getString(R.string.javascript_inject_css, context.getString(cssContentId))
            val mimeType = "text/html; charset=utf-8"
            val encoding = "base64"

            // Colour 0 is fully transparent, so the widget's own background shows behind the page.
            webView.setBackgroundColor(NO_VALUE)
            webView.settings.javaScriptEnabled = true

            val htmlDataBytesToUse = webViewInformation.toByteArray(Charsets.UTF_8)
            // The HTML is sent base64-encoded, so characters such as # or % need no
            // percent-escaping.
            webView.loadData(
                Base64.encodeToString(htmlDataBytesToUse, Base64.NO_PADDING),
                mimeType,
                encoding
            )

            // The injected script runs after each page load and needs the JavaScript setting
            // enabled above.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    view?.evaluateJavascript(javaScript, null)
                }
            }
        }
    }

    /**
     * visibility takes a View constant such as View.VISIBLE or View.GONE, and the message text is
     * set in either case.
     */
    fun showWarning(visibility: Int, warningMessage: String) {
        with(binding) {
            warningTv.text = warningMessage
            warningContainer.visibility = visibility
        }
    }

    companion object {
        private const val NO_VALUE = 0
    }
}
