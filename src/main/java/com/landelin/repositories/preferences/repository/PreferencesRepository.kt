/*
 * Defines the contract for saving preferences for an id and for loading the available options
 * merged with saved selections. Each outcome is reported as no network, service failure or
 * success.
 */
package com.landelin.repositories.preferences.repository

import com.landelin.repositories.preferences.repository.models.Options
import com.landelin.repositories.preferences.repository.models.UpsertPreferences

interface PreferencesRepository {
    sealed class PreferenceState<out T> {
        data object NoNetwork : PreferenceState<Nothing>()
        data object ServiceFailure : PreferenceState<Nothing>()
        data class Success<T>(val response: T) : PreferenceState<T>()
    }

    suspend fun updatePreferences(id: Int, preferences: UpsertPreferences): PreferenceState<Nothing?>

    suspend fun getMergedPreferencesAndOptions(refresh: Boolean): PreferenceState<Options>
}
