/*
 * Holds quick-reply text and border styling and lets it travel through Android Parcels. The parcel
 * constructor reads fields in the same order writeToParcel writes them, so the two must change
 * together.
 */
package com.evdedex.infra.model

import android.os.Parcel
import android.os.Parcelable

data class QuickReplyStyle(
    val bold: Boolean,
    val italic: Boolean,
    val textColor: String?,
    val borderColor: String?,
    val borderRadius: Int?,
    val backgroundColor: String?
) : Parcelable {
    /**
     * Any non-zero byte reads back as true. A stored radius of 0 stays 0 because only negative
     * values become null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it >= 0 },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (bold) 1 else 0)
        parcel.writeByte(if (italic) 1 else 0)
        parcel.writeString(textColor)
        parcel.writeString(borderColor)
        // A negative value marks a missing border radius when read back
        parcel.writeInt(borderRadius ?: -1)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through this companion, which is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<QuickReplyStyle> {
        override fun createFromParcel(parcel: Parcel): QuickReplyStyle {
            return QuickReplyStyle(parcel)
        }

        override fun newArray(size: Int): Array<QuickReplyStyle?> {
            return arrayOfNulls(size)
        }
    }
}
