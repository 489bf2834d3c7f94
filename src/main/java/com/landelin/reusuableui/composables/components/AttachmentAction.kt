/*
 * Two argument-free attachment actions: take a photo or pick from the gallery.
 */
package com.landelin.reusuableui.composables.components

sealed interface AttachmentAction {
    data object OnPhotoClick : AttachmentAction
    data object OnGalleryClick : AttachmentAction
}
