/*
 * Maps each object in a JSON array, in index order, to a MessageOption built from its text and
 * action fields.
 */
package com.evdedex.monitoring.ccuiConfig

import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.model.fromJson
import org.json.JSONArray

fun JSONArray.toMessageOptions(): List<MessageOption> =
    (0 until length())
        .asSequence()
        .map { getJSONObject(it) }
        .map {
            // Absent metadata falls back to a new empty JSONArray.
            MessageOption(
                text = it.optString("text"),
                actionValue = it.optString("action.value"),
                metaData = it.optJSONArray("action.metadata") ?: JSONArray(),
                model = it.fromJson()
            )
        }.toList()
