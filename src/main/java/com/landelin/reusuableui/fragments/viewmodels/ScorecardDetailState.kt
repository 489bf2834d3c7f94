/*
 * Scorecard detail screen states: Loading, then one of three user tiers. Each tier carries the
 * same name and scorecard number fields.
 */
package com.landelin.reusuableui.fragments.viewmodels

sealed interface ScorecardDetailState {
    object Loading : ScorecardDetailState
    data class GoldUser(val name: String, val scoreCardNumberWithTitle: String, val scoreCardNumber: String) : ScorecardDetailState
    data class NikeUser(val name: String,val scoreCardNumberWithTitle: String,val scoreCardNumber: String) : ScorecardDetailState
    data class StandardUser(val name: String, val scoreCardNumberWithTitle: String, val scoreCardNumber: String) : ScorecardDetailState
}
