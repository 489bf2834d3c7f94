package com.evdedex.infra.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

/**
 * One quick-reply option of a welcome message: the chip's text, the value sent when it is tapped,
 * its metadata and its look.
 */
data class MessageOption(
    val text: String,
    val actionValue: String,
    val metaData: JSONArray,
    val model: QuickReplyStyle?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; metadata travels as JSON text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        JSONArray(parcel.readString() ?: "[]"),
        parcel.readParcelable(QuickReplyStyle::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(actionValue)
        parcel.writeString(metaData.toString())
        parcel.writeParcelable(model, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * The option as a structured-content quick-reply button: its title, its style, and a click that
     * publishes the action value with the option's metadata.
     */
    fun toJson(): JSONObject {
        val button = JSONObject()
            .put("type", "button")
            .put("tooltip", text)
            .put("title", text)
        model?.let { button.put("style", it.fromQuickReplyStyle()) }
        val action = JSONObject()
            .put("type", "publishText")
            .put("text", actionValue.ifEmpty { text })
        val click = JSONObject()
            .put("actions", JSONArray().put(action))
        if (metaData.length() > 0) click.put("metadata", metaData)
        return button.put("click", click)
    }

    companion object CREATOR : Parcelable.Creator<MessageOption> {
        override fun createFromParcel(parcel: Parcel): MessageOption = MessageOption(parcel)

        override fun newArray(size: Int): Array<MessageOption?> = arrayOfNulls(size)
    }
}

/**
 * Reads a quick reply's style (bold, italic, colors, border radius) from this JSON object.
 */
fun JSONObject.fromJson(): QuickReplyStyle = toQuickReplyStyle()
