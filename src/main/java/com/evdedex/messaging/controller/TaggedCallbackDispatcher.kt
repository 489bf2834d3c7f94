/*
 * Routes callbacks from many unrelated interfaces through one object. Each override casts the
 * stored target to the type that case expects and passes the call on, and the integer tag picks
 * the branch when one interface method serves more than one target type. A tag that does not match
 * its target surfaces only at call time, as a ClassCastException. The broadcast handler carries
 * the most logic: it reacts to connection-update and authentication broadcasts under a lock on the
 * callback object, and it turns connect and disconnect broadcasts into network events for each
 * brand connection's state machine.
 */
package com.evdedex.messaging.controller

import android.content.Context
import android.content.Intent

import androidx.camera.core.impl.b_2

import com.google.android.gms.tasks.OnCanceledListener
import com.evdedex.api.response.types.ConversationState
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.statemachine.BaseStateMachine
import com.evdedex.infra.utils.Synchronizer
import com.evdedex.messaging.controller.connection.connectionevents.NetworkAvailableEvent
import com.evdedex.messaging.controller.connection.connectionevents.NetworkLostEvent
import com.evdedex.messaging.model.AmsConnection
import com.evdedex.messaging.model.AmsConversations
import com.evdedex.messaging.model.Conversation
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.DialogUtils
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback
import com.evdedex.messaging.model.SynchronizedAuthenticationCompletedCallback
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback
import com.evdedex.messaging.network.http.QueryMessagesINCACommand
import com.obrito.plugin.a2
import com.obrito.plugin.c2
import com.obrito.plugin.cc
import com.obrito.plugin.i_2
import com.obrito.plugin.ic
import com.obrito.plugin.j_2
import com.obrito.plugin.m0
import com.obrito.plugin.model.Offer
import com.obrito.plugin.o0
import com.obrito.plugin.payments.view.SypiCalendarView
import com.obrito.plugin.payments.view.f
import com.obrito.plugin.q7
import com.obrito.plugin.sb
import com.obrito.plugin.t7
import com.obrito.plugin.vb

import java.util.Date

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.internal.Util

/**
 * Shared callback object that forwards every call to [target], choosing the behaviour by [tag].
 */
