/*
 * Lays out the rewards widget inside a ConstraintLayoutScope owned by the caller: a title always,
 * then either two empty-state texts or the reward list, depending on whether the model's list is
 * empty. Each composition resets the scope, creates fresh references and constrains the children.
 * Afterwards it compares the helpers hash with a snapshot taken before and calls onRecompose if
 * the hash changed. The file-level suppression lets it use members the library marks internal,
 * such as helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.RewardAndOffersModel

/**
 * The caller learns through onRecompose that the constraints changed; the passed modifier is
 * applied only to the title, and the other children start from a fresh Modifier.
 */
internal class RewardsAndOffersWidgetContent(
    private val scope: ConstraintLayoutScope,
    private val onRecompose: () -> Unit,
    private val modifier: Modifier,
    private val model: RewardAndOffersModel,
    private val onClick: (RewardAndOfferEvent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Snapshot of the helpers hash, compared after composing to detect changed helpers
        val scopeSnapshot =
            scope.helpersHashCode
        scope.apply {
            // Clearing first stops references and constraints from the previous composition from
            // piling up before createRefs hands out new ones.
            scope.reset()
            val (title, emptyTitle, emptySubTitle, rewardList) = createRefs()

            Text(
                text = model.rewardTitle,
                modifier = modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .testTag("rewards_info_title"),
                style = appFonts.titleTextStyle,
                color = if (model.isAuthenticatedCardComponent) colorResource(
                    R.color.white
                ) else colorResource(
                    R.color.Orange_RGB186_172_146
                ),
                textAlign = TextAlign.Left
            )
            if (model.rewardList.isEmpty()) {
                Text(
                    text = stringResource(R.string.sure_we_have_got_you_covered),
                    modifier = Modifier
                        .constrainAs(emptyTitle) {
                            // The empty title is pinned to the parent top, like the main title;
                            // only its 35dp top padding pushes its text below the title.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .padding(
                            start = 16.dp, top = 35.dp,
                        )
                        .testTag(
                            "empty_rewards_title"
                        ),
                    style = appFonts.emptyTitleTextStyle,
                    color = colorResource(R.color.Orange_RGB186_172_146),
                    textAlign = TextAlign.Left
                )

                Text(
                    text = stringResource(R.string.reward_empty_title),
                    modifier = Modifier
                        .constrainAs(emptySubTitle) {
                            start.linkTo(parent.start)
                            top.linkTo(emptyTitle.bottom)
                        }
                        .padding(start = 16.dp, bottom = 5.dp)
                        .testTag(
                            "empty_rewards_sub_title"
                        ),
                    style = appFonts.emptySubtitleTextStyle,
                    color = colorResource(R.color.Orange_RGB186_172_146),
                    textAlign = TextAlign.Left
                )
            }

            // Exactly one of the two checks passes, so the rewardList reference goes unused when
            // the list is empty, and the two empty references go unused otherwise.
            if (model.rewardList.isNotEmpty()) {
                RewardList(
                    model, Modifier.constrainAs(rewardList) {
                        start.linkTo(parent.start)
                        top.linkTo(title.bottom)
                    }, onClick
                )
            }
        }
        // A different hash means the helpers no longer match the previous layout, so the caller is
        // notified.
        if (scope.helpersHashCode != scopeSnapshot) {
            onRecompose()
        }
    }
}
