package com.evdedex.lp_structured_content.ui.utils

import org.json.JSONObject

/* A node is blocked when its custom settings request it or any of its child elements is blocked */
private class NodeLevelBlockingCheck : (JSONObject) -> Boolean {

    override fun invoke(jsonObject: JSONObject): Boolean {
        // A missing customSettings object or flag counts as not set.
        return if (jsonObject.optJSONObject("customSettings")?.optBoolean(
                "blockSCWhenNotLastMsg"
            ) == true
        ) {
            true
        } else if (jsonObject.has("elements")) {
            val elements = jsonObject.getJSONArray("elements")
            // Recurses lazily and stops at the first blocked child. firstOrNull yields null when
            // no child is blocked, and that becomes false.
            return (0 until elements.length()).asSequence().map { elements.getJSONObject(it) }.map(instance)
                .firstOrNull { it }
                ?: false
        } else {
            false
        }
    }

    companion object {
        val instance = NodeLevelBlockingCheck()
    }
}
