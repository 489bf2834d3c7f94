/*
 * Network response carrying optional size-chart content and a page title beside the shared status
 * and error fields.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
internal data class SizeChartResponseDTO(
    override val apiStatus: Int?,
    override val error: String?,
    val content: SizeChartContentDTO? = null,
    val pageTitle: String?,
) : BaseNetworkResponse
