/*
 * Maps one action JSON object to a MessageOption, reading the dotted keys literally; missing text
 * or value become empty strings, missing metadata an empty array, and missing style null.
 */
package com.evdedex.messaging.wm

import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.model.fromJson
import org.json.JSONArray
import org.json.JSONObject

internal object MessageOptionParser : (JSONObject) -> MessageOption {

    override fun invoke(json: JSONObject): MessageOption {
        return MessageOption(
            json.optString("action.text"),
            json.optString("action.value"),
            json.optJSONArray("action.metadata") ?: JSONArray(),
            json.optJSONObject("action.style")?.let(JSONObject::fromJson)
        )
    }

}
