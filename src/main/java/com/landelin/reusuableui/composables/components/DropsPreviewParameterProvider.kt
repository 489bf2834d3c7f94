/*
 * Supplies four sample Drop objects for Compose previews, and each one varies a single part of the
 * content so a preview can show how a layout copes with it: a long headline and sub-head, an empty
 * sub-head, both empty, and no CTAs. All four share the same third string, and the first three
 * carry one identical CTA.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.landelin.repositories.content.model.Drop
import com.landelin.repositories.content.model.DropCTA

class DropsPreviewParameterProvider : PreviewParameterProvider<Drop> {
    override val values: Sequence<Drop>
        get() = sequenceOf(
            Drop(
                "This is headline ".repeat(5),
                "This is sub-head ".repeat(3),
                "ACME_AEM_SeptWk2_MobileApp_DiscoverDeals_WomensDeals",
                listOf(DropCTA("/f/sample-everyday-tops-1", "CTA Label"))
            ),
            Drop("This is headline ".repeat(5), "",
                "ACME_AEM_SeptWk2_MobileApp_DiscoverDeals_WomensDeals",
                listOf(DropCTA("/f/sample-everyday-tops-1", "CTA Label"))
            ),
            Drop(
                "", "",
                "ACME_AEM_SeptWk2_MobileApp_DiscoverDeals_WomensDeals",
                listOf(DropCTA("/f/sample-everyday-tops-1", "CTA Label"))
            ),
            Drop(
                "This is headline", "This is sub-head",
                "ACME_AEM_SeptWk2_MobileApp_DiscoverDeals_WomensDeals",
                listOf<DropCTA>()
            ),
        )
}
