package com.landelin.repositories.completetheset.service

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.network.NetworkResponse

/**
 * Service interface for handling complete the set information.
 */
interface CompleteTheSetInfoService {
    /**
     * Fetches complete the set information.
     *
     * @return The response from the complete the set information request.
     */
    suspend fun fetchCompleteTheSetInfo(queryParams: Map<String, String>): NetworkResponse<Outfits>?
}
