/*
 * Declares four suspend tracker calls with no parameters, each returning an APIResponse:
 * disconnect, refresh, and two token requests.
 */
package com.landelin.repositories.move

import com.landelin.core.network.model.APIResponse

interface TrackerServices {
    suspend fun disconnectTracker(): APIResponse<Unit>
    suspend fun refreshTracker(): APIResponse<RefreshTrackerResponse>
    suspend fun registerAccessToken(): APIResponse<String>
    suspend fun requestTokenData(): APIResponse<String>
}
