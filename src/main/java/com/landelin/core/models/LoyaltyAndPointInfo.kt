package com.landelin.core.models

import androidx.annotation.Keep

/**
 * The signed-in athlete's loyalty summary, saved by DatastoreManager as JSON under
 * loyaltyAndPointSummary. Only the constructor fields are stored; the is* getters are derived from
 * them, so a missing flag counts as false.
 */
@Keep
data class LoyaltyAndPointInfo(
    val isGold: Boolean? = null,
    val isPlus: Boolean? = null,
    val currentPointBalance: Double? = null,
    val tierExpiration: String? = null,
) {
    val isGoldMember: Boolean
        get() = isGold == true

    val isGoldUser: Boolean
        get() = isGold == true

    /** The gold tier, as the score card and offer code screens read it. */
    val isElite: Boolean
        get() = isGold == true

    val isGoldOrPlusMember: Boolean
        get() = isGold == true || isPlus == true
}
