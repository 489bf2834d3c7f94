/*
 * The same pair of previews for the gold state, using a shorter 420dp light canvas. The gold
 * snapshot is at 100 and flagged complete, and the summary is gold with an expiration in the
 * pattern formatDate parses. The header therefore uses gold colours and the gold tile shows the
 * expiration caption. Rewards stay empty, as in the non-gold preview.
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
    showBackground = true, widthDp = 300, heightDp = 420,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    showBackground = true, uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0xFF000000
)
@Composable
private fun PreviewGoldCardComponent() {
    ScorecardComponent(name = "New User", qrCode = null, modifier = Modifier, scoreCardData = SnapShotState.OnDataReady(SnapShotData("110", 60f, false), SnapShotData("GOLD", 100f, true),
        PointsSummary(0.0, true, 0.0, "", "2024-12-31T00:00:00")), rewardsAndUserInfo = RewardsAndUserInfo.HasRewardData(false, emptyList()))
}
