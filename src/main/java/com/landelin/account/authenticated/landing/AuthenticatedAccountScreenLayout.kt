// helpersHashCode is internal to ConstraintLayoutScope but is needed to detect helper changes
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.account.authenticated.landing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * Layout content for the ConstraintLayout used in the Authenticated Account screen.
 */
class AuthenticatedAccountScreenLayout(
    private val scope: ConstraintLayoutScope,
    private val refreshed: () -> Unit,
    private val fragment: AuthenticatedAccountFragment
) : (@Composable () -> Unit) {
    
    @Composable
    override fun invoke() {
        // Runs inside the ConstraintLayout scope so that createRef, constrainAs and parent are in
        // reach.
        with(scope) {
            // The helper hash is captured before reset and compared again once the content has
            // been declared.
            val refreshProtected = this.helpersHashCode
            // reset clears references and helpers from the previous pass, so createRef starts over
            // on each recomposition.
            reset()

            val scrollState = rememberScrollState()
            val myRef = createRef()
            // The flag is remembered, so it survives recomposition. It goes back to false only
            // when this composable leaves the composition.
            var hasWasRecorded: Boolean by remember { mutableStateOf(false) }

            Column(
                modifier = Modifier
                    .constrainAs(myRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // The column fills the screen between the parent edges.
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .verticalScroll(scrollState)
            ) {
                // The lambda receives a Float from composeAccountContent. For example, 80 records
                // nothing and 150 records once. Later values above 100 are ignored because the
                // flag is then true.
                fragment.composeAccountContent {
                    // Record the impression only once, after the content has scrolled past 100
                    if (it > 100f && hasWasRecorded.not()) {
                        fragment.authenticatedAccountViewModel.impressionTracker.recordImpression()
                        hasWasRecorded = true
                    }
                }
            }

            // If declaring the content changed the helpers, the hash differs from the snapshot and
            // refreshed is called. Otherwise nothing is signalled.
            if (refreshProtected != this.helpersHashCode) refreshed()
        }
    }
}
