package com.landelin.shop.landing

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Plays a YouTube video inline, in a WebView showing YouTube's embed player.
 * [videoUrl] is the content's YouTube id (ContentDetail.youtubeId) or a full URL; [height] is the
 * player height in dp.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun YouTubePlayer(modifier: Modifier, videoUrl: String, height: Int) {
    val embedUrl = if (videoUrl.startsWith("http")) videoUrl else "https://www.youtube.com/embed/$videoUrl"
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = true
                webViewClient = WebViewClient()
                webChromeClient = WebChromeClient()
                minimumHeight = (height * context.resources.displayMetrics.density).toInt()
            }
        },
        update = { webView ->
            // Loads again only when the video changes, so recomposition does not restart playback.
            if (webView.url != embedUrl) webView.loadUrl(embedUrl)
        }
    )
}
