/*
 * Declares the Retrofit calls that read the preference options, read the saved preferences and
 * replace one preference's choices. Each call takes headers from its caller and returns its result
 * inside an APIResponse wrapper.
 */
package com.landelin.repositories.preferences.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.preferences.repository.models.UpsertPreferences
import com.landelin.repositories.preferences.service.models.OptionsDTO
import com.landelin.repositories.preferences.service.models.PreferencesDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface PreferencesEndpoints {
    /**
     * The path starts with a slash, so Retrofit resolves it against the host and drops any path in
     * the base URL.
     */
    @GET("/myaccount/services/redirectingservice/loyaltygateway/partyservice/ecomm/v1/preference/options")
    suspend fun getOptions(@HeaderMap headers: Map<String, String>): APIResponse<OptionsDTO>

    @GET("/myaccount/services/redirectingservice/loyaltygateway/partyservice/ecomm/v1/preference")
    suspend fun getPreferences(@HeaderMap headers: Map<String, String>): APIResponse<PreferencesDTO>

    /**
     * preferenceId is placed into the {preferenceId} path segment and the upsert list is sent as
     * the PUT body. The Unit result carries no data.
     */
    @PUT("/myaccount/services/redirectingservice/loyaltygateway/partyservice/ecomm/v1/preference/{preferenceId}")
    suspend fun updatePreference(
        @Path("preferenceId") preferenceId: Int,
        @Body upsertPreferences: UpsertPreferences,
        @HeaderMap headers: Map<String, String>
    ): APIResponse<Unit>
}
