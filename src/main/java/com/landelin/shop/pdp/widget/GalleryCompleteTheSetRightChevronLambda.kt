/*
 * Draws the gallery's right chevron, the mirror of the left one, as a 40 by 40 dp icon on a
 * circular background with a description and test tag.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.shop.R

@Suppress("RedundantVisibilityModifier")
internal object GalleryCompleteTheSetRightChevronLambda {
    /**
     * Background is applied at the full 40 dp size and padding only afterwards, so the circle
     * keeps its size and the icon shrinks to 40 minus 2 times 8, which is 24 dp per side.
     */
    @JvmField
    public val INSTANCE: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = stringResource(id = R.string.complete_the_set_right_chevron),
            modifier = Modifier
                .height(40.dp)
                .width(40.dp)
                .background(colorResource(id = R.color.complete_the_set_chevron_background), CircleShape)
                .padding(8.dp)
                .testTag("galleryCompleteTheSetRightChevron")
        )
    }
}
