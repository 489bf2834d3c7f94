package com.landelin.repositories.account.models

/**
 * Anything the rewards-and-offers list shows: a reward (RewardsState), an offer or the score card.
 */
interface RewardItem
