/*
 * A single Runnable that bundles many small deferred actions. The integer a picks a branch in run,
 * and b and c carry that branch's two arguments, which the branch casts to the types it expects. A
 * caller builds an instance with a matching code and pair of objects, then hands it to an executor
 * or handler. A wrong pairing therefore shows up only as a ClassCastException when run executes,
 * not at construction. Branch 11 works with branches 12 and 13: it runs a request and schedules a
 * new instance with code 12 for a result or code 13 for an error. The instance holds only these
 * three constructor values, so nothing carries over between runs.
 */
package androidx.constraintlayout.motion.widget

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.InvalidationTracker
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$1`
import androidx.room.TransactionExecutor
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo

import com.adyen.checkout.components.api.LogoConnectionTask
import com.auth0.android.Auth0Exception
import com.auth0.android.callback.Callback
import com.auth0.android.request.internal.BaseRequest
import com.landelin.reusuableui.slider.view.ImageSliderView
import com.landelin.scanner.BarcodeScannerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.androidbrowserhelper.trusted.splashscreens.PwaWrapperSplashScreenStrategy
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.ConfigUpdate
import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.Infra
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsCoBrowseViewHolder
import com.evdedex.infra.model.SocketConnectionParams
import com.evdedex.infra.network.socket.SocketHandler
import com.evdedex.infra.network.socket.SocketWrapperOK
import com.evdedex.infra.utils.HandleMessageCallback
import com.evdedex.infra.utils.Synchronizer
import com.evdedex.infra.utils.UIUtils
import com.evdedex.messaging.EvdeDexEventsProxy
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.SocketTaskType
import com.evdedex.messaging.commands.BasicQueryMessagesCommand
import com.evdedex.messaging.commands.QueryMessagesUMSCommand
import com.evdedex.messaging.model.CoBrowseMetadata
import com.evdedex.messaging.model.ConversationData

import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.channels.ChannelsKt
import kotlinx.coroutines.channels.ProducerScope

/**
 * b and c are untyped so that one class can serve every branch. The constructor accepts null for
 * both, but most branches cast with non-null types and will throw if given null.
 */
public class a_2(public val a: Int, public val b: Any?, public val c: Any?) :
    Runnable {
    override fun run() {
        // Any code without its own branch below falls through to the else branch. That branch
        // treats b as conversation data and c as a list.
        when (a) {
            0 -> {
                val viewTransition = b as ViewTransition
                val array = c as Array<View>
                // A tag key of -1 means the key is unset, so the step is skipped. Otherwise each
                // view is stamped with System.nanoTime(), read again on each iteration, so the
                // views get slightly different values.
                if (viewTransition.p != -1) {
                    for (view in array) {
                        view.setTag(viewTransition.p, System.nanoTime())
                    }
                }
                // The q key is cleared after the p stamps are written. If p and q are the same
                // key, every view ends up with that tag set to null.
                if (viewTransition.q != -1) {
                    var i = 0
                    while (i < array.size) {
                        array[i].setTag(viewTransition.q, null)
                        i++
                    }
                }
            }
            1 -> {
                val fontCallback = b as ResourcesCompat.FontCallback
                val typeface = c as Typeface
                fontCallback.onFontRetrieved(typeface)
            }
            2 -> {
                val policy = b as FragmentStrictMode.Policy
                val violation = c as Violation
                policy.b.a()
            }
            3 -> {
                val str = b as String?
                val violation = c as Violation
                // The log call comes first so the message and stack trace are recorded before the
                // throw propagates out of run into the thread that executes this Runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $str", violation)
                throw violation
            }
            4 -> {
                val dispatchQueue = b as DispatchQueue
                val runnable = c as Runnable
                // offer returns false when the queue in d refuses the runnable. That case becomes
                // an IllegalStateException instead of a silent drop, and a() is called only after
                // a successful enqueue.
                if (!dispatchQueue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }
            5 -> {
                val profileInstallerInitializer = b as ProfileInstallerInitializer
                val context = c as Context
                ProfileInstallerInitializer.b(profileInstallerInitializer, context)
            }
            6 -> {
                val multiInstanceInvalidationClient = b as MultiInstanceInvalidationClient
                val strArr: Array<String> = c as Array<String>
                val invalidationTracker: InvalidationTracker =
                    multiInstanceInvalidationClient.b
                // Arrays.copyOf gives the observers their own array of table names rather than the
                // caller's array.
                val tables: Array<String> = Arrays.copyOf(strArr, strArr.size)
                // Holding the lock on k keeps the observer map from changing while this loop
                // iterates over it.
                synchronized(invalidationTracker.k) {
                    for (entry in invalidationTracker.k as Iterable<Map.Entry<*, *>>) {
                        val observer = entry.key as InvalidationTracker.Observer
                        val wrapper =
                            entry.value as InvalidationTracker.ObserverWrapper
                        // Observers registered by this client itself are not notified again
                        if (observer !is `MultiInstanceInvalidationClient$1`) {
                            wrapper.b(tables)
                        }
                    }
                }
            }
            7 -> {
                val command = b as Runnable
                val transactionExecutor = c as TransactionExecutor
                try {
                    command.run()
                } finally {
                    transactionExecutor.a()
                }
            }
            9 -> {
                val windowLayoutChangeCallbackWrapper =
                    b as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val windowLayoutInfo = c as WindowLayoutInfo
                // Hands the new layout info to the consumer held in the wrapper's field c.
                windowLayoutChangeCallbackWrapper.c.accept(windowLayoutInfo)
            }
            10 -> {
                val logoConnectionTask = b as LogoConnectionTask
                val bitmapDrawable = c as BitmapDrawable
                throw NullPointerException()
            }
            11 -> {
                val baseRequest = b as BaseRequest<*, *>
                val callback2 = c as Callback<Any?, Auth0Exception>
                try {
                    // b() runs the request synchronously. Success and failure are each wrapped in
                    // a new instance (code 12 or 13) and passed to e.b, so the callback is invoked
                    // from whatever e.b schedules rather than directly from here.
                    val result = baseRequest.b()
                    baseRequest.e.b(a_2(12, callback2, result))
                } catch (e: Auth0Exception) {
                    baseRequest.e.b(a_2(13, callback2, e))
                }
            }
            12 -> {
                val callback = b as Callback<Any?, Auth0Exception>
                // c is the value returned by b() in branch 11. It is passed to onSuccess
                // unchanged, including when it is null.
                callback.onSuccess(c)
            }
            13 -> {
                val callback3 = b as Callback<Any?, Auth0Exception>
                val auth0Exception = c as Auth0Exception
                // Delivers the exception caught in branch 11 to the callback's error method a.
                callback3.a(auth0Exception)
            }
            14 -> {
                val imageSliderView = b as ImageSliderView
                val arrayList = c as ArrayList<*>
                // The list is bound using the slider dots and the view pager from the view's own
                // header binding.
                imageSliderView.setUpImageSlider(
                    arrayList,
                    imageSliderView.headerImageViewBinding.sliderDots,
                    imageSliderView.headerImageViewBinding.headerImageViewPager
                )
            }
            15 -> {
                val view = b as View
                val charSequence = c as String
                // c must be a String. Any other CharSequence fails the cast even though
                // announceForAccessibility would accept it.
                view.announceForAccessibility(charSequence)
            }
            16 -> {
                val barcodeScannerView = b as BarcodeScannerView
                val future = c as ListenableFuture<*>
                BarcodeScannerView.onFutureReady(barcodeScannerView, future)
            }
            17 -> {
                val jobInfoSchedulerService = b as JobInfoSchedulerService
                val jobParameters = c as JobParameters
                JobInfoSchedulerService.a(jobInfoSchedulerService, jobParameters)
            }
            18 -> {
                val pwaWrapperSplashScreenStrategy =
                    b as PwaWrapperSplashScreenStrategy
                val runnable2 = c as Runnable
                // The supplied action runs first. Then overridePendingTransition(0, 0) on the
                // activity in field a turns off the enter and exit animations for the transition
                // that follows.
                runnable2.run()
                pwaWrapperSplashScreenStrategy.a.overridePendingTransition(0, 0)
            }
            19 -> {
                val producerScope = b as ProducerScope<ConfigUpdate>
                val remoteConfigUpdate = c as ConfigUpdate
                ChannelsKt.c(producerScope, remoteConfigUpdate)
            }
            20 -> {
                val dataBaseCommand = b as DataBaseCommand<Any?>
                val obj = c
                // c is the command's result, possibly null, and goes directly to the result
                // listener held in the command's field c.
                dataBaseCommand.c.onResult(obj)
            }
            21 -> {
                val conversationFragment = b as ConversationFragment
                val str2 = c as String?
                conversationFragment.y = str2
                val inlineNotificationsView =
                    conversationFragment.t.b
                val snackbar = inlineNotificationsView.b
                // dismiss is called only when a snackbar exists and is visible. UIUtils.a then
                // receives the fragment's activity, which is null if the fragment is detached.
                if (snackbar != null && snackbar.isShown()) {
                    inlineNotificationsView.b.dismiss()
                }
                UIUtils.a(conversationFragment.getActivity())
            }
            22 -> {
                val amsCoBrowseViewHolder = b as AmsCoBrowseViewHolder
                val coBrowseMetadata = c as CoBrowseMetadata
                val iconDrawable: Drawable = amsCoBrowseViewHolder.itemView.getResources()
                    .getDrawable(R.drawable.lpmessagingsdk_co_browse_sharing_banner_icon_biz)
                val imageViewCoBrowseIcon =
                    amsCoBrowseViewHolder.z
                imageViewCoBrowseIcon.setImageDrawable(iconDrawable)
                // The color filter is applied only when Configuration.a returns false for this
                // flag. When the flag is true, the drawable keeps its own colors.
                if (!Configuration.a(R.bool.ams_inbound_messages_icon_tintable)) {
                    imageViewCoBrowseIcon.setColorFilter(
                        ContextCompat.getColor(
                            amsCoBrowseViewHolder.itemView.getContext(),
                            R.color.lpMessagingUI_cobrowsing_banner_icon_tint_biz
                        )
                    )
                }
                // A nonzero lp_accessibility_enable value also sets the right-hand icon, using the
                // same flag-gated tint rule. With 0, the right icon view is not touched, so it
                // keeps whatever this view holder last showed.
                if (amsCoBrowseViewHolder.itemView.getResources()
                        .getInteger(R.integer.lp_accessibility_enable) != 0
                ) {
                    val iconView: Drawable = amsCoBrowseViewHolder.itemView.getResources()
                        .getDrawable(R.drawable.lpmessagingsdk_co_browse_sharing_banner_icon_right_biz)
                    val imageViwCoBrowseIconRight =
                        amsCoBrowseViewHolder.A
                    imageViwCoBrowseIconRight.setImageDrawable(iconView)
                    if (!Configuration.a(R.bool.ams_inbound_messages_icon_right_tintable)) {
                        imageViwCoBrowseIconRight.setColorFilter(
                            ContextCompat.getColor(
                                amsCoBrowseViewHolder.itemView.getContext(),
                                R.color.lpMessagingUI_cobrowsing_banner_ends_session_icon_tint_biz
                            )
                        )
                    }
                }
                val textViewCoBrowseMessage =
                    amsCoBrowseViewHolder.B
                // This is an exact, case-sensitive match on field e. A null e, or any other value,
                // selects the general banner text.
                if ("VIDEO_CALL" == coBrowseMetadata.e) {
                    textViewCoBrowseMessage.setText(
                        amsCoBrowseViewHolder.g().getResources()
                            .getString(R.string.lpmessagingsdk_co_browse_sharing_video_call_text)
                    )
                } else {
                    textViewCoBrowseMessage.setText(
                        amsCoBrowseViewHolder.g().getResources()
                            .getString(R.string.lpmessagingsdk_co_browse_sharing_banner_text)
                    )
                }
            }
            23 -> {
                val socketHandler = b as SocketHandler
                val socketConnectionParams = c as SocketConnectionParams
                val socketStateManager = socketHandler.h
                // A null h means the connection has been closed. The request is only logged and no
                // socket is opened.
                if (socketStateManager == null) {
                    LPLog.b("SocketHandler", "Can't handleConnect. Connection is closed.")
                } else {
                    val state = socketStateManager.a()
                    LPLog.b("SocketHandler", "handleConnect with state $state. ")
                    // Branching uses the state's ordinal. Ordinals 0, 4 and 5 go on to open a new
                    // connection, ordinal 2 calls d() and stops, and any other ordinal returns
                    // silently. For example, ordinal 3 returns without logging openConnection.
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal == 2) {
                            socketHandler.d()
                            return
                        }
                        if (ordinal != 4 && ordinal != 5) {
                            return
                        }
                    }
                    LPLog.b("SocketHandler", "openConnection")
                    val socketWrapperOK = SocketWrapperOK(socketHandler)
                    // The new wrapper is stored in g before a() is tried, so g refers to it even
                    // if connecting throws.
                    socketHandler.g = socketWrapperOK
                    try {
                        socketWrapperOK.a(socketConnectionParams)
                    } catch (e2: IllegalArgumentException) {
                        LPLog.c(
                            "SocketHandler",
                            "Error: ",
                            e2
                        )
                    }
                }
            }
            // Replaces the callback in the queue's field d with c. Passing null clears it.
            24 -> {
                (b as com.evdedex.infra.utils.DispatchQueue).d =
                    c as HandleMessageCallback?
            }
            25 -> {
                (b as Synchronizer.Holder).a(c, true)
            }
            26 -> {
                // b is not read in this branch. The permission is sent as its enum ordinal, so
                // receivers must map the int back with the same PermissionType order; reordering
                // that enum would change the meaning of the extra.
                val permissionType = c as PermissionType
                val context: Context = Infra.instance.b
                val intent = Intent("LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION")
                intent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal)
                // The intent is sent through the LocalBroadcastManager obtained from the
                // application context of Infra.instance.b.
                LocalBroadcastManager.a(context.getApplicationContext()).c(intent)
            }
            27 -> {
                val linkUri = c as String?
                val context: Context = Infra.instance.b
                val intent = Intent("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED")
                // A null link URI is stored as a null extra rather than being skipped.
                intent.putExtra("LP_LINK_URI_EXTRA", linkUri)
                LocalBroadcastManager.a(context.getApplicationContext()).c(intent)
            }
            28 -> {
                val command: BasicQueryMessagesCommand = b as QueryMessagesUMSCommand
                val intent = c as Intent
                // getStringExtra returns null when the intent lacks this extra, which produces an
                // Exception with a null message.
                val errorMessage = intent.getStringExtra("TASK_ERROR_MESSAGE")
                val exception = Exception(errorMessage)
                // Reports a failed QUERY_MESSAGES task, with that exception, to the command's
                // field f.
                command.f.b(SocketTaskType.QUERY_MESSAGES, exception)
            }
            else -> {
                val data = b as ConversationData
                val list = c as ArrayList<Any?>
                // The caller's list is extended in place with the items found for key data.a. The
                // same list object is then handed to data.e, so the caller sees those items too.
                list.addAll(
                    MessagingFactory.a().a.e.o(data.a).b() as ArrayList<Any?>
                )
                data.e(list)
            }
        }
    }
}
