/*
 * Wires picture-in-picture controls to ActionReceiver. actionFilter lists the four actions that
 * receiver handles. createRemoteAction builds package-scoped broadcast PendingIntents that carry
 * the dialog id. registerActionReceiver registers the receiver against the filter and returns it
 * so the caller can unregister it later.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.evdedex.infra.messaging_ui.activity.CobrowseActivity
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment

import kotlin.math.absoluteValue

internal object CobrowseUtils {

    /**
     * These action strings must match the ones ActionReceiver handles and the actions passed to
     * createRemoteAction.
     */
    val actionFilter =
        IntentFilter("action.flip_camera").apply {
            addAction("action.end_call")
            addAction("action.mute_mic")
            addAction("action.mute_video")
        }

    fun FragmentActivity.sendCloseSilentlyBroadcast() {
        val intent = Intent("action.close_silently").setPackage(packageName)
        sendBroadcast(intent)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createRemoteAction(activity: CobrowseActivity, @DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes contentDescriptionRes: Int, action: String, dialogId: String): RemoteAction {
        // The request code combines both hash codes so each dialog and action pair gets its own
        // PendingIntent, rather than FLAG_UPDATE_CURRENT overwriting another pair's extras. For
        // example, hashes 10 and -25 sum to -15, and the request code becomes 15.
        val params = dialogId.hashCode().toLong() + action.hashCode()
        val intent = Intent(action).setPackage(activity.packageName).putExtra("dialog.id", dialogId)
        val pendingIntent = PendingIntent.getBroadcast(activity, params.toInt().absoluteValue, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val icon = Icon.createWithResource(activity, iconRes)
        val title = activity.getString(titleRes)
        val contentDescription = activity.getString(contentDescriptionRes)
        return RemoteAction(icon, title, contentDescription, pendingIntent)
    }

    fun FragmentActivity.registerActionReceiver(onCobrowseActionListener: CobrowseFragment): BroadcastReceiver? {
        val receiver = ActionReceiver(onCobrowseActionListener)

        return runCatching {
            // On Android 13 and later an export flag is passed, and RECEIVER_NOT_EXPORTED stops
            // other apps from delivering these actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, CobrowseUtils.actionFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, CobrowseUtils.actionFilter)
            }
            receiver
        }.getOrElse {
            null
        }
    }
}
