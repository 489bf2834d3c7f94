/*
 * Adds the configured username to the caller's query parameters and asks the MelrifenData library
 * for outfits. It returns whatever response the library's callback has stored in result. An empty
 * parameter map returns null without making any request.
 */
package com.landelin.repositories.completetheset.service

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.network.NetworkResponse

/**
 * Service implementation for handling complete the set information.
 */
class CompleteTheSetInfoServiceImpl(private val resourceProvider: ResourceProvider) :
    CompleteTheSetInfoService {

    override suspend fun fetchCompleteTheSetInfo(queryParams: Map<String, String>): NetworkResponse<Outfits>? {
        if (queryParams.isEmpty())
            return null

        var result: NetworkResponse<Outfits>? = null

        // The map is copied so the caller's map is never changed, and any existing "username"
        // entry is replaced.
        val updatedQueryParams = queryParams.toMutableMap()
        updatedQueryParams["username"] = resourceProvider.getString(R.string.melrifen_username)

        MelrifenData.fetchOutfits(updatedQueryParams) {
            result = it
        }
        // This is null unless the callback ran before fetchOutfits returned.
        return result
    }
}
