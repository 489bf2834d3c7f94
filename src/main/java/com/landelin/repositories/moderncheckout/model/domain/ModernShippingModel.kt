/*
 * Shipping state pairing the available options with the currently selected groups.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernShippingModel(
        val available: ModernAvailableModel,
        val selected: ModernSelectedModel
)
