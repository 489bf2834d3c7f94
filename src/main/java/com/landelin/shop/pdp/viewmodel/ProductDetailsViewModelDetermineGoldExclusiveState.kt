/*
 * Chooses the gold-exclusive presentation for the product page from three inputs: product
 * exclusivity, login status and gold membership. Membership is read from the first datastore
 * emission. The chosen state, with its resolved strings, is posted as an event. The branches are
 * checked in order, so a logged-out user on an exclusive product gets the logged-out state even if
 * the stored info says gold member.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.pdp.model.GoldExclusiveProductState
import com.landelin.shop.R
import kotlinx.coroutines.flow.first

internal suspend fun ProductDetailsViewModel.runDetermineGoldExclusiveState() {
    val isPersonaliZone = isNikeExclusive()
    val datastoreInfo = datastoreManager.getLoyaltyAndPointInfo().first()
    // Missing loyalty info counts as not being a gold member.
    val isGoldMember = datastoreInfo?.isGoldMember == true
    val goldExclusiveState = when {
        !authenticationRepository.isLoggedIn() && isPersonaliZone -> GoldExclusiveProductState.LoggedOutAndGoldExclusive(
            resourceProvider.getString(R.string.can_you_keep_a_secret_title),
            resourceProvider.getString(R.string.become_a_gold_member_hyperlink),
            resourceProvider.getString(R.string.already_gold_member_hyperlink)
        )

        isPersonaliZone && isGoldMember -> GoldExclusiveProductState.GoldMemberAndGoldExclusive(
            resourceProvider.getString(R.string.can_you_keep_a_secret_title),
            resourceProvider.getString(R.string.gold_members_have_a_secret_label),
        )

        isPersonaliZone && !isGoldMember -> GoldExclusiveProductState.NonGoldMemberAndGoldExclusive(
            resourceProvider.getString(R.string.become_a_gold_member_title),
            resourceProvider.getString(R.string.become_a_gold_member_label),
            resourceProvider.getString(R.string.become_a_gold_member_button_text)
        )

        // Products that are not exclusive need no strings, so only membership picks between the
        // two object states.
        !isPersonaliZone && isGoldMember -> {
            GoldExclusiveProductState.GoldMemberAndNotGoldExclusive
        }

        else -> GoldExclusiveProductState.NonGoldMemberAndNotGoldExclusive
    }
    goldExclusiveProductState.postValue(EventWrapper(goldExclusiveState))
}
