/*
 * Lists engagement actions with their string values. buildBaseParams reports JUMPLINK as a click
 * action.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class Event(val value: String) {
    LOAD("load"),
    VIEW("view"),
    SWAP("swap"),
    HOVER("hover"),
    CLICK("click"),
    VISIT("visit"),
    ADD_TO_CART("add-to-cart"),
    JUMPLINK("jumplink");

    companion object {
    }
}
