/*
 * Two singleton effects: switch to shop mode, or take no action.
 */
package com.landelin.golfgalaxy.viewModel

sealed class StoreModeEffect {
    object OnChangeToShopMode: StoreModeEffect()
    object NoActionRequired: StoreModeEffect()
}
