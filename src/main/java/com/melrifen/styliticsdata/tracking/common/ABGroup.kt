/*
 * Pairs each A/B test group with its lowercase string value.
 */
package com.melrifen.styliticsdata.tracking.common

enum class ABGroup(val value: String) {
    INELIGIBLE("ineligible"),
    CONTROL("control"),
    PRESENT("present")
}
