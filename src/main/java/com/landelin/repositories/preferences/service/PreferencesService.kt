/*
 * Offers the same three preference calls as the endpoints, but without header parameters, so
 * headers are left to the implementation.
 */
package com.landelin.repositories.preferences.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.preferences.repository.models.UpsertPreferences
import com.landelin.repositories.preferences.service.models.OptionsDTO
import com.landelin.repositories.preferences.service.models.PreferencesDTO

interface PreferencesService {
    suspend fun getPreferences(): APIResponse<PreferencesDTO>
    suspend fun getOptions(): APIResponse<OptionsDTO>
    /**
     * Saves the given choices for one preference id, and its Unit payload carries no data.
     */
    suspend fun updatePreference(preferenceId: Int, upsertPreferences: UpsertPreferences): APIResponse<Unit>
}
