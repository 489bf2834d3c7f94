package com.evdedex.infra.model

import android.os.Parcel
import android.os.Parcelable
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.utils.EncryptionVersion
import org.json.JSONArray
import org.json.JSONObject

/**
 * The message shown to the consumer before a conversation starts: its text, how often it is shown,
 * and the quick-reply options offered with it.
 */
class LPWelcomeMessage(val content: String?) : Parcelable {

    enum class MessageFrequency {
        FIRST_TIME_CONVERSATION,
        EVERY_CONVERSATION
    }

    var messageFrequency: MessageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION

    private val messageOptions: MutableList<MessageOption> = ArrayList()

    /** Up to this many options are shown in one row. */
    var numberOfItemsPerRow: Int = DEFAULT_ITEMS_PER_ROW

    constructor(parcel: Parcel) : this(parcel.readString()) {
        messageFrequency = MessageFrequency.values()[parcel.readInt()]
        numberOfItemsPerRow = parcel.readInt()
        parcel.createTypedArrayList(MessageOption.CREATOR)?.let { messageOptions.addAll(it) }
    }

    fun getMessageOptions(): List<MessageOption> = messageOptions.toList()

    fun setMessageOptions(options: List<MessageOption>) {
        messageOptions.clear()
        messageOptions.addAll(options)
    }

    /**
     * The options as a stored quick-replies holder (the form QuickRepliesMessageHolder reads back,
     * encrypted with VERSION_1) under the given sequence, or null when there are no options.
     */
    fun getQuickReplies(sequence: Int): String? {
        if (messageOptions.isEmpty()) return null
        val replies = JSONArray()
        messageOptions.forEach { replies.put(it.toJson()) }
        val quickReplies = JSONObject()
            .put("type", "quickReplies")
            .put("itemsPerRow", numberOfItemsPerRow)
            .put("replies", replies)
        val holder = JSONObject()
            .put("quick_replies_key", quickReplies.toString())
            .put("timestamp_key", System.currentTimeMillis())
            .put("originator_id_key", "")
            .put("sequence_key", sequence)
            .put("show_key", true)
        return DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, holder.toString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(messageFrequency.ordinal)
        parcel.writeInt(numberOfItemsPerRow)
        parcel.writeTypedList(messageOptions)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "LPWelcomeMessage(content=$content, frequency=$messageFrequency, options=${messageOptions.size})"

    companion object CREATOR : Parcelable.Creator<LPWelcomeMessage> {
        private const val DEFAULT_ITEMS_PER_ROW = 8

        override fun createFromParcel(parcel: Parcel): LPWelcomeMessage = LPWelcomeMessage(parcel)

        override fun newArray(size: Int): Array<LPWelcomeMessage?> = arrayOfNulls(size)
    }
}
