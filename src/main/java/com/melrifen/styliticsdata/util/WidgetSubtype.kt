/*
 * Widget subtypes with their string values; MINIPDP's value is written "mini-pdp".
 */
package com.melrifen.styliticsdata.util

enum class WidgetSubtype(val value: String) {
    PDP("pdp"),
    GALLERY("gallery"),
    MINIPDP("mini-pdp"),
}
