/*
 * Display labels for a sequence of service pages; the last label, unlike the others, has no space.
 */
package com.landelin.analytics.pages

internal enum class GametimePageNames(val label: String) {
    GametimeStart("Gametime Start"),
    ServiceSelection("Service Selection"),
    ScheduleService("Schedule Service"),
    ReviewService("Review Service"),
    ServiceConfirmation("Service Confirmation"),
    GametimeSuccess("GametimeSuccess")
}
