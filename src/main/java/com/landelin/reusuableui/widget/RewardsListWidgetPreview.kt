/*
 * Renders a design-time preview of RewardsAndOffersWidget titled "My Rewards and Offer" with five
 * sample rewards: three active, one redeemed and one expired. Each wraps a Reward built from empty
 * strings, false flags and a zero amount, so only the state and the amount label differ.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.models.RewardsState
import com.landelin.reusuableui.model.RewardAndOffersModel

@Preview
@Composable
fun RewardsListWidgetPreview() {

    // The backslash in "\$10" keeps the dollar sign literal rather than starting a string
    // template. The trailing empty lambda fills the widget's last, function-typed parameter, so
    // calls to it do nothing here.
    RewardsAndOffersWidget(
        RewardAndOffersModel(
            rewardList = listOf(
                RewardsState.Active(Reward("", "", false, false, 0.0, "", ""), "\$10"),
                RewardsState.Active(Reward("", "", false, false, 0.0, "", ""), "\$20"),
                RewardsState.Active(Reward("", "", false, false, 0.0, "", ""), "\$30"),
                RewardsState.Redeemed(Reward("", "", false, false, 0.0, "", ""), "\$10"),
                RewardsState.Expired(Reward("", "", false, false, 0.0, "", ""), "\$10"),
            ), rewardTitle = "My Rewards and Offer"
        )
    ) {}


}
