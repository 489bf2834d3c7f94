/*
 * Runs one cobrowse session page in a web view and keeps the picture-in-picture options of its
 * CobrowseActivity in step with that page. Session values come from the arguments first and from
 * the CoBrowseManager session of the dialog id second. onViewCreated needs a url, dialog id and
 * conversation id; it records the session if none exists, reports the join, registers the options'
 * receiver, and loads or restores the page. Each finished page load and each picture-in-picture
 * mode change calls updateBottomSheetOptions.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.annotation.SuppressLint
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.activity.CobrowseActivity
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.getElementsByClassName
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.getFirstElement
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseUtils
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseUtils.registerActionReceiver
import com.evdedex.infra.messaging_ui.utils.cobrowse.MicStateValueCallback
import com.evdedex.infra.messaging_ui.utils.cobrowse.OnCobrowseActionListener
import com.evdedex.messaging.background.CoBrowseManager
import com.evdedex.messaging.model.CoBrowseMetadata

/**
 * The cobrowse session page of an agent's call or co-browse invitation, in a web view. The page's
 * own buttons (mute, video, flip camera) are clicked through [webView] when the consumer uses the
 * picture-in-picture options, which [updateBottomSheetOptions] keeps in line with the page.
 */
class CobrowseFragment : Fragment(), OnCobrowseActionListener {

    /**
     * Set in onViewCreated; every access outside onViewCreated in this class checks isInitialized
     * first.
     */
    lateinit var webView: WebView

    val dialogId: String?
        get() = arguments?.getString(CobrowseActivity.EXTRA_DIALOG_ID)

    // The join broadcast carries only the url and dialog id; the rest comes from the session
    // recorded for that dialog when the arguments lack it.
    val cobrowseSessionId: String?
        get() = arguments?.getString(CobrowseActivity.EXTRA_SESSION_ID) ?: CoBrowseManager.findSession(dialogId)?.sessionId

    val conversationId: String?
        get() = arguments?.getString(CobrowseActivity.EXTRA_CONVERSATION_ID) ?: CoBrowseManager.findSession(dialogId)?.conversationId

    /**
     * Falls back to an empty string when neither the arguments nor the session give one.
     */
    private val brandId: String
        get() = arguments?.getString(CobrowseActivity.EXTRA_BRAND_ID) ?: CoBrowseManager.findSession(dialogId)?.brandId.orEmpty()

    /**
     * Defaults to MODE_VIDEO_CALL, so the video option is shown unless a mode says otherwise.
     */
    private val mode: String
        get() = arguments?.getString(CobrowseActivity.EXTRA_MODE) ?: CoBrowseManager.findSession(dialogId)?.mode ?: CoBrowseMetadata.MODE_VIDEO_CALL

    private var actionReceiver: BroadcastReceiver? = null

    /** The page's microphone state, as last read from its mute button. */
    var micOn: Boolean = true
        /**
         * Starts true and is overwritten by each reply to the mute-button query;
         * buildRemoteActions picks the mute or unmute option from it.
         */
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lp_cobrowse_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.lp_cobrowse_webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                updateBottomSheetOptions()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            // The call page asks for the camera and microphone; only the session page's origin is granted them.
            override fun onPermissionRequest(request: PermissionRequest) {
                // Access is granted only when the origin has the same scheme and host as the url
                // (case ignored) and the same port; a missing url, or a difference in any of the
                // three, denies it. A url without an explicit port has port -1, so it matches only
                // origins that also have none.
                val sessionUri = arguments?.getString(CobrowseActivity.EXTRA_URL)?.let { Uri.parse(it) }
                val origin = request.origin
                if (sessionUri != null && origin.scheme.equals(sessionUri.scheme, ignoreCase = true) &&
                    origin.host.equals(sessionUri.host, ignoreCase = true) && origin.port == sessionUri.port) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }

