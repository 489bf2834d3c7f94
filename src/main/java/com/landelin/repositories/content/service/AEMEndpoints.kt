/*
 * Retrofit declaration of the AEM home request, resolved against the client's base URL.
 */
package com.landelin.repositories.content.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.content.dto.aem.AEMHomeResponse
import retrofit2.http.GET

interface AEMEndpoints {

    @GET("api/v1/aem/home")
    suspend fun getAemHome(): APIResponse<AEMHomeResponse>
}
