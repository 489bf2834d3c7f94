/*
 * Draws the gallery's left chevron as a 40 by 40 dp icon on a circular background, with a content
 * description and a test tag.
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
internal object GalleryCompleteTheSetLeftChevronLambda {
    /**
     * Modifier order matters here: size and background come before padding, so the circle fills
     * the full 40 dp while the icon is inset 8 dp on each side, leaving it 24 by 24 dp. Moving
     * padding before background would shrink the circle instead.
     */
    @JvmField
    public val INSTANCE: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = stringResource(id = R.string.complete_the_set_left_chevron),
            modifier = Modifier
                .height(40.dp)
                .width(40.dp)
                .background(colorResource(id = R.color.complete_the_set_chevron_background), CircleShape)
                .padding(8.dp)
                .testTag("galleryCompleteTheSetLeftChevron")
        )
    }
}
