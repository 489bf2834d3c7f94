/*
 * Fetches the AEM home content by forwarding to a Retrofit endpoints object that NetworkClient
 * builds from the AEM base URL resource.
 */
package com.landelin.repositories.content.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.content.dto.aem.AEMHomeResponse

class AEMServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient
) : AEMService {

    /**
     * Built on the first request; the base URL resource is read only then.
     */
    private val endpoints: AEMEndpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.aem_base_url),
            AEMEndpoints::class.java,
            false
        )
    }

    override suspend fun getAemHome(): APIResponse<AEMHomeResponse> = endpoints.getAemHome()
}
