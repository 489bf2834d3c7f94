/*
 * Declares a suspending call that returns a size chart for a given name.
 */
package com.landelin.repositories.pdp.service

interface ProductSizeChartService {
    suspend fun getSizeChart(name: String): ProductSizeChartV2DTO
}
