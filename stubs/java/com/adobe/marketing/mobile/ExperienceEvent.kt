// Stand-in for the Adobe Edge Network extension's ExperienceEvent (not served by any registry): only
// the members this app calls, plus getters so that a sent event can be read back.
package com.adobe.marketing.mobile

import com.adobe.marketing.mobile.xdm.Schema

class ExperienceEvent private constructor(
    /** XDM schema object the event carries; null when none was set. */
    val xdmSchema: Schema?,
    /** Free-form data sent beside the XDM payload; null when none was set. */
    val data: Map<String, Any?>?,
) {
    /** The XDM payload of [xdmSchema], empty when there is no schema. */
    val xdm: Map<String, Any?> get() = xdmSchema?.serializeToXdm() ?: emptyMap()

    class Builder {
        private var schema: Schema? = null
        private var data: Map<String, Any?>? = null

        fun setXdmSchema(schema: Schema): Builder {
            this.schema = schema
            return this
        }

        /** Sets the free-form data; the map is copied. */
        fun setData(data: Map<String, Any?>?): Builder {
            this.data = data?.let { LinkedHashMap(it) }
            return this
        }

        fun build(): ExperienceEvent = ExperienceEvent(schema, data)
    }
}
