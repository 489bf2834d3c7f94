/*
 * Previews a file picked in the conversation before it is sent: an image is drawn from its uri,
 * any other type shows only its name, and a caption field sits below it. All four inputs come from
 * the arguments set by newInstance and are read again on each access. Sending trims the caption,
 * hands the file and caption to the messaging controller, and then closes the preview the same way
 * cancel does: it pops the back-stack entry its host added or, failing that, removes the fragment.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.background.filesharing.FileSharingType

/**
 * Shows the image (or the name of the file) the consumer picked, with a caption field, before it
 * is sent to the conversation. Send (the button or the keyboard's send action) sends the file with
 * the caption; cancel closes the preview without sending.
 */
class CaptionPreviewFragment : Fragment() {

    /**
     * Held only while the view exists; close and onDestroyView clear it, after which sendCaption
     * reads an empty caption.
     */
    private var captionView: EditText? = null

    private val brandId: String
        get() = requireArguments().getString(KEY_BRAND_ID, "")

    private val fileUri: String
        get() = requireArguments().getString(KEY_FILE_URI, "")

    private val fileName: String
        get() = requireArguments().getString(KEY_FILE_NAME, "")

    /**
     * newInstance always stores this key; without it, the cast of a null value to the non-null
     * type throws.
     */
    @Suppress("DEPRECATION")
    private val fileSharingType: FileSharingType
        get() = requireArguments().getSerializable(KEY_FILE_SHARING_TYPE) as FileSharingType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lp_caption_preview_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.lp_caption_preview_image)
        val fileNameView = view.findViewById<TextView>(R.id.lp_caption_preview_file_name)
        // Only IMAGE shows a picture, with the file name as its spoken description; every other
        // type shows the name as text instead.
        if (fileSharingType == FileSharingType.IMAGE) {
            imageView.visibility = View.VISIBLE
            imageView.setImageURI(Uri.parse(fileUri))
            imageView.contentDescription = fileName
            fileNameView.visibility = View.GONE
        } else {
            imageView.visibility = View.GONE
            fileNameView.visibility = View.VISIBLE
            fileNameView.text = fileName
        }

        val caption = view.findViewById<EditText>(R.id.lp_caption_preview_caption)
        captionView = caption
        // Consumes only the keyboard's send action; returning false for any other action leaves it
        // to the default handling.
        caption.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendCaption()
                true
            } else {
                false
            }
        }
        view.findViewById<View>(R.id.lp_caption_preview_send).setOnClickListener { button ->
            // Clears accessibility focus, so it does not stay on a closing screen.
            button.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
            sendCaption()
        }
        view.findViewById<View>(R.id.lp_caption_preview_cancel).setOnClickListener { close() }
    }

    /**
     * Sends the previewed file with the typed caption (trimmed; may be empty) to the brand's
     * conversation, and closes the preview.
     */
    fun sendCaption() {
        // For "  hello " the caption is "hello"; a missing view or blank text gives an empty
        // caption, which is still sent.
        val caption = captionView?.text?.toString()?.trim().orEmpty()
        val messaging = MessagingFactory.getInstance().messaging
        // With no messaging controller the file is dropped with a warning, yet the preview still
        // closes below.
        if (messaging == null) {
            LPLog.w(TAG, "sendCaption: messaging is not initialized, file not sent")
        } else {
            // Only the caption's length is logged, not its text.
            LPLog.d(TAG, "sendCaption: sending $fileSharingType with a caption of ${caption.length} characters")
            messaging.sendFileMessage(fileSharingType, brandId, brandId, Uri.parse(fileUri), caption)
        }
        close()
    }

    private fun close() {
        captionView = null
        val manager = parentFragmentManager
        // ConversationFragment adds the preview with addToBackStack, so popping removes it; the
        // remove that tolerates state loss covers a host with no entry and a close after state is
        // saved.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        captionView = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CaptionPreviewFragment"
        private const val KEY_BRAND_ID = "brand_id"
        private const val KEY_FILE_URI = "file_uri"
        private const val KEY_FILE_NAME = "file_name"
        private const val KEY_FILE_SHARING_TYPE = "file_sharing_type"

        @JvmStatic
        fun newInstance(brandId: String, fileSharingType: FileSharingType, fileUri: String, fileName: String): CaptionPreviewFragment =
            CaptionPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_BRAND_ID, brandId)
                    putSerializable(KEY_FILE_SHARING_TYPE, fileSharingType)
                    putString(KEY_FILE_URI, fileUri)
                    putString(KEY_FILE_NAME, fileName)
                }
            }
    }
}