class TaggedCallbackDispatcher(val target: Any, val tag: Int) :
    LocalBroadcastReceiver.IOnReceive,
    DataBaseCommand.QueryCommand,
    DataBaseCommand.QueryCallback,
    Synchronizer.SynchronizerCallback,
    a2.d,
    t7.b_2,
    vb,
    o0.d,
    o0.f,
    SypiCalendarView.c_2,
    q7.a_2,
    OnCanceledListener,
    EventListener.Factory {
    override fun a(result: a2.a_2) {
        c2.a(target as c2, result)
    }

    /**
     * Tag 11 sends the error to m0.c, and tag 12 sends it to o0.f with the target cast to ic. Any
     * other tag falls through to o0.c with the target cast to o0.
     */
    override fun a(error: cc) {
        when (tag) {
            11 -> m0.c(target as m0, error)
            12 -> o0.f(target as ic, error)
            else -> o0.c(target as o0, error)
        }
    }

    /**
     * Tag 9 expects an i_2 target. Every other tag assumes the target itself implements t7.b_2 and
     * delegates to that instance.
     */
    override fun a(offer: Offer) {
        when (tag) {
            9 -> (target as i_2).a(offer)
            else -> (target as t7.b_2).a(offer)
        }
    }

    override fun a(result: sb.a_2) {
        j_2.b(target as j_2, result)
    }

    override fun a(date: Date) {
        f.j(target as f, date)
    }

    /**
     * Each non-null element must be a Boolean, and nulls are skipped, so an empty list or an
     * all-null list counts as success. Example: [true, null, true] succeeds and [true, false]
     * fails. Both paths call command.c() first and post follow-up work only when command.f is
     * non-null.
     */
    override fun a(list: ArrayList<*>) {
        val command = target as QueryMessagesINCACommand
        // Succeeds only when no reported result is false
        var allSucceeded = true
        for (succeeded in list) {
            if (succeeded != null) {
                // An element that is not a Boolean throws ClassCastException here and ends the
                // callback before command.c() runs.
                allSucceeded = allSucceeded and (succeeded as Boolean)
            }
        }
        if (allSucceeded) {
            command.c()
            if (command.f != null) {
                DataBaseExecutor.a(b_2(command, 26))
            }
        } else {
            command.c()
            if (command.f != null) {
                val exception = Exception("unexpected QueryMessages")
                // The failure is not thrown here. It is wrapped with the command and handed to
                // DataBaseExecutor, so it is reported from the executor instead.
                DataBaseExecutor.a(com.evdedex.messaging.network.http.b_2(command, exception))
            }
        }
    }

    /**
     * Each new call gets its listener from Util.b, which is given the shared target listener and
     * that call.
     */
    override fun create(call: Call): EventListener {
        return Util.b(target as EventListener, call)
    }

    /**
     * Deletes the rows whose conversation_id is TEMP_CONVERSATION through the repository's a. It
     * always returns null, since the command produces no value.
     */
    override fun f(): kotlin.Any? {
        val repository: BaseDBRepository = target as AmsConversations
        repository.a.g("conversation_id=?", arrayOf("TEMP_CONVERSATION"))
        LPLog.b("AmsConversations", "Finished removing temp conversation")
        return null
    }

    /**
     * The target must be a function taking one nullable argument. Cancellation is reported by
     * invoking it with null.
     */
    override fun onCanceled() {
        (target as (Any?) -> Unit).invoke(null)
    }

    /**
     * Tag 2 expects a Conversation and treats it as open when its state e is OPEN. Any other tag
     * expects a Dialog and asks dialog.a() instead. Either way, utils.a.s receives a null agent
     * and that open flag.
     */
    override fun onResult(result: Any?) {
        when (tag) {
            2 -> {
                val utils = target as ConversationUtils
                val conversation = result as Conversation
                LPLog.b("ConversationUtils", "onResult: Calling agent details callback with null agent")
                val isOpen = conversation.e == ConversationState.OPEN
                utils.a.s(null, isOpen)
            }
            else -> {
                val utils = target as DialogUtils
                val dialog = result as Dialog
                LPLog.b("DialogUtils", "onResult: Calling agent details callback with null agent")
                val isOpen = dialog.a()
                utils.a.s(null, isOpen)
            }
        }
    }

    /**
     * Branches by tag: 4 handles connection updates, 5 handles authentication outcomes, and 0
     * handles network connect and disconnect. Any other tag only calls the internet-connection
     * callback's a().
     */
    override fun g(context: Context, intent: Intent) {
        when (tag) {
            4 -> {
                val callback = target as SynchronizedAmsConnectionUpdateCallback
                LPLog.b(
                    "SynchronizedAmsConnectionUpdateCallback",
                    "received BROADCAST_AMS_CONNECTION_UPDATE_ACTION - call connection update"
                )
                // Only a true extra triggers work. The lock and the c flag make the update run at
                // most once per callback. c is set before e.run(), so a broadcast arriving during
                // run does not repeat it.
                if (intent.getBooleanExtra("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", false)) {
                    synchronized(callback) {
                        if (!callback.c) {
                            callback.d?.b()
                            callback.c = true
                            callback.e.run()
                        }
                    }
                }
            }
            5 -> {
                val callback = target as SynchronizedAuthenticationCompletedCallback
                // The constant is on the left of each comparison, so a null action matches nothing
                // and is ignored.
                if ("BROADCAST_KEY_AUTH_COMPLETED_ACTION" == intent.action) {
                    synchronized(callback) {
                        if (!callback.a) {
                            callback.a = true
                            throw NullPointerException()
                        }
                    }
                } else if ("BROADCAST_CONNECTING_TO_SERVER_ERROR" == intent.action) {
                    // Connection errors and token expiry both report through callback.a with a
                    // readable message. Other actions do nothing.
                    callback.a("Error: Failed to connect to the server")
                } else if ("BROADCAST_AMS_TOKEN_EXPIRED" == intent.action) {
                    callback.a("Error: Token expired, refresh the token and try again")
                }
            }
            0 -> {
                val controller = target as ConnectionsController
                LPLog.b("ConnectionsController", "-----Broadcast----- " + intent.action)
                val action = intent.action
                // A null action, or any action other than CONNECTION_CONNECTED and
                // CONNECTION_DISCONNECTED, does nothing beyond the log line above.
                if (action != null) {
                    val tags = FlowTags.LOGIN
                    val connections = controller.a
                    if (action != "CONNECTION_CONNECTED") {
                        if (action == "CONNECTION_DISCONNECTED") {
                            // Brands whose lookup through controller.c returns null are skipped.
                            // Each remaining connection's state machine receives a
                            // NetworkLostEvent.
                            for (brandId in connections.keys as Set<String>) {
                                val connection: AmsConnection = controller.c(brandId) ?: continue
                                LPLog.a("AmsConnection", tags, "networkLost: brand " + connection.a)
                                val stateMachine: BaseStateMachine = connection.g
                                stateMachine.a(NetworkLostEvent())
                            }
                            // Reads the shared client under the HttpHandler class lock. Then it
                            // cancels every queued and running call on that client's dispatcher.
                            val client: OkHttpClient = synchronized(HttpHandler::class.java) {
                                HttpHandler.a
                            }
                            client.dispatcher().cancelAll()
                        }
                    } else {
                        // On connect, this loop mirrors the disconnect loop but sends
                        // NetworkAvailableEvent, and no HTTP calls are cancelled.
                        for (brandId in connections.keys as Set<String>) {
                            val connection: AmsConnection = controller.c(brandId) ?: continue
                            LPLog.a("AmsConnection", tags, "networkAvailable: brand " + connection.a)
                            val stateMachine: BaseStateMachine = connection.g
                            stateMachine.a(NetworkAvailableEvent())
                        }
                    }
                }
            }
            else -> {
                (target as SynchronizedInternetConnectionCallback).a()
            }
        }
    }

}