        val url = arguments?.getString(CobrowseActivity.EXTRA_URL)
        // Copies the getters into locals, since each getter reads the arguments and may look the
        // session up again.
        val dialogId = dialogId
        val conversationId = conversationId
        // The activity is finished before anything is recorded or reported.
        if (url.isNullOrEmpty() || dialogId == null || conversationId == null) {
            LPLog.w(TAG, "onViewCreated: cobrowse session without url, dialog or conversation; closing")
            activity?.finish()
            return
        }
        // An existing session for this conversation and dialog is kept; otherwise one is built in
        // the invited state and stored through updateSession before the join event uses its
        // session id.
        val metadata = CoBrowseManager.getCoBrowseMetadata(conversationId, dialogId)
            ?: CoBrowseMetadata(brandId, conversationId, dialogId, cobrowseSessionId.orEmpty(), url, mode, CoBrowseMetadata.STATE_INVITED)
                .also { CoBrowseManager.updateSession(it) }
        CoBrowseManager.sendEvent(metadata.sessionId, conversationId, CoBrowseManager.EVENT_JOIN_CALL)

        actionReceiver = requireActivity().registerActionReceiver(this)
        // A first start loads the url; a recreated view restores the page history saved by
        // onSaveInstanceState instead.
        if (savedInstanceState == null) {
            webView.loadUrl(url)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::webView.isInitialized) {
            webView.saveState(outState)
        }
    }

    /**
     * Reads the page's microphone state and rebuilds the options of the picture-in-picture window
     * from it: microphone (mute or unmute), video and end call.
     */
    fun updateBottomSheetOptions() {
        if (!this::webView.isInitialized) return
        // Builds a script that reads the class name of the first element with the
        // cobrowse-mute-button class; MicStateValueCallback hands the reply on as the boolean
        // stored in micOn.
        val muteButtonClass = getFirstElement(getElementsByClassName("cobrowse-mute-button")) + ".className"
        webView.evaluateJavascript(muteButtonClass, MicStateValueCallback { on ->
            micOn = on
            // The options are applied only when the host is a CobrowseActivity, and only on
            // Android 8.0 or later, where RemoteAction exists.
            val cobrowseActivity = activity as? CobrowseActivity ?: return@MicStateValueCallback
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cobrowseActivity.updatePictureInPictureActions(buildRemoteActions(cobrowseActivity))
            }
        })
    }

    private fun buildRemoteActions(cobrowseActivity: CobrowseActivity): List<RemoteAction> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return emptyList()
        val dialogId = dialogId.orEmpty()
        val actions = ArrayList<RemoteAction>()
        // Both microphone options send the same action.mute_mic string; only the icon and label
        // follow micOn.
        actions.add(
            if (micOn) {
                CobrowseUtils.createRemoteAction(cobrowseActivity, R.drawable.lp_cobrowse_mic_on, R.string.lp_cobrowse_mute_mic,
                    R.string.lp_cobrowse_mute_mic_description, "action.mute_mic", dialogId)
            } else {
                CobrowseUtils.createRemoteAction(cobrowseActivity, R.drawable.lp_cobrowse_mic_off, R.string.lp_cobrowse_unmute_mic,
                    R.string.lp_cobrowse_mute_mic_description, "action.mute_mic", dialogId)
            }
        )
        // The video option exists only in video-call mode, giving three options there and two
        // otherwise; the activity keeps only as many as the window allows, dropping them from the
        // end.
        if (mode == CoBrowseMetadata.MODE_VIDEO_CALL) {
            actions.add(CobrowseUtils.createRemoteAction(cobrowseActivity, R.drawable.lp_cobrowse_video_toggle, R.string.lp_cobrowse_toggle_video,
                R.string.lp_cobrowse_toggle_video_description, "action.mute_video", dialogId))
        }
        actions.add(CobrowseUtils.createRemoteAction(cobrowseActivity, R.drawable.lp_cobrowse_end_call, R.string.lp_cobrowse_end_call,
            R.string.lp_cobrowse_end_call_description, "action.end_call", dialogId))
        return actions
    }

    override fun onDestroyView() {
        // runCatching absorbs the exception thrown when the activity is gone or the receiver is
        // not registered.
        actionReceiver?.let { receiver ->
            runCatching { requireActivity().unregisterReceiver(receiver) }
        }
        actionReceiver = null
        if (this::webView.isInitialized) {
            webView.stopLoading()
            webView.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CobrowseFragment"

        /**
         * The arguments are a copy of extras, so later changes to the caller's bundle do not reach
         * the fragment; null extras give empty arguments.
         */
        @JvmStatic
        fun newInstance(extras: Bundle?): CobrowseFragment =
            CobrowseFragment().apply { arguments = Bundle(extras ?: Bundle()) }
    }
}
