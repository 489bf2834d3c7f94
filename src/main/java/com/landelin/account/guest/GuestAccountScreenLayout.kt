// helpersHashCode is internal to ConstraintLayoutScope but is needed to detect helper changes
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.account.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.landelin.account.R
import com.landelin.reusuableui.composables.components.DefaultProgressBar

/**
 * Fills a ConstraintLayout scope with three parts: a scrolling content column, a divider and a
 * footer that holds the call to action. The column is pinned above the divider and the divider
 * above the footer. It then shows the progress bar and calls onLayoutChanged if the scope's
 * helpers changed during this composition.
 */
internal class GuestAccountScreenLayout(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val fragment: GuestAccountFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The hash is read before reset so it can be compared at the end, after this pass has
        // rebuilt the refs and constraints.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val scrollState = rememberScrollState()
        val (topRef, dividerRef, footerRef) = scope.createRefs()

        // Remembered flag so the impression is recorded only once
        val impressionState: MutableState<Boolean> = remember { mutableStateOf(false) }

        val companion = Modifier
        // The lambda is rebuilt only when dividerRef changes. Otherwise every recomposition reuses
        // the same instance.
        val topConstraints = remember(dividerRef) { GuestAccountConstrainFirst(dividerRef) }
        val modifier = with(scope) {
            // The cast works because a (ConstrainScope) -> Unit and a ConstrainScope.() -> Unit
            // share the same runtime function type, and constrainAs needs the receiver form.
            companion.constrainAs(topRef, topConstraints as ConstrainScope.() -> Unit)
        }.verticalScroll(scrollState)

        // Scrollable column with the screen content
        Column(modifier = modifier) {
            fragment.OnResume()
            // The listener gets the remembered flag, so the impression is recorded at most once
            // while that state is kept.
            fragment.ScrollableContent(ScrollImpressionListener(impressionState, fragment))
        }

        val dividerModifier = companion.fillMaxWidth(1.0f)
            .height(dimensionResource(R.dimen.guest_account_divider_height))
            .background(colorResource(R.color.neutral_light_gray))
        val dividerConstraints = remember(footerRef) { GuestAccountConstrainDivider(footerRef) }
        Divider(modifier = with(scope) { dividerModifier.constrainAs(dividerRef, dividerConstraints as ConstrainScope.() -> Unit) })

        val footerModifier = with(scope) {
            companion.background(colorResource(R.color.base_white), RectangleShape)
                .padding(dimensionResource(R.dimen.guest_account_padding_16))
                .constrainAs(footerRef, GuestAccountConstrainBottom as ConstrainScope.() -> Unit)
        }

        // Footer box with the call to action
        Box(modifier = footerModifier) {
            // Clicking the footer call to action sets showProgress to true, and the progress bar
            // below reads that flag.
            fragment.CallToActionView(ShowProgressOnClick(fragment))
        }

        DefaultProgressBar(fragment.showProgress.value)
        // onLayoutChanged runs only when the hash differs. An equal hash means the helpers did not
        // change, so nothing is reported.
        if (scope.helpersHashCode != helpersHashCode) {
            onLayoutChanged()
        }
    }
}
