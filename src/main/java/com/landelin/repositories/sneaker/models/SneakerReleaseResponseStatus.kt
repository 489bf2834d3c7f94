package com.landelin.repositories.sneaker.models

/**
 * Outcome of loading the sneaker release content.
 */
sealed class SneakerReleaseResponseStatus {
    object NoSneakerReleaseAvailable : SneakerReleaseResponseStatus()

    /**
     * todaySneakerReleases: upcoming releases and those launched today (what the home shows, also
     * as [data]); calendarSneakerReleases: launched releases, newest first.
     */
    data class HasSneakerRelease(
        val todaySneakerReleases: List<SneakerReleaseBaseProductModel>,
        val calendarSneakerReleases: List<SneakerReleaseBaseProductModel>,
    ) : SneakerReleaseResponseStatus() {
        val data: List<SneakerReleaseBaseProductModel> get() = todaySneakerReleases
    }
}
