package com.landelin.repositories.personalization.repository

import com.landelin.analytics.AppJourney
import com.landelin.repositories.logging.repository.LoggingRepository
import com.landelin.repositories.logging.repository.LoggingType
import com.landelin.repositories.personalization.model.PersonalizationContentModel
import com.google.gson.Gson

class PersonalizationRepositoryImpl(
    private val appJourney: AppJourney, private val loggingRepository: LoggingRepository
) : PersonalizedContentRepository {

    override suspend fun getPersonalizedHomeContent(name: String): PersonalizationState {
        val jsonContent = appJourney.getPersonalizedContent(name)
        // Convert the JSON String response to PersonalizationContentModel data class
        val savedResponse = runCatching {
            Gson().fromJson(jsonContent, PersonalizationContentModel::class.java)
        }.getOrNull()
        return when {

            savedResponse == null -> {
                PersonalizationState.NoPersonalizedContent
            }

            // Content is usable only if every field and every CTA's url and title are non-blank
            // and at least one CTA exists.
            savedResponse.getImageUrl().isBlank() || savedResponse.getSubtitle()
                .isBlank() || savedResponse.getTitle().isBlank() || savedResponse.getCtaData()
                .isEmpty() || savedResponse.getCtaData().any { cta ->
                cta.getCtaUrl().isBlank() || cta.getCtaTitle().isBlank()
            } -> {
                logPersonalizedContentError()
            }

            else -> PersonalizationState.HasPersonalizedContent(savedResponse)
        }
    }

    /**
     * Logs a fixed error and always returns NoPersonalizedContent, so callers can return it
     * directly.
     */
    suspend fun logPersonalizedContentError(): PersonalizationState {
        loggingRepository.publishLog(
            type = LoggingType.ERROR,
            message = "Shop landing personalization content is empty",
            tag = "Error in Personalization Response"
        )
        return PersonalizationState.NoPersonalizedContent
    }
}
