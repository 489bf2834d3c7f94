package com.landelin.repositories.pdp.model

/**
 * How a gold-members-only product page looks for the shopper: signed out, gold member or not.
 */
sealed interface GoldExclusiveProductState {
    data class LoggedOutAndGoldExclusive(
        val title: String,
        val subtitle: String,
        val signInText: String
    ) : GoldExclusiveProductState

    data class GoldMemberAndGoldExclusive(
        val title: String,
        val subtitle: String
    ) : GoldExclusiveProductState

    data class NonGoldMemberAndGoldExclusive(
        val title: String,
        val subtitle: String,
        val buttonText: String
    ) : GoldExclusiveProductState

    data object GoldMemberAndNotGoldExclusive : GoldExclusiveProductState

    data object NonGoldMemberAndNotGoldExclusive : GoldExclusiveProductState
}
