/*
 * Handles socket messages of type ms.MessagingEventNotification. It parses them, completes a
 * pending dialog subscription, marks the dialog's conversation subscription as present, and hands
 * the changes to the dialog store. When the dialog store reports success, chat-state and delivered
 * changes update the agent typing indicator through a local broadcast and through the events proxy
 * on the main thread. The subscription manager's two maps, keyed by dialog id, are shared state
 * that this handler both reads and writes.
 */
package com.evdedex.messaging.network.socket

import android.os.Bundle
import com.evdedex.api.response.events.ContentEventNotification
import com.evdedex.api.response.events.MessagingEventNotification
import com.evdedex.api.response.model.Event
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.types.ChatState
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.infra.network.socket.BaseSocketRequest
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.Dialog
import org.json.JSONException
import org.json.JSONObject

/**
 * mController supplies the subscription manager, the dialog store, the originator lookup and the
 * events proxy.
 */
internal class MessagingEventNotificationHandler(@JvmField val mController: Messaging) : BaseResponseHandler<MessagingEventNotification, BaseSocketRequest<*, *>?>() {

    companion object {}

    override fun getResponseType(): String {
        // Type name of the socket messages this handler takes.
        return "ms.MessagingEventNotification"
    }

    /**
     * Always returns true; an empty change list is ignored. The dialog id comes only from the
     * first change, which must be a ContentEventNotification or the cast throws. Every change is
     * then treated as belonging to that dialog.
     */
    override fun handle(event: MessagingEventNotification): Boolean {
        val events = event.changes
        if (events.isNotEmpty()) {
            val contentEventNotification = events[0] as ContentEventNotification
            val dialogId = contentEventNotification.dialogId
            // A pending dialog subscription completes with its first event
            val dialogSubscriptions = mController.messagingEventSubscriptionManager.dialogSubscriptions
            // A missing entry counts as false, so only a subscription explicitly marked true sends
            // the completion broadcast.
            val subscriptionFinished: Boolean = dialogSubscriptions[dialogId] ?: false
            if (subscriptionFinished) {
                LPLog.i("SubscriptionManager", "onReceivedEvent! sending intent notification received for dialogId: $dialogId")
                LocalBroadcast.sendWithExtras(Bundle().apply { putBoolean("TASK_SUCCESS", true) }, "MESSAGE_EVENT_COMPLETED$dialogId")
                // Reset to false so that later events for the same dialog do not broadcast again.
                dialogSubscriptions[dialogId] = false
            }

            // Check if subscription over conversation endpoint exists and update it
            val conversationSubscriptions = mController.messagingEventSubscriptionManager.conversationSubscriptions
            // The old value is read before it is set to true, so the dialog store learns whether
            // the entry was already true before this event.
            val conversationSubscriptionExists = conversationSubscriptions[dialogId] ?: false
            conversationSubscriptions[dialogId] = true

            // Both flags passed here are the values before this call's updates to the maps.
            mController.amsDialogs.handleQueryResponse(dialogId, events, subscriptionFinished, conversationSubscriptionExists,
                object : ICallback<Dialog?, Exception?> {
                    override fun onSuccess(dialog: Dialog?) {
                        // Originator id for the dialog's brand; chat-state changes from this id
                        // are not reported as typing.
                        val conversationId = mController.getOriginatorId(dialog!!.brandId)
                        for (contentEvent in event.changes) {
                            LPLog.d("MessagingEventNotificationHandler", "saving message in dialog $dialogId")
                            // Changes without an event type are skipped.
                            val eventType = contentEvent.event.type ?: continue

                            val originatorId = contentEvent.originatorId
                            when (eventType) {
                                Event.Types.CHAT_STATE -> {
                                    // This is the agent typing
                                    if (originatorId != conversationId) {
                                        // Set the value of "isTyping" directly
                                        val isTyping = contentEvent.event.chatState == ChatState.CHAT_STATE_COMPOSING
                                        val typingIntent = Bundle().apply {
                                            putBoolean("is_typing", isTyping)
                                            putString("originator_id", originatorId)
                                        }
                                        LocalBroadcast.sendWithExtras(typingIntent, "agent_typing")
                                        // Notify the events proxy
                                        val eventsProxy = mController.eventsProxy
                                        // The proxy call is posted to the main thread.
                                        Infra.instance.postOnMainThread { eventsProxy.onAgentTyping(isTyping) }
                                    }
                                }

                                // A delivered change from any originator turns typing off; unlike
                                // chat state, there is no originator check here.
                                Event.Types.DELIVERED -> {
                                    // Clear the typing indicator
                                    val typingIntent = Bundle().apply {
                                        putBoolean("is_typing", false)
                                        putString("originator_id", originatorId)
                                    }
                                    LocalBroadcast.sendWithExtras(typingIntent, "agent_typing")
                                    // Notify the events proxy
                                    val eventsProxy = mController.eventsProxy
                                    Infra.instance.postOnMainThread { eventsProxy.onAgentTyping(false) }
                                }

                                else -> {
                                }
                            }
                        }
                    }

                    // A failure from the dialog store produces no typing updates.
                    override fun onError(error: Exception?) {
                    }
                })
        }
        return true
    }

    /**
     * Returns null when the JSON cannot be read into a notification; the error is logged rather
     * than thrown.
     */
    override fun parse(jsonObject: JSONObject): MessagingEventNotification? {
        var messagingEventNotification: MessagingEventNotification? = null
        try {
            messagingEventNotification = MessagingEventNotification(jsonObject)
        } catch (e: JSONException) {
            LPLog.e("MessagingEventNotificationHandler", ErrorCode.ERR_00000056, "Error parsing JSON", e)
        }
        return messagingEventNotification
    }
}
