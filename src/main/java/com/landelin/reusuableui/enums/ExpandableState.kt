package com.landelin.reusuableui.enums

/**
 * Expansion state of an ExpandableLayout.
 */
enum class ExpandableState {
    COLLAPSED,
    COLLAPSING,
    EXPANDING,
    EXPANDED
}
