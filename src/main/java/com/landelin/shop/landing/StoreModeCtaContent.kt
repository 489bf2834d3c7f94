package com.landelin.shop.landing

import androidx.compose.runtime.Composable
import androidx.navigation.ActionOnlyNavDirections
import com.landelin.core.extensions.navigateSafely
import com.landelin.shop.R
import com.landelin.shop.widget.CTAWidgetState
import com.landelin.shop.widget.StoreModeCTAWidget

@Composable
fun StoreModeCtaContent(fragment: ShopTabFragment) {
    // In-store taps switch to store mode and open its landing screen. Out-of-store taps open the
    // store mode landing screen. Other event types do nothing.
    StoreModeCTAWidget(fragment.storeModeState) { cta ->
        if (cta is CTAWidgetState.InStore) {
            fragment.analytics().trackEvent("Home_Utility_StoreMode_ShopNow")
            fragment.viewModel().switchToStoreMode()
            fragment.navigateSafely(ActionOnlyNavDirections(R.id.storeModeLandingFragment))
        } else if (cta is CTAWidgetState.OutOfStore) {
            fragment.analytics().trackEvent("Home_Utility_StoreMode_LearnMore")
            fragment.navigateSafely(ActionOnlyNavDirections(R.id.storeModeLandingFragment))
        }
    }
}
