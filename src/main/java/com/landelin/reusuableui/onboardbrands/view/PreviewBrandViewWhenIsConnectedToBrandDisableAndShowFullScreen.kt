/*
 * Renders BrandsView in the IDE preview with hard-coded config strings and the three sample
 * call-to-action rows. Because isLoginButtonShown is false, it shows the sign-in and
 * create-account buttons instead of the legal text.
 */
package com.landelin.reusuableui.onboardbrands.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.core.remote_config.model.BrandOnboard
import com.landelin.core.remote_config.model.OnboardConfig

@Preview
@Composable
fun PreviewBrandViewWhenIsConnectedToBrandDisableAndShowFullScreen() {
    BrandsView(
        brandOnboard = BrandOnboard(
            OnboardConfig(
                "Nike",
                "Nike",
                "SIGN INto SCORECARD",
                "Create A Scorecard ACCOUNT",
                "Connect Nike Membership",
                "Nike",
                sampleCallToActionItems()
            ),
        ), isLoginButtonShown = false
    )
}
