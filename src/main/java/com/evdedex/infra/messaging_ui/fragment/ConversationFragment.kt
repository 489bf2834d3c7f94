/*
 * Builds the chat screen of one brand. A bottom-anchored message list is fed by
 * MessagesAsListLoader, whose DataChangeListener callbacks become adapter notifications. An
 * enter-message bar sends its text, typing state, voice notes and attachments to the messaging
 * controller, and picked or recorded files first pass through a CaptionPreviewFragment shown
 * inside this fragment. Receivers, the loader and the foreground registration start in
 * onViewCreated or onResume and end in onDestroyView or onPause. Without a messaging controller
 * the screen shows its not-connected status; sends show that status again, and resolves and
 * downloads do nothing.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.ForegroundService
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.activity.CobrowseActivity
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualSimpleMenuBehavior
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.infra.model.types.ChatState
import com.evdedex.messaging.commands.ChangeChatStateCommand
import com.evdedex.messaging.commands.ResolveConversationCommand
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.wm.WelcomeMessageBroadcastReceiver
import com.evdedex.messaging.wm.WelcomeMessageManager

/**
 * The chat screen: shows the messages of the SDK's database for [brandId] through the loader and
 * adapter, sends what is typed in the enter-message bar through the messaging controller, shows
 * each message's delivery state, loads older messages when scrolled to the top, and resolves the
 * conversation.
 */
