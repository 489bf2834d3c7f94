/*
 * Keeps a hidden horizontal strip of three choices whose taps go to [listener] as camera, gallery
 * or file. show, hide and toggle move it between open and closed, and [isOpen] records which.
 * Opening also requests focus, because the focus listener set in init closes the menu only when
 * focus is lost while it is open.
 */
package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evdedex.infra.messaging_ui.R

/**
 * The row of attachment choices (camera, gallery, file) the conversation screen opens above the
 * enter-message bar.
 */
class AttachmentMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface AttachmentMenuListener {
        fun onCameraClicked()
        fun onGalleryClicked()
        fun onFileClicked()
    }

    /**
     * While null, a tap on any choice does nothing.
     */
    var listener: AttachmentMenuListener? = null

    /** True while the menu is open; it closes when it loses focus. */
    var isOpen = false
        private set

    init {
        orientation = HORIZONTAL
        visibility = GONE
        View.inflate(context, R.layout.lp_attachment_menu, this)
        findViewById<View>(R.id.lp_attach_camera).setOnClickListener { listener?.onCameraClicked() }
        findViewById<View>(R.id.lp_attach_gallery).setOnClickListener { listener?.onGalleryClicked() }
        findViewById<View>(R.id.lp_attach_file).setOnClickListener { listener?.onFileClicked() }
        // A plain LinearLayout takes no focus in touch mode; this lets the requestFocus in show
        // succeed, so a later loss of focus can close the menu.
        isFocusableInTouchMode = true
        setOnFocusChangeListener { _, hasFocus -> if (!hasFocus && isOpen) hide() }
    }

    fun show() {
        isOpen = true
        visibility = VISIBLE
        requestFocus()
    }

    fun hide() {
        isOpen = false
        visibility = GONE
    }

    fun toggle() {
        if (isOpen) hide() else show()
    }
}
