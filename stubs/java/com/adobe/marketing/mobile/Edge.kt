// Stand-in for the Adobe Edge Network extension's entry point (not served by any registry): only the
// members this app calls. Experience events are not sent; they are kept so they can be read back, and
// each also goes through MobileCore.dispatchEvent as an edge request event.
package com.adobe.marketing.mobile

import java.util.Collections

object Edge {

    private class EdgeExtension : Extension()

    /** Extension class to register with MobileCore.registerExtensions. */
    @JvmField
    val EXTENSION: Class<out Extension> = EdgeExtension::class.java

    private val sent = Collections.synchronizedList(mutableListOf<ExperienceEvent>())

    /** Experience events handed to [sendEvent], oldest first. */
    @JvmStatic
    val sentEvents: List<ExperienceEvent> get() = synchronized(sent) { sent.toList() }

    @JvmStatic
    fun sendEvent(experienceEvent: ExperienceEvent) {
        sent.add(experienceEvent)
        val data = HashMap<String, Any?>()
        data["xdm"] = experienceEvent.xdm
        experienceEvent.data?.let { data["data"] = it }
        experienceEvent.xdmSchema?.let { data["datasetId"] = it.getDatasetIdentifier() }
        MobileCore.dispatchEvent(
            Event.Builder("AEP Request Event", "com.adobe.eventType.edge", "com.adobe.eventSource.requestContent")
                .setEventData(data)
                .build()
        )
    }
}
