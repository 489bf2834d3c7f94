/*
 * Converts quick-reply styling between JSONObject and QuickReplyStyle using the keys bold, italic,
 * color, border-color, border-radius and background-color. Reading sets missing booleans to false.
 * Writing leaves out any color that is null or empty and any missing radius.
 */
@file:JvmName("QuickReplySerializationUtilsKt")

package com.evdedex.infra.model

import org.json.JSONObject

fun JSONObject.toQuickReplyStyle(): QuickReplyStyle {
    return QuickReplyStyle(
        optBoolean("bold", false),
        optBoolean("italic", false),
        optString("color"),
        optString("border-color"),
        optInt("border-radius", -1).takeIf { it >= 0 },
        optString("background-color")
    )
}

fun QuickReplyStyle.fromQuickReplyStyle(): JSONObject {
    return JSONObject()
        .put("bold", bold)
        .put("italic", italic)
        .run {
            // Each run block returns the same JSONObject whether or not it adds a key, so the
            // chain keeps building one object.
            val textColor = this@fromQuickReplyStyle.textColor.takeIf { !it.isNullOrEmpty() }
            if (textColor != null) put("color", textColor)
            else this
        }
        .run {
            val backgroundColor = this@fromQuickReplyStyle.backgroundColor.takeIf { !it.isNullOrEmpty() }
            if (backgroundColor != null) put("background-color", backgroundColor)
            else this
        }
        .run {
            val borderColor = this@fromQuickReplyStyle.borderColor.takeIf { !it.isNullOrEmpty() }
            if (borderColor != null) put("border-color", borderColor)
            else this
        }
        .run {
            val borderRadius = this@fromQuickReplyStyle.borderRadius
            if (borderRadius != null) put("border-radius", borderRadius)
            else this
        }
}
