package com.landelin.account.guest

import androidx.compose.animation.a_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.landelin.account.guest.models.GuestAccountDynamicContentInfoItem
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.composables.fonts.AppFontsKt

/**
 * Row body for one dynamic content item: a title, then a description only when there is one.
 */
internal class DynamicContentItemRow(
    private val item: GuestAccountDynamicContentInfoItem
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // Column layout holding the title and the optional description
            composer.v(-483455358)
            val modifier: Modifier.Companion = Modifier.C0
            val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.l, composer)
            composer.v(-1323940314)
            val density = composer.L(CompositionLocalsKt.e) as Density
            val layoutDirection = composer.L(CompositionLocalsKt.k) as LayoutDirection
            val viewConfig = composer.L(CompositionLocalsKt.p) as ViewConfiguration
            val factory = ComposeUiNode.Companion.b
            val skippableUpdate: ComposableLambdaImpl = LayoutKt.b(modifier)
            // If the composer's applier is not an Applier, this path ends in an exception and no
            // column node is emitted.
            if (composer.j() !is Applier<*>) {
                ComposablesKt.a()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            composer.C()
            // The node gets the measure policy, density and layout direction read above; the view
            // configuration goes through the next call.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, density, ComposeUiNode.Companion.e)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.g)
            a_2.v(0, skippableUpdate, a_2.j(composer, viewConfig, ComposeUiNode.Companion.h, composer, "composer", composer),
                composer, 2058660585)
            // The title is always rendered, even when it is empty.
            val title = item.title
            val fonts: AppFonts = AppFontsKt.appFonts
            val style: TextStyle = fonts.titleStyle()
            // Title and description share one color resource, so changing it recolors both.
            TextKt.b(title, null, ColorResources_androidKt.a(2131099965, composer), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            // An empty description adds no second Text, so the column then holds only the title.
            if (item.description.length > 0) {
                val description = item.description
                val descriptionStyle: TextStyle = fonts.descriptionStyle()
                TextKt.b(description, null, ColorResources_androidKt.a(2131099965, composer), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530)
            }
            a_2.z(composer)
        }
    }
}
