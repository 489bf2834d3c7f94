/*
 * Lists event subjects. buildBaseParams writes one of them as each event's subject field.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class Subject(val value: String) {
    OUTFIT("outfit"),
    ITEM("item"),
    SET("set"),
    PAGE("page"),
    JUMPLINK("jumplink"),
    THEME("theme"),
    SHOP("shop"),
    WIDGET("widget")
}
