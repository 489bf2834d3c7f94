/*
 * Declares a suspending lookup of personalized home content by name.
 */
package com.landelin.repositories.personalization.repository

interface PersonalizedContentRepository {
    suspend fun getPersonalizedHomeContent(name: String): PersonalizationState
}
