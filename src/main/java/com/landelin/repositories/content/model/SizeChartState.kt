package com.landelin.repositories.content.model

sealed interface SizeChartState {
    /**
     * link is the size chart link text to show on the product page.
     */
    data class Available(val link: String) : SizeChartState

    data object NotAvailable : SizeChartState

    data object ApiError : SizeChartState

    data object NetworkError : SizeChartState
}
