/*
 * Shows a score card's bitmap as a Compose Image scaled with ContentScale.Fit and tagged
 * "score_card_view" for UI tests. Its content description comes from a localized string resource.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.landelin.repositories.account.models.ScoreCard
import com.landelin.reusuableui.R

@Composable
fun ScoreCardImage(card: ScoreCard) {
    // When the card has no bitmap, nothing is emitted, so no space or placeholder is shown.
    card.bitmap?.let { bitmap ->
        val androidBitMap = bitmap.asImageBitmap()
        // The string resource is looked up only when a bitmap exists.
        val description = stringResource(id = R.string.score_card_placeholder_description)
        Image(
            bitmap = androidBitMap,
            contentDescription = description,
            modifier = Modifier.testTag("score_card_view"),
            contentScale = ContentScale.Fit
        )
    }
}
