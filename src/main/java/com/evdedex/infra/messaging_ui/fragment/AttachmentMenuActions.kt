/*
 * Handles the attachment menu choices for a conversation fragment. Each choice hides the menu
 * first, then either opens the camera, gallery or file picker at once or goes through a permission
 * step. The camera path checks its own permission, broadcasts a permission event and requests
 * CAMERA with code 2. Gallery and file both rely on the fragment's checkStoragePermission.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import com.evdedex.messaging.PermissionEventBroadcastTask
import androidx.core.content.ContextCompat
import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import com.evdedex.messaging.MessagingFactory

internal class AttachmentMenuActions(private val fragment: ConversationFragment) : AttachmentMenu.AttachmentMenuListener {

    override fun onCameraClicked() {
        fragment.attachmentMenu.hide()

        val context = fragment.activity
        val shouldRequestPermissions = ConversationFragment.needsCameraPermission(context)
        // Short-circuiting means context!! is evaluated only when needsCameraPermission returns
        // true; otherwise the camera opens without a check.
        val permissionsNotGranted = shouldRequestPermissions && ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        if (permissionsNotGranted) {
            val logger = MessagingFactory.getInstance().messaging.eventsProxy
            Infra.instance.postOnMainThread(PermissionEventBroadcastTask(logger, PermissionType.PHOTO_SHARING))
            fragment.cameraPermissionRequested = true
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 2)
        } else {
            fragment.openCamera()
        }
    }

    override fun onGalleryClicked() {
        fragment.attachmentMenu.hide()
        // Set before the check, so when storage access is not yet available the pending flag stays
        // true; it is cleared only once the gallery opens immediately.
        fragment.openGalleryPending = true
        if (fragment.checkStoragePermission(fragment.activity)) {
            fragment.openGallery()
            fragment.openGalleryPending = false
        }
    }

    override fun onFileClicked() {
        fragment.attachmentMenu.hide()
        // No pending flag is kept here, so a failed check simply ends this action.
        if (fragment.checkStoragePermission(fragment.activity)) {
            fragment.openFilePicker()
        }
    }
}
