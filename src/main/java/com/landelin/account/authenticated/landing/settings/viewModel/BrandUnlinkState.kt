/*
 * The unlink screen's state: loading, or ready with the unlink configuration from remote config.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import com.landelin.core.remote_config.model.UnlinkNikeConfig

sealed class BrandUnlinkState {
    object Loading : BrandUnlinkState()
    data class BrandUnlinkConfigData(val unlinkNikeConfig: UnlinkNikeConfig) : BrandUnlinkState()
}
