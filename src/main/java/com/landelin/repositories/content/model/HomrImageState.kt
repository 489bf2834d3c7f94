/*
 * Outcome of loading a category header image: the image, nothing, or an API or network failure.
 */
package com.landelin.repositories.content.model

sealed interface HomrImageState {
    data class HasContent(val homrImage: HomrImage) : HomrImageState {
        /**
         * The header image URL.
         */
        val content: String get() = homrImage.image
    }

    data object NoContent : HomrImageState

    data object ApiError : HomrImageState

    data object NetworkError : HomrImageState
}
