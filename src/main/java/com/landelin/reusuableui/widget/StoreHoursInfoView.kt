/*
 * Draws one full-width row that pairs a day label with a timing label on a background from
 * R.color.gold_10. Both texts share one color resource and text style, and a thin divider can
 * follow the row. Test tags on the row and on each text let UI tests find a particular row and its
 * two fields.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StoreHoursInfoView(
        dayText: String,
        textStyle: TextStyle = appFonts.defaultTextStyle(),
        colorResId: Int = R.color.primary_brand,
        testTag: String,
        timingText: String,
        visible: Boolean = false
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(color = colorResource(id = R.color.gold_10))) {
        // SpaceBetween pushes the day text to the left edge and the timing text to the right. The
        // caller's testTag names the whole row, and testTagsAsResourceId exposes these tags as
        // resource ids to tools outside Compose such as UI Automator.
        Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                    .testTag(testTag),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed tags dayOfWeek and Timing repeat in every row, so tests reach a given day
            // by first matching the row's own testTag.
            Text(
                    text = dayText,
                    modifier = Modifier.testTag("dayOfWeek").wrapContentWidth(Alignment.Start),
                    color = colorResource(id = colorResId),
                    style = textStyle
            )
            Text(
                    text = timingText,
                    modifier = Modifier.testTag("Timing").wrapContentWidth(Alignment.End),
                    color = colorResource(id = colorResId),
                    style = textStyle
            )
        }
        // Since visible defaults to false, no divider appears unless the caller asks for one. The
        // divider starts 16dp in, matching the row's horizontal padding.
        if (visible) {
            Divider(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 16.dp)
                        .height(0.5.dp)
                        .background(color = colorResource(id = R.color.FFC443))
            )
        }
    }
}

@Preview
@Composable
fun StoreHoursInfoViewPreview() {
    StoreHoursInfoView(dayText = "Monday", timingText = "Once a week", testTag = "", visible = true)
}
