package com.evdedex.lp_structured_content.data.model.elements

/**
 * A leaf element. [shouldBeBlockedFlag] is the element's own "blocked" setting; when it is unset
 * the decision falls to the [complexElement] that holds it.
 */
abstract class SimpleElement(type: String) : BaseElement(type) {
    var shouldBeBlockedFlag: Boolean? = null
    var complexElement: SimpleElement? = null
}
