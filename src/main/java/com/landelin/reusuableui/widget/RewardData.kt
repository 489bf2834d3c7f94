package com.landelin.reusuableui.widget

import com.landelin.repositories.account.models.RewardItem

/**
 * An entry of the rewards widget's list: a reward (RewardsState), an offer or the score card.
 */
typealias RewardData = RewardItem
