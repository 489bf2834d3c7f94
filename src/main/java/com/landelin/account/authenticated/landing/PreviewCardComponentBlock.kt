/*
 * Design-time previews of the non-gold scorecard, rendered twice: once on a 300x500dp white canvas
 * and once in night mode on black. The data has a false gold flag, no QR bitmap and an empty
 * reward list. As a result, the placeholder QR icon appears, the widget title is hidden and the
 * bottom padding collapses.
 */
package com.landelin.account.authenticated.landing

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.scorecard.SnapShotData
import com.landelin.repositories.scorecard.SnapShotState
import kotlin.collections.emptyList

@Preview(
    showBackground = true, widthDp = 300, heightDp = 500,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    showBackground = true, uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0xFF000000
)
@Composable
private fun PreviewCardComponent() {
    ScorecardComponent(name = "New User", qrCode = null, modifier = Modifier, scoreCardData =
        SnapShotState.OnDataReady(SnapShotData("110", 60f, false),
            SnapShotData("50", 30f, false), PointsSummary(0.0, false, 0.0, "", "")), rewardsAndUserInfo = RewardsAndUserInfo.HasRewardData(false, emptyList()))
}
