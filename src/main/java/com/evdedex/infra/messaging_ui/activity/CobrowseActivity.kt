package com.evdedex.infra.messaging_ui.activity

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.setControlsOpacity
import com.evdedex.messaging.background.CoBrowseManager

/**
 * Hosts the [CobrowseFragment] of one cobrowse session. Leaving the screen during a call moves it
 * into a picture-in-picture window whose options drive the page. Started with join false and an
 * action, it only reports that action (end or decline the call) and closes.
 */
class CobrowseActivity : FragmentActivity() {

    private var pictureInPictureActions: List<RemoteAction> = emptyList()

    private val cobrowseFragment: CobrowseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.lp_cobrowse_fragment_container) as? CobrowseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        if (!extras.getBoolean(EXTRA_JOIN, true)) {
            val action = extras.getString(EXTRA_ACTION)
            LPLog.d(TAG, "onCreate: not joining, reporting $action")
            val session = CoBrowseManager.findSession(extras.getString(EXTRA_DIALOG_ID))
            if (action != null) {
                CoBrowseManager.sendEvent(extras.getString(EXTRA_SESSION_ID) ?: session?.sessionId,
                    extras.getString(EXTRA_CONVERSATION_ID) ?: session?.conversationId, action)
            }
            finish()
            return
        }
        val container = FrameLayout(this)
        container.id = R.id.lp_cobrowse_fragment_container
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.lp_cobrowse_fragment_container, CobrowseFragment.newInstance(extras))
                .commit()
        }
    }

    /** Keeps [actions] as the picture-in-picture window's options, now and on the next entry. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePictureInPictureActions(actions: List<RemoteAction>) {
        pictureInPictureActions = actions
        runCatching { setPictureInPictureParams(buildPictureInPictureParams()) }
            .onFailure { LPLog.w(TAG, "updatePictureInPictureActions: ${it.message}") }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildPictureInPictureParams(): PictureInPictureParams {
        val maxActions = maxNumPictureInPictureActions
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(9, 16))
            .setActions(pictureInPictureActions.take(maxActions))
            .build()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isFinishing &&
            packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            runCatching { enterPictureInPictureMode(buildPictureInPictureParams()) }
                .onFailure { LPLog.w(TAG, "onUserLeaveHint: picture-in-picture not entered: ${it.message}") }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The page's own control bar is hidden in the small window, where the options replace it.
        val fragment = cobrowseFragment ?: return
        if (fragment.view != null) {
            fragment.webView.setControlsOpacity(!isInPictureInPictureMode)
            fragment.updateBottomSheetOptions()
        }
    }

    companion object {
        private const val TAG = "CobrowseActivity"

        const val EXTRA_URL = "url"
        const val EXTRA_DIALOG_ID = "dialogId"
        const val EXTRA_JOIN = "join"
        const val EXTRA_ACTION = "action"
        const val EXTRA_BRAND_ID = "brandId"
        const val EXTRA_CONVERSATION_ID = "conversationId"
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_MODE = "mode"

        /**
         * Opens the session described by [extras]: the keys of the BROADCAST_COBROWSE_WEBVIEW
         * broadcast (url, dialogId, join, action) and the session's brandId, conversationId,
         * sessionId and mode.
         */
        @JvmStatic
        fun start(context: Context, extras: Bundle) {
            val intent = Intent(context, CobrowseActivity::class.java).putExtras(extras)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
