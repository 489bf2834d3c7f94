/*
 * Guest screen state: Loading, or OnDataReady, whose header and options the fragment draws.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.models.GuestAccountDynamicContentInfoItem

sealed class GuestAccountState {
    object Loading : GuestAccountState()

    /**
     * Omitting infoItems makes it the same list as listItems; bannerImageUrl defaults to null.
     */
    data class OnDataReady(
        val title: String,
        val listItems: List<GuestAccountDynamicContentInfoItem>,
        val options: List<AccountOption>,
        val bannerImageUrl: String? = null,
        val infoItems: List<GuestAccountDynamicContentInfoItem> = listItems
    ) : GuestAccountState()
}
