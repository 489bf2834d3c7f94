/*
 * Closed set of outcomes, so a when over it can be exhaustive: show or hide the card, or a points
 * total with promo descriptions for standard or gold users.
 */
package com.landelin.repositories.modernloyalty.model

sealed interface ModernEstimatedPointsResult {
    /**
     * This is a plain class, so each instance compares by identity, unlike the single
     * HideEstimatedPointsCard object.
     */
    class ShowEstimatedPointsCard : ModernEstimatedPointsResult
    object HideEstimatedPointsCard : ModernEstimatedPointsResult
    data class PointsStandardUser(val totalPoints: Int, val promoDescriptions: java.util.ArrayList<String>) : ModernEstimatedPointsResult
    data class PointsGoldUser(val totalPoints: Int, val promoDescriptions: java.util.ArrayList<String>) : ModernEstimatedPointsResult
}
