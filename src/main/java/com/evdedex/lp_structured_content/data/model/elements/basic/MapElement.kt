package com.evdedex.lp_structured_content.data.model.elements.basic

import com.evdedex.lp_structured_content.data.model.actions.Action
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement

/**
 * A "map" element of structured content: a point shown on a map. [k] is the latitude and [l] the
 * longitude; [i] is the element's click data, the actions to run when the map or its marker is
 * tapped (null when the element has none).
 */
class MapElement(@JvmField val k: Double, @JvmField val l: Double) : ActionableElement("map") {
    val i: List<Action>?
        get() = actions
}
