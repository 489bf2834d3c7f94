package com.landelin.account.guest.models

/** What the guest landing shows: its title, the banner, the dynamic rows and the option rows. */
data class GuestAccountConfig(
    val title: String,
    val bannerImageUrl: String?,
    val infoItems: List<GuestAccountDynamicContentInfoItem>,
    val options: List<AccountOption>
)
