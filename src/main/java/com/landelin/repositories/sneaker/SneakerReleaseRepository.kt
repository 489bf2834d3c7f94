/*
 * Suspending access to the release calendar, which comes back untyped and nullable, and to typed
 * release content.
 */
package com.landelin.repositories.sneaker

import com.landelin.repositories.sneaker.models.SneakerReleaseResponseStatus

interface SneakerReleaseRepository {
    suspend fun fetchReleaseCalendar(): Any?

    suspend fun getSneakerReleaseContent(): SneakerReleaseResponseStatus
}
