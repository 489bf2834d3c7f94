package com.landelin.reusuableui.onboardbrands.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.core.remote_config.model.BrandOnboard
import com.landelin.core.remote_config.model.OnboardConfig

/**
 * Preview with the login flag true, which shows the legal link text and the connect-brand button.
 */
@Preview
@Composable
fun PreviewBrandViewWhenIsConnectedToBrandEnable() {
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
        ), isLoginButtonShown = true
    )
}
