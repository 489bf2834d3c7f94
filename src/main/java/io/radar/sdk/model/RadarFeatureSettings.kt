/*
 * Immutable pair of a concurrent job limit and a network requirement for scheduling.
 */
package io.radar.sdk.model

data class RadarFeatureSettings(
    val maxConcurrentJobs: Int,
    val schedulerRequiresNetwork: Boolean
) {
    companion object
}
