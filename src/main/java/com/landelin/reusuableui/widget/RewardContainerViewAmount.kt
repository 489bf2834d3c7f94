/*
 * Draws the amount text centred in a Box. Its colour comes from the state: green_pressed when the
 * state is Active and grey_budget_container for any other state. It uses the shared reward amount
 * font style.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import com.landelin.repositories.account.models.RewardsState
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

internal class RewardContainerViewAmount(val state: RewardsState, val amount: String) {

  @Composable
  operator fun invoke() {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
      // The testTag "reward_amount" lets Compose UI tests find this Text node by that tag, so
      // renaming it changes how the node is located.
      Text(text = amount, modifier = Modifier.testTag("reward_amount"), color = colorResource(if (state is RewardsState.Active) R.color.green_pressed else R.color.grey_budget_container), style = appFonts.rewardAmountStyle())
    }
  } 

}
