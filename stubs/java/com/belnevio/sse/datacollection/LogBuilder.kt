// Stand-in for the device-risk SDK's LogBuilder (not served by any registry): only the members
// this app calls. Builds one JSON log object per session.
package com.belnevio.sse.datacollection

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * @param disabledAttributes attribute names that must not be collected.
 * @param maxAttributes most attributes one log may hold.
 */
class LogBuilder(
    private val disabledAttributes: Set<String> = emptySet(),
    private val maxAttributes: Int = 256,
) {

    /**
     * Runs block on a new session and returns the JSON object it wrote.
     */
    fun build(block: LogBuilderSession.() -> Unit): JsonObject = buildJsonObject {
        LogBuilderSession(this).block()
    }

    /**
     * An attribute that was not collected and why.
     */
    data class CollectionFailure(val attribute: String, val reason: String)

    /**
     * One log being written: attributes go into jsonObjectBuilder, skipped or failed ones into
     * failures.
     */
    inner class LogBuilderSession(val jsonObjectBuilder: JsonObjectBuilder) {
        private val checked = mutableSetOf<String>()
        val failures: MutableList<CollectionFailure> = mutableListOf()

        /**
         * Null when name may be collected; otherwise the failure to record: a blank, disabled or
         * repeated name, or one past the attribute limit.
         */
        fun checkConstraints(name: String): CollectionFailure? = when {
            name.isBlank() -> CollectionFailure(name, "blank attribute name")
            name in disabledAttributes -> CollectionFailure(name, "attribute disabled")
            name in checked -> CollectionFailure(name, "attribute already collected")
            checked.size >= maxAttributes -> CollectionFailure(name, "attribute limit $maxAttributes reached")
            else -> {
                checked.add(name)
                null
            }
        }

        /**
         * Records that reading name threw.
         */
        fun captureFailure(name: String, exception: Throwable) {
            failures.add(
                CollectionFailure(name, exception.message ?: exception.javaClass.simpleName)
            )
        }

        /**
         * Writes the failures gathered so far under "collection_failures"; nothing when none.
         */
        fun logFailures() {
            if (failures.isEmpty()) return
            jsonObjectBuilder.put("collection_failures", buildJsonArray {
                failures.forEach { failure ->
                    add(buildJsonObject {
                        put("attribute", failure.attribute)
                        put("reason", failure.reason)
                    })
                }
            })
        }
    }
}
