package com.landelin.account.guest

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt

import coil.compose.SingletonAsyncImageKt

import com.landelin.account.guest.models.GuestAccountDynamicContentInfoItem
import com.landelin.reusuableui.composables.components.ListRowViewKt

/**
 * Header for a loaded guest account screen: the banner image, then one row per info item.
 */
internal class GuestAccountScreenHeaderContent(
    private val state: GuestAccountState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // This cast throws ClassCastException for any state other than OnDataReady, so this
            // content must only be composed once data is ready.
            val first = state as GuestAccountState.OnDataReady
            SingletonAsyncImageKt.a(first.bannerImageUrl, "Dynamic Banner", SizeKt.i(SizeKt.j(Modifier.C0, 84f)), null,
                ContentScale.Companion.c, null, composer, 1573296, 952)
            // On an empty list lastIndex is -1 and the loop never runs, so only the banner shows.
            val infoItems = first.infoItems
            val lastIndex = infoItems.lastIndex
            var index = 0
            val iterator = infoItems.iterator()
            while (iterator.hasNext()) {
                val dynamicContentItem: GuestAccountDynamicContentInfoItem = iterator.next()
                val companion: Modifier.Companion = Modifier.C0
                // The test tag adds the position, e.g. DynamicContent0, DynamicContent1, so each
                // row can be found on its own.
                ListRowViewKt.ListRowView(dynamicContentItem.imageUrl, "",
                    TestTagKt.a(SemanticsModifierKt.a(PaddingKt.g(companion,
                        PrimitiveResources_androidKt.a(2131166140, composer),
                        PrimitiveResources_androidKt.a(2131166127, composer)), false,
                        DynamicContentSemantics), "DynamicContent" + index),
                    SizeKt.j(SizeKt.v(companion, PrimitiveResources_androidKt.a(2131166328, composer)),
                        PrimitiveResources_androidKt.a(2131166328, composer)),
                    SizeKt.v(companion, PrimitiveResources_androidKt.a(2131166136, composer)),
                    ComposableLambdaKt.b(composer, 1764633321, DynamicContentItemRow(dynamicContentItem)),
                    composer, 196656, 0)
                // No divider after the last item
                if (index != lastIndex) {
                    // This divider uses its own height and color resources, unlike the dividers
                    // between the fixed account rows.
                    DividerKt.a(0.0f, 0.0f, 0, 14, 0L, composer,
                        BackgroundKt.c(SizeKt.j(PaddingKt.j(companion,
                            PrimitiveResources_androidKt.a(2131166130, composer), 0.0f, 0.0f, 0.0f, 14),
                            PrimitiveResources_androidKt.a(2131166297, composer)),
                            ColorResources_androidKt.a(2131099718, composer)))
                }
                // The index must stay in step with the iterator, because both the test tag and the
                // last-divider check depend on it.
                index++
            }
        }
    }
}
