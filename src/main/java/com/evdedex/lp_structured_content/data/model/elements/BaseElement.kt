package com.evdedex.lp_structured_content.data.model.elements

/**
 * Any node of a structured-content tree, identified by its "type" field.
 */
abstract class BaseElement(val type: String) {
    @JvmField
    var accessibilityLabel: String = ""
}
