/*
 * Holds helpers that run on one Messaging instance: scheduling and updating the TTR display,
 * building and storing welcome and outbound campaign messages, and refreshing agent profiles. TTR
 * code looks up the conversation by target id and works on its TTRManager. It persists TTR inputs
 * through PreferenceManager and posts an UpdateTTRRunnable on the application handler after the
 * display delay. Message and profile work is queued through DataBaseExecutor or DataBaseCommand,
 * so database writes and follow-up steps run after the calling method has returned. Profile
 * refreshes query local users first, and the callback of that query decides whether an
 * AgentProfileRequest is sent.
 */
package com.evdedex.messaging.model

import android.text.TextUtils
import com.evdedex.api.response.model.UserProfile
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.model.PushMessage
import com.evdedex.infra.preferences.PushMessagePreferences
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.network.http.AgentProfileRequest
import org.json.JSONException
import org.json.JSONObject

/**
 * Open for subclassing. Every instance method works through the Messaging passed in, which
 * supplies the conversation, dialog, message and user stores and the server clock.
 */
internal open class ConversationUtils(@JvmField val messaging: Messaging) {

    companion object {
        /** Server sequence of the welcome message row. */
        const val WELCOME_MESSAGE_SEQUENCE = -4

        @JvmStatic
        fun showTTR(messaging: Messaging, targetId: String?) {
            messaging.amsConversations.getConversationByTargetId(targetId)?.let {
                val ttrManager = it.ttrManager
                LPLog.d("TTRManager", "showTTR: start")
                if (!ttrManager.isTTRHidden(targetId) && !TTRManager.isTTRDisabled()) {
                    if (ttrManager.isOffHours(ttrManager.delayTillWhen, targetId)) {
                        LPLog.d("TTRManager", "showTTR: we're in off hours")
                    } else {
                        LPLog.d("TTRManager", "showTTR: showing TTR")
                        if (ttrManager.effectiveTTR <= 0L) {
                            LPLog.d("TTRManager", "showTTR: effectiveTTR is < 0. Recalculate")
                            // The recomputed value is written back to the manager, so the positive
                            // check below and the runnable both use it.
                            ttrManager.effectiveTTR = ttrManager.calculateEffectiveTTR()
                        }
                        LPLog.d("TTRManager", "showTTR: effectiveTTR = ${ttrManager.effectiveTTR}")
                        if (ttrManager.effectiveTTR > 0L) {
                            val ttrDisplayDelay = ttrManager.getTTRDisplayDelay()
                            LPLog.d("TTRManager", "ttrDisplayDelay $ttrDisplayDelay")
                            if (ttrDisplayDelay >= 0L) {
                                // Replace any pending TTR update with a new one
                                val infra = Infra.instance
                                infra.applicationHandler?.removeCallbacks(ttrManager.updateTTRRunnable)
                                // Keeping the runnable on the manager lets the next call remove it
                                // before posting another, so at most one update from here is
                                // pending per manager.
                                val runnable = ttrManager.UpdateTTRRunnable(ttrManager.effectiveTTR, ttrManager.clockDiff, targetId)
                                ttrManager.updateTTRRunnable = runnable
                                infra.applicationHandler.postDelayed(runnable, ttrDisplayDelay)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the welcome message in memory and queues two asynchronous writes: a welcome
     * conversation and a welcome dialog for dialogId at timestamp. The id joins timestamp and
     * sequence; for example, timestamp 5000 and sequence -4 give "5000_-4". The message's dialog
     * id is the fixed KEY_WELCOME_DIALOG_ID rather than dialogId. The queued writes may not have
     * run yet when the message is returned.
     */
    fun createWelcomeMessage(dialogId: String, timestamp: Long, dialogWelcomeMessage: String, sequence: Int, messageType: MessagingChatMessage.MessageType): MessagingChatMessage {
        val msgId = timestamp.toString() + "_" + sequence
        val conversations = messaging.amsConversations
        DataBaseExecutor.execute { conversations.addWelcomeConversation(dialogId, timestamp) }
        val dialogs = messaging.amsDialogs
        DataBaseExecutor.execute { dialogs.addWelcomeDialog(dialogId, sequence, timestamp) }
        return MessagingChatMessage("", dialogWelcomeMessage, timestamp, "KEY_WELCOME_DIALOG_ID", msgId, messageType, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE).apply {
            serverSequence = sequence
        }
    }

    /**
     * Stores the brand's welcome message in state [state] as the first message of dialogId and shows
     * it. A welcome message without text adds nothing.
     */
    fun addWelcomeMessage(brandId: String, welcomeMessage: LPWelcomeMessage, dialogId: String, state: MessagingChatMessage.MessageState) {
        val text = welcomeMessage.content
        // isNullOrEmpty also covers null content, so in that case no conversation, dialog or
        // message rows are queued.
        if (text.isNullOrEmpty()) {
            LPLog.d("ConversationUtils", "addWelcomeMessage: no welcome message text")
            return
        }
        // The current wall-clock time serves both as the id prefix and as the timestamp of the
        // queued rows.
        val message = createWelcomeMessage(dialogId, System.currentTimeMillis(), text, WELCOME_MESSAGE_SEQUENCE, MessagingChatMessage.MessageType.BRAND)
        // createWelcomeMessage always builds the message as RECEIVED, so the requested state has
        // to be set afterwards.
        message.messageState = state
        val amsMessages = messaging.amsMessages
        // Queued after the conversation and dialog writes that createWelcomeMessage queued.
        DataBaseExecutor.execute { amsMessages.addWelcomeMessage(brandId, message, welcomeMessage) }
    }

    /** Deletes the stored welcome message; the screen reloads when one was removed. */
    fun removeWelcomeMessage() {
        // The call builds the removal command and runs it at once.
        messaging.amsMessages.removeWelcomeMessage().execute()
    }

    /**
     * Returns -1 when no conversation matches dialogId. Otherwise it returns the manager's cached
     * effectiveTTR, unless that value is zero or negative or ttrValue, manualTTR or delayTillWhen
     * differs from the stored value. In that case it stores the three inputs and the clock
     * difference, persists the inputs per dialog, and recomputes. The new result is returned but
     * not written to ttrManager.effectiveTTR. For example, a cached 30000 with unchanged inputs
     * returns 30000.
     */
    fun calculateEffectiveTTR(ttrValue: Long, manualTTR: Long, delayTillWhen: Long, dialogId: String): Long {
        val clockDiff = messaging.serverClock.getClockDiff(dialogId)

        messaging.amsConversations.getConversationByTargetId(dialogId)?.let {
            val ttrManager = it.ttrManager
            LPLog.d("TTRManager", "calculateEffectiveTTR: targetId=$dialogId,"
                    + " ttrValue=$ttrValue, manualTTR=$manualTTR ,delayTillWhen=$delayTillWhen, clockDiff=$clockDiff")
            var effectiveTTR = ttrManager.effectiveTTR
            // Recalculate only when there is no effective TTR yet or one of the inputs changed
            if (effectiveTTR <= 0L || ttrManager.manualTTR != manualTTR || ttrManager.ttrValue != ttrValue
                    || ttrManager.delayTillWhen != delayTillWhen) {
                ttrManager.ttrValue = ttrValue
                ttrManager.manualTTR = manualTTR
                ttrManager.delayTillWhen = delayTillWhen
                // The clock difference is stored only when a recalculation happens, so with
                // unchanged inputs the manager keeps its older value.
                ttrManager.clockDiff = clockDiff
                PreferenceManager.getInstance()
                PreferenceManager.setLongValue("TTR_VALUE", dialogId, ttrValue)
                PreferenceManager.getInstance()
                PreferenceManager.setLongValue("MANUAL_TTR", dialogId, manualTTR)
                PreferenceManager.getInstance()
                PreferenceManager.setLongValue("DELAY_TILL_WHEN", dialogId, delayTillWhen)
                effectiveTTR = ttrManager.calculateEffectiveTTR()
            }
            return effectiveTTR
        }
        return -1
    }

    fun newOutboundMessage(brandId: String, campaignId: String?) {
        // A null or empty campaignId means no push message is looked up.
        val pushMessage: PushMessage? = if (TextUtils.isEmpty(campaignId) || campaignId == null)
            null
        else
            PushMessagePreferences.getPushMessage(campaignId, brandId)

        // Starts empty, so a JSON parse failure leaves it empty, and the welcome message is then
        // removed instead of shown.
        var messageText: String? = ""
        if (pushMessage != null && !TextUtils.isEmpty(pushMessage.payload)) {
            try {
                val jObject = JSONObject(pushMessage.payload)
                // A top-level content field wins. Otherwise a ContentEvent type supplies its
                // message field, and any other payload gives empty text.
                messageText = if (jObject.has("content")) {
                    jObject.optString("content")
                } else if (jObject.has("type")
                        && jObject.optString("type").equals("ContentEvent", ignoreCase = true)) {

                    val message = jObject.optString("message")
                    // Fall back to the message text of the push when the event has none
                    if (TextUtils.isEmpty(message))
                        pushMessage.message
                    else
                        message
                } else {
                    ""
                }
            } catch (e: JSONException) {
                LPLog.e("ConversationUtils", ErrorCode.ERR_00000161, "Exception while parsing json.", e)
            }
        } else {
            // Without push content, use the stored campaign message
            messageText = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1,
                    PushMessagePreferences.preferences?.getString(
                            campaignId?.let { PushMessagePreferences.getKey(brandId, it, "message") }, ""))
        }

        // Structured content pushes get their own message type
        var msgType = MessagingChatMessage.MessageType.BRAND
        if (pushMessage != null) {
            val auditJson = pushMessage.payload
            if (!TextUtils.isEmpty(auditJson)) {
                try {
                    val jObject = JSONObject(auditJson)

                    // The payload is parsed a second time. Only a RichContentEvent type changes
                    // the type, and a parse failure keeps BRAND.
                    val isStructuredContent = jObject.has("type")
                            && jObject.optString("type").equals("RichContentEvent", ignoreCase = true)
                    if (isStructuredContent) {
                        msgType = MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT
                    }
                } catch (e: JSONException) {
                    LPLog.e("ConversationUtils", ErrorCode.ERR_00000161, "Exception while parsing json.", e)
                }
            }
        }

        // Read from the same campaign preferences entry as the message text, with null as the
        // default for a missing key.
        val transactionId: String? = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1,
                PushMessagePreferences.preferences?.getString(
                        campaignId?.let { PushMessagePreferences.getKey(brandId, it, "transactionId") }, null))
        LPLog.d("ConversationUtils", "newOutboundMessage: $messageText\nmsgType: ${msgType.name}")
        if (!TextUtils.isEmpty(messageText)) {
            val amsMessages = messaging.amsMessages
            // Existing welcome messages are cleared first. The outbound message is displayed only
            // from the callback, after that command finishes, so it does not appear alongside the
            // cleared ones.
            val command = DataBaseCommand { amsMessages.clearWelcomeMessages() }
            command.callback = DataBaseCommand.QueryCallback {
                messaging.amsMessages.handleDisplayOutboundCampaignMessage(brandId, messageText, msgType, pushMessage, transactionId)
            }
            command.execute()
        } else {
            LPLog.d("ConversationUtils", "displayOutboundCampaignMessage: Removing existing outbound welcome message")
            messaging.amsMessages.removeWelcomeMessage().execute()
        }
    }

    /**
     * With an agent id, it sends one AgentProfileRequest for that agent, carrying
     * backgroundCallback. Without an agent id, it needs dialogId: it loads that conversation
     * through a database command and requests the profile of the conversation's first optional
     * agent id, which may be null, with updateLP false. backgroundCallback is not attached on that
     * path.
     */
    fun sendUpdateUserRequest(brandId: String, agentId: String?, dialogId: String?,
                              updateLP: Boolean, backgroundCallback: ICallback<Boolean, Exception>?) {
        if (!TextUtils.isEmpty(agentId)) {
            AgentProfileRequest(messaging, brandId, agentId, dialogId, updateLP).run {
                callback = backgroundCallback
                execute()
            }
        } else {
            if (TextUtils.isEmpty(dialogId)) {
                LPLog.d("ConversationUtils", "sendUpdateUserRequest: no dialog id")
                // With neither an agent id nor a dialog id there is nothing to look up, and the
                // callback is never called.
                return
            }

            val conversations = messaging.amsConversations
            val command = DataBaseCommand { conversations.getConversation(dialogId) }
            command.callback = DataBaseCommand.QueryCallback { conversation ->
                if (conversation != null) {
                    // Uses the conversation's own brandId and targetId, not the brandId argument;
                    // a conversation that is not found sends nothing.
                    AgentProfileRequest(messaging, conversation.brandId, conversation.optionalAgentIDs?.firstOrNull(), conversation.targetId, false).execute()
                }
            }
            command.execute()
        }
    }

    /**
     * Same as updateUserProfilesAsync, with no callback.
     */
    fun updateUserProfiles(brandId: String, agentIds: Array<String>, userType: UserProfile.UserType,
                           consumerId: String, updateLocal: Boolean, sendWelcomeMessage: Boolean) {
        updateUserProfilesAsync(brandId, agentIds, userType, consumerId, updateLocal, sendWelcomeMessage, null)
    }

    /**
     * Each non-empty agent id is handled on its own: a local profile query runs, and its callback
     * decides on the remote call. A found profile has its avatar URL cleared and is saved back.
     * With updateLocal false, a remote request is always sent. With updateLocal true, it is sent
     * only when no local profile was found; otherwise callback.onSuccess(true) is called. The
     * callback can therefore be reached once for each agent id.
     */
    fun updateUserProfilesAsync(brandId: String, agentIds: Array<String>, userType: UserProfile.UserType,
                                consumerId: String, updateLocal: Boolean, sendWelcomeMessage: Boolean,
                                callback: ICallback<Boolean, Exception>?) {
        for (agentId: String in agentIds) {
            if (!TextUtils.isEmpty(agentId)) {
                val command = messaging.amsUsers.getUserProfiles(agentId)
                command.callback = DataBaseCommand.QueryCallback { users ->
                    var foundLocally = false
                    if (users != null && users.isNotEmpty() && users[0] != null) {
                        foundLocally = true
                        LPLog.d("ConversationUtils", "updateUserProfiles: user found locally. Update!")
                        users[0]!!.setAvatarUrl(null) // Set image as null
                        messaging.amsUsers.handleUpdateUserProfile(users[0]).execute()
                    }

                    var doUpdateRemotely = true
                    if (updateLocal)
                        doUpdateRemotely = !foundLocally
                    if (doUpdateRemotely) {
                        // consumerId goes in the dialogId position and sendWelcomeMessage in the
                        // updateLP position. Since agentId is non-empty here, the request is sent
                        // directly.
                        sendUpdateUserRequest(brandId, agentId, consumerId, sendWelcomeMessage, callback)
                    } else {
                        LPLog.d("ConversationUtils", "AgentProfileRequest: No remote call, user found in DB!")
                        if (callback != null) {
                            callback.onSuccess(true)
                        }
                    }
                }
                command.execute()
            }
        }
    }

    /**
     * Has two independent parts. The display part runs only when TTR is shown, not disabled and
     * not in off hours, and effectiveTtr is positive and differs from the manager's value; it then
     * stores and persists the value and reschedules the runnable. The type part runs whenever a
     * conversation is found, whatever those checks say. With no conversation for dialogId, nothing
     * changes.
     */
    fun updateTtrType(effectiveTtr: Long, type: TTRType, dialogId: String) {
        LPLog.d("ConversationUtils", "update TTR type to - $type. EffectiveTTR = $effectiveTtr")
        val conversations = messaging.amsConversations
        val conversation = conversations.getConversationByTargetId(dialogId)
        if (conversation != null) {
            val ttrManager = conversation.ttrManager
            if (!ttrManager.isTTRHidden(dialogId) && !TTRManager.isTTRDisabled()) {
                if (ttrManager.isOffHours(ttrManager.delayTillWhen, dialogId)) {
                    LPLog.d("TTRManager", "showTTR: we're in off hours")
                } else if (effectiveTtr > 0L && ttrManager.effectiveTTR != effectiveTtr) {
                    ttrManager.effectiveTTR = effectiveTtr
                    PreferenceManager.getInstance()
                    PreferenceManager.setLongValue("EFFECTIVE_TTR", dialogId, effectiveTtr)
                    val ttrDisplayDelay = ttrManager.getTTRDisplayDelay()
                    LPLog.d("TTRManager", "ttrDisplayDelay $ttrDisplayDelay")
                    if (ttrDisplayDelay >= 0L) {
                        // Replace any pending TTR update with a new one
                        val infra = Infra.instance
                        infra.applicationHandler?.removeCallbacks(ttrManager.updateTTRRunnable)
                        // Unlike showTTR, this uses the effectiveTtr argument directly, with no
                        // recalculation.
                        val runnable = ttrManager.UpdateTTRRunnable(effectiveTtr, ttrManager.clockDiff, dialogId)
                        ttrManager.updateTTRRunnable = runnable
                        infra.applicationHandler.postDelayed(runnable, ttrDisplayDelay)
                    }
                }
            }
            val prevTTRType = conversation.ttrType
            // Update the TTR type only if the Type is not the same as the one in Conversation.
            if (type != prevTTRType) {
                // The in-memory conversation changes at once, while the database write is only
                // queued.
                conversation.setTTRType(type)
                DataBaseExecutor.execute { conversations.handleUpdateTTRType(type, conversation) }
            }
        }
    }
}
