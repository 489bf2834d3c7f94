/*
 * Pairs the two item image kinds with their lowercase string values.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class ItemImageType(val value: String) {
    LAYDOWN("laydown"),
    CLIENT_ORIGINAL_IMAGE("client_original_image")
}
