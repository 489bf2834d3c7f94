/*
 * States of the home teaser flow: loaded, loading, empty, API failure or network failure.
 */
package com.landelin.repositories.content.model

sealed interface HomeContentState {
    /**
     * featuredContent is shown on top; content holds the carousel items.
     */
    data class HasContent(
        val featuredContent: HomeContentDetails?,
        val content: List<HomeContentDetails>
    ) : HomeContentState {
        /**
         * Another name for content, the carousel list.
         */
        val items: List<HomeContentDetails> get() = content
        /**
         * Another name for featuredContent; null when there is no featured teaser.
         */
        val details: HomeContentDetails? get() = featuredContent
    }

    data object Loading : HomeContentState

    data object NoContent : HomeContentState

    data object ApiError : HomeContentState

    data object NetworkError : HomeContentState
}
