package com.landelin.account.guest

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt

import com.landelin.reusuableui.composables.components.RowItemWithActionKt

/**
 * Composable body for the three fixed account rows, each followed by a divider except the last;
 * every tap goes to the fragment through its own click action.
 */
internal class GuestAccountScreenContentRows(
    private val subtitle: String,
    private val fragment: GuestAccountFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip the rows when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            RowItemWithActionKt.RowItemWithAction(null, 2131231000, StringResources_androidKt.a(2132017270, composer),
                StringResources_androidKt.a(2132017270, composer), 0, null, null, true, null, 0,
                StringResources_androidKt.a(2132017270, composer), null,
                TopRowClickAction(fragment), composer, 14155776, 0, 2865)
            // The first row is emitted above; the order row, divider, row, divider, row is the
            // visible order.
            val companion: Modifier.Companion = Modifier.C0
            val modifier = PaddingKt.j(companion, PrimitiveResources_androidKt.a(2131166130, composer), 0.0f, 0.0f,
                0.0f, 14)
            // Shared by both dividers so they always match.
            val dividerHeight = 0.5f
            DividerKt.a(0.0f, 0.0f, 0, 14, 0L, composer,
                BackgroundKt.c(SizeKt.j(modifier, dividerHeight), ColorResources_androidKt.a(2131099717, composer)))
            RowItemWithActionKt.RowItemWithAction(null, 2131230998, StringResources_androidKt.a(2132017232, composer),
                StringResources_androidKt.a(2132017232, composer), 0, null, null, true, null, 0,
                StringResources_androidKt.a(2132017232, composer), null,
                MiddleRowClickAction(fragment), composer, 14155776, 0, 2865)
            DividerKt.a(0.0f, 0.0f, 0, 14, 0L, composer,
                BackgroundKt.c(SizeKt.j(PaddingKt.j(companion, PrimitiveResources_androidKt.a(2131166130, composer),
                    0.0f, 0.0f, 0.0f, 14), dividerHeight), ColorResources_androidKt.a(2131099717, composer)))
            val icon = 2131230999
            val select = StringResources_androidKt.a(2132017251, composer)
            val collapse = StringResources_androidKt.a(2132017251, composer)
            // Only the bottom row passes a subtitle; the other rows pass null in that slot.
            composer.v(-1601267170)
            // Fall back to the default text when no subtitle is available
            val value3 = if (subtitle.length == 0) StringResources_androidKt.a(2132019191, composer) else subtitle
            composer.J()
            RowItemWithActionKt.RowItemWithAction(null, icon, select, collapse, 0, null, value3, true, null, 0,
                StringResources_androidKt.a(2132017251, composer), null,
                BottomRowClickAction(fragment), composer, 12582912, 0, 2865)
        }
    }
}
