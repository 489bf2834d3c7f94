package com.evdedex.infra.utils.markdown

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.evdedex.infra.log.LPLog

/**
 * The clickable part of a markdown hyperlink: drawn underlined in [color], and a tap opens [url]
 * in whatever app handles it.
 */
class HyperlinkClickableSpan(private val url: String?, private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            widget.context.startActivity(intent)
        } catch (e: Exception) {
            LPLog.w(TAG, "Failed to open hyperlink: " + e.message)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }

    companion object {
        private const val TAG = "HyperlinkClickableSpan"
    }
}
