package com.landelin.repositories.sneaker

interface SneakerReleaseRepository {
    /**
     * The result is untyped and nullable, so callers must cast it and handle null.
     */
    suspend fun fetchReleaseCalendar(): Any?
}