class ConversationFragment : Fragment(), ConversationViewCallback, MessagesAsListLoader.DataChangeListener,
    ContextualItemAction, MessagesAsListAdapter.FileActionListener {

    /**
     * An empty string when the argument is missing; it keys the loader, the welcome-message
     * broadcast action and most messaging calls here.
     */
    val brandId: String
        get() = requireArguments().getString(KEY_BRAND_ID, "")

    lateinit var attachmentMenu: AttachmentMenu
    lateinit var enterMessage: AmsEnterMessage
    lateinit var messagesView: RecyclerView
    lateinit var adapter: MessagesAsListAdapter
    var loader: MessagesAsListLoader? = null
    private var emptyView: TextView? = null
    private var statusView: TextView? = null

    /**
     * Checked by onRequestPermissionsResult before opening the camera, and reset after every
     * permission result.
     */
    var cameraPermissionRequested = false
    /**
     * Registered in onViewCreated for this brand's welcome-message action and unregistered in
     * onDestroyView.
     */
    private val welcomeMessageReceiver = WelcomeMessageBroadcastReceiver(this)

    /** The cobrowse row's join and the call's end or decline (BROADCAST_COBROWSE_WEBVIEW) open the cobrowse screen. */
    private val cobrowseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Prefers the hosting activity; when only the receiving context is available,
            // CobrowseActivity.start adds the new-task flag.
            CobrowseActivity.start(activity ?: context, intent.extras ?: Bundle())
        }
    }
    /**
     * Read and cleared when the storage permission is granted, so the gallery opens once after the
     * grant.
     */
    var openGalleryPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lp_conversation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messagesView = view.findViewById(R.id.lp_messages_list)
        emptyView = view.findViewById(R.id.lp_empty_view)
        statusView = view.findViewById(R.id.lp_connection_status)
        attachmentMenu = view.findViewById(R.id.lp_attachment_menu)
        enterMessage = view.findViewById(R.id.lp_enter_message)

        val layoutManager = LinearLayoutManager(requireContext())
        // Fills the list from the bottom, so a short conversation sits at the bottom of the list.
        layoutManager.stackFromEnd = true
        messagesView.layoutManager = layoutManager
        adapter = MessagesAsListAdapter(this, MessagingContextualSimpleMenuBehavior(this, ArrayList(), true))
        adapter.fileActionListener = this
        messagesView.adapter = adapter

        attachmentMenu.listener = AttachmentMenuActions(this)
        enterMessage.enterMessageListener = RecordAudioPermissionListener(this)
        enterMessage.onAttachClicked = { attachmentMenu.toggle() }
        enterMessage.sendListener = AmsEnterMessage.SendListener { text -> sendMessage(text) }
        // A voice note goes through the same caption preview as other files, with its size taken
        // from the file, no file id (-1) and an audio/mp4 type.
        enterMessage.onVoiceRecorded = { file -> onFileSharing(FileSharingType.VOICE, file.name, Uri.fromFile(file).toString(), file.length(), -1L, "audio/mp4") }
        // Sends composing while typing and active otherwise; nothing is sent without a messaging
        // controller.
        enterMessage.onTyping = { typing ->
            MessagingFactory.getInstance().messaging?.let {
                ChangeChatStateCommand(it.amsDialogs, brandId, if (typing) ChatState.CHAT_STATE_COMPOSING else ChatState.CHAT_STATE_ACTIVE).execute()
            }
        }
        // This receiver hears only broadcasts sent through LocalBroadcastManager; welcome messages
        // use a context receiver that is not exported to other apps.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(cobrowseReceiver, IntentFilter(BROADCAST_COBROWSE_WEBVIEW))
        // The action is the welcome-message key followed by the brand id, so for brand 123 only
        // that brand's broadcast arrives, plus the fixed changed action.
        val welcomeFilter = IntentFilter(WelcomeMessageManager.WELCOME_MESSAGE_BROADCAST_KEY + brandId)
        welcomeFilter.addAction("action.welcome.message.changed")
        ContextCompat.registerReceiver(requireContext(), welcomeMessageReceiver, welcomeFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        messagesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val current = loader ?: return
                // A negative dy is an upward scroll; reaching position 0 that way asks the loader
                // for older messages.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    current.loadOlderMessages()
                }
                // With 10 items, seeing position 9 means the bottom is shown, and any unread
                // marker (index not -1) is removed.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1 && current.indexNumOfUnreadAgentMessage != -1) {
                    current.removeUnreadMessages()
                }
            }
        })

        val messaging = MessagingFactory.getInstance().messaging
        // Without a controller no loader is made, so the scroll listener returns early and only
        // the not-connected status shows.
        if (messaging != null) {
            val newLoader = MessagesAsListLoader(requireContext(), brandId, messaging.amsMessages, messagesView, this)
            adapter.setLoader(newLoader)
            loader = newLoader
            newLoader.start()
        } else {
            onNotConnected()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the registration lasts only while the screen
        // is resumed.
        ForegroundService.getInstance().register(brandId, brandId)
    }

    override fun onPause() {
        ForegroundService.getInstance().unregister(brandId, brandId)
        super.onPause()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cobrowseReceiver)
        requireContext().unregisterReceiver(welcomeMessageReceiver)
        // Stopping and clearing the loader ends its updates; the null also keeps the scroll
        // listener from using it.
        loader?.stop()
        loader = null
        super.onDestroyView()
    }

    // region sending

    fun sendMessage(text: String) {
        val messaging = MessagingFactory.getInstance().messaging
        // The text is not kept; the not-connected status shows instead.
        if (messaging == null) {
            onNotConnected()
            return
        }
        LPLog.debug(TAG, "sending a message")
        messaging.sendMessage(brandId, brandId, text, null)
    }

    /** Ends the open conversation. */
    fun resolveConversation() {
        // Does nothing without a controller or an active dialog.
        val messaging = MessagingFactory.getInstance().messaging ?: return
        val dialog = messaging.amsDialogs.getActiveDialog() ?: return
        ResolveConversationCommand(messaging.amsConversations, brandId, dialog.dialogId).execute()
    }

    // endregion

    // region attachments and permissions

    fun checkStoragePermission(context: Context?): Boolean {
        // A null context gives false without any request.
        val activity = context ?: return false
        // Android 13 and later pick images through the system picker, which needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        // Below Android 13 an ungranted permission is requested and false is returned; the answer
        // arrives in onRequestPermissionsResult under REQUEST_STORAGE.
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_STORAGE)
        }
        return granted
    }

    fun openCamera() {
        launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA_IMAGE)
    }

    fun openGallery() {
        launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY_IMAGE)
    }

    fun openFilePicker() {
        // OPEN_DOCUMENT with CATEGORY_OPENABLE lists only files that can be opened as streams, of
        // any type.
        launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), REQUEST_FILE)
    }

    private fun launch(intent: Intent, requestCode: Int) {
        // A device without a matching app only logs a warning, and the attachment flow stops
        // there.
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            LPLog.warn(TAG, "No activity for " + intent.action, e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without a uri is ignored.
        if (resultCode != Activity.RESULT_OK) return
        val uri: Uri = data?.data ?: return
        // The name is the uri's last path segment, for example photo.jpg for a uri ending in
        // /photo.jpg, or file when there is none.
        val name = uri.lastPathSegment ?: "file"
        // Only the file picker yields DOCUMENT; camera and gallery results are sent as IMAGE.
        val type = if (requestCode == REQUEST_FILE) FileSharingType.DOCUMENT else FileSharingType.IMAGE
        // A provider that reports no type falls back to application/octet-stream.
        val mimeType = requireContext().contentResolver.getType(uri) ?: "application/octet-stream"
        // Size 0 and file id -1 are passed; the caption preview uses only the type, uri and name.
        onFileSharing(type, name, uri.toString(), 0L, -1L, mimeType)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which a cancelled request can return, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // The camera opens only if the grant answers a request made while
            // cameraPermissionRequested was set.
            2 -> if (granted && cameraPermissionRequested) openCamera()
            REQUEST_STORAGE -> if (granted && openGalleryPending) {
                openGalleryPending = false
                openGallery()
            }
        }
        // Cleared after every result, whatever the request code, so a later grant cannot open the
        // camera on its own.
        cameraPermissionRequested = false
    }

    // endregion

    // region ConversationViewCallback

    override fun onConversationClosed() {
        enterMessage.isEnabled = true
    }

    override fun onScrollToBottom() {
        // Skips an empty list, where the last position would be -1.
        if (adapter.itemCount > 0) {
            messagesView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun showCalendar(calendarInitInfo: CalendarInitInfo) {
        LPLog.debug(TAG, "showCalendar")
    }

    /** The picked file is shown with a caption field first; its send button sends it. */
    override fun onFileSharing(fileSharingType: FileSharingType, fileName: String, filePath: String, fileSize: Long, fileId: Long, mimeType: String) {
        // Adds the preview on top of the conversation content with a back-stack entry, which
        // CaptionPreviewFragment pops when it closes.
        childFragmentManager.beginTransaction()
            .add(R.id.lp_conversation_content, CaptionPreviewFragment.newInstance(brandId, fileSharingType, filePath, fileName))
            .addToBackStack(null)
            .commit()
    }

    override fun showAppointment(appointmentInfo: LPAppointmentInfo) {
        LPLog.debug(TAG, "showAppointment")
    }

    override fun onMessageListUpdated() {
        adapter.notifyDataSetChanged()
    }

    override fun onConversationReady() {
        enterMessage.isEnabled = true
        statusView?.visibility = View.GONE
    }

    // endregion

    // region DataChangeListener

    override fun onItemsAddedAtTop(count: Int, wasEmpty: Boolean) {
        // Older messages arrive at the top; when the list was empty before, it scrolls to the
        // bottom so the newest show.
        adapter.notifyItemRangeInserted(0, count)
        if (wasEmpty) onScrollToBottom()
    }

    override fun onItemRemoved(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    override fun onItemRangeInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun onDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onNewMessagesAdded(count: Int, scrollToBottom: Boolean, unreadCount: Int) {
        // Scrolls only when the loader asks; otherwise new messages leave the position unchanged.
        if (scrollToBottom) onScrollToBottom()
    }

    override fun onEmptyStateChanged(empty: Boolean) {
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onNotConnected() {
        // Stays visible until onConversationReady hides it.
        statusView?.visibility = View.VISIBLE
        statusView?.setText(R.string.lp_not_connected)
    }

    override fun onUnreadIndicatorRemoved() {
        adapter.notifyDataSetChanged()
    }

    // endregion

    // region ContextualItemAction and file rows

    override fun performAction(value: String, action: ContextualItemAction.Action) {
        // Every contextual action opens the value as a uri; the action itself does not change what
        // happens.
        openUri(value)
    }

    override fun onLinkClick(value: String, linkType: BaseViewHolder.LinkType) {
        // Phone numbers open the dialer with tel:, e-mail addresses open a compose screen with
        // mailto:, and any other link is viewed as a uri.
        when (linkType) {
            BaseViewHolder.LinkType.PHONE -> openIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value")))
            BaseViewHolder.LinkType.EMAIL -> openIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value")))
            else -> openUri(value)
        }
    }

    override fun copyText(value: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", value))
        Toast.makeText(requireContext(), R.string.copy, Toast.LENGTH_SHORT).show()
    }

    override fun openFile(value: String) {
        openUri(value)
    }

    override fun onOpenFile(row: FullMessageRow) {
        // Does nothing when the row has no file or the file has no path.
        row.fileMessage?.filePath?.let { openUri(it) }
    }

    override fun onDownloadFile(row: FullMessageRow) {
        val messaging = MessagingFactory.getInstance().messaging ?: return
        val file = row.fileMessage ?: return
        // Identifies the download by the file's row id and its chat message's row id.
        messaging.downloadFile(brandId, brandId, file.rowId, row.messagingChatMessage.rowId)
    }

    override fun onResendMessage(row: FullMessageRow) {
        val messaging = MessagingFactory.getInstance().messaging ?: return
        val message = row.messagingChatMessage
        // Rows without a file pass -1 as the file row id.
        messaging.resendMessage(message.eventId, message.contentType, row.fileMessage?.rowId ?: -1L, message.messageType, false)
    }

    private fun openUri(value: String) {
        openIntent(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
    }

    private fun openIntent(intent: Intent) {
        // With no app for the intent, only a warning is logged.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LPLog.warn(TAG, "No activity for " + intent.data, e)
        }
    }

    // endregion

    companion object {
        private const val TAG = "ConversationFragment"
        const val KEY_BRAND_ID = "brand_id"
        /**
         * Request codes matched in onActivityResult and onRequestPermissionsResult.
         */
        const val REQUEST_STORAGE = 4
        const val REQUEST_CAMERA_IMAGE = 101
        const val REQUEST_GALLERY_IMAGE = 102
        const val REQUEST_FILE = 103
        /**
         * The action cobrowseReceiver listens for on the local broadcast manager.
         */
        const val BROADCAST_COBROWSE_WEBVIEW = "BROADCAST_COBROWSE_WEBVIEW"

        /** The camera permission is needed only when the app declares it in its manifest. */
        @JvmStatic
        fun needsCameraPermission(context: Context?): Boolean {
            if (context == null) return false
            return try {
                val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                // True only when the manifest lists CAMERA; a null permissions array or a missing
                // package gives false.
                info.requestedPermissions?.contains(Manifest.permission.CAMERA) == true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun newInstance(brandId: String): ConversationFragment {
            val fragment = ConversationFragment()
            // The brand id travels in the arguments, so it survives the fragment's recreation.
            fragment.arguments = Bundle().apply { putString(KEY_BRAND_ID, brandId) }
            return fragment
        }
    }
}
