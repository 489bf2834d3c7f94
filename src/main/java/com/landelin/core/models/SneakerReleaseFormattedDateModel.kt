package com.landelin.core.models

/**
 * A sneaker release date made readable: whether the launch has passed, the day label (e.g.
 * "Jun 7") and the launch time (e.g. "7:00 PM ET").
 */
data class SneakerReleaseFormattedDateModel(
    val isLaunched: Boolean,
    val launchDate: String,
    val launchTime: String
)
