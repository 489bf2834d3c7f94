package com.landelin.account.guest

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt

import com.landelin.reusuableui.composables.components.RowItemWithActionKt

/**
 * Renders the credit card row with an empty title string and no icon.
 */
internal class CreditCardRowContent(
    private val fragment: GuestAccountFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // The same string resource fills two text slots, so a change to it changes both.
            RowItemWithActionKt.RowItemWithAction(null, null, "", StringResources_androidKt.a(2132017260, composer), 0,
                null, null, true, null, 0, StringResources_androidKt.a(2132017260, composer), null,
                NavigateToScoreRewardsCreditCardRowAction(fragment), composer, 14156208, 0, 2865)
        }
    }
}
