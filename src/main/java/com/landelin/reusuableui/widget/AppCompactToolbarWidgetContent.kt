/*
 * Lays out one toolbar row from its constructor values: a left icon, a middle column holding the
 * title and, below it, either a loading shimmer or the subtitle, and a right view at the end. The
 * isCompact flag is read in three places: it is passed as the title's isLoading, it picks shimmer
 * over subtitle, and it is handed to RightView. The same onEvent handler goes to both LeftIcon and
 * RightView.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AppCompactToolbarWidgetContent(
    private val leftIconParams: LeftIconParams,
    private val onEvent: (AppBarEvents) -> Unit,
    private val rightViewType: RightViewType,
    private val isCompact: Boolean,
    private val titleParams: TextParams,
    private val isCentered: Boolean,
    private val subTitleParams: SubTitleParams
) {
    @Composable
    operator fun RowScope.invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            LeftIcon(leftIconParams, Modifier.fillMaxHeight(), onEvent)

            // weight(1f) gives this column the row width left over after the icons, so the right
            // view stays at the row's end.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Title(
                    titleParams = titleParams,
                    isLoading = isCompact,
                    isFullWidth = isCentered
                )

                // When isCompact is true, a fixed 121 by 18 dp shimmer takes the subtitle's place.
                // Otherwise SubTitle is drawn and receives isCompact as false.
                if (isCompact)
                    ShimmerView(modifier = Modifier
                        .width(121.dp)
                        .height(18.dp))
                else
                    SubTitle(subTitleParams, isCompact)
            }

            RightView(rightViewType, isCompact, onEvent = onEvent)
        }
    }
}
