package com.melrifen.styliticsdata.util

/**
 * The counter template chosen to create a variant of the outfit
 */

enum class OutfitTemplate {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based
     * value.
     */
    CLASSIC,

    HOTSPOT,

    GRID
}
