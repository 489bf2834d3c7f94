/*
 * Holds a titled reward list of untyped items plus display flags, each defaulting to false.
 */
package com.landelin.reusuableui.model

data class RewardAndOffersModel(
    val rewardList: List<Any>,
    val rewardTitle: String,
    val isLargeMode: Boolean = false,
    val isGoldMember: Boolean = false,
    val isAuthenticatedCardComponent : Boolean = false,
    val isExpanded: Boolean = false
)
