package com.landelin.repositories.content.model

/**
 * A custom web view page is either a URL to load or an HTML document to show.
 */
sealed interface ContentPageState {
    data class UrlContent(val url: String?) : ContentPageState

    data class HtmlContent(val html: String) : ContentPageState

    data object ApiError : ContentPageState

    data object NetworkError : ContentPageState
}
