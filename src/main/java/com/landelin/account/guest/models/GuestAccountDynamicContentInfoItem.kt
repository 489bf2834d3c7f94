package com.landelin.account.guest.models

/** One row of the guest landing's dynamic content: an icon, a title and an optional description. */
data class GuestAccountDynamicContentInfoItem(
    val imageUrl: String,
    val title: String,
    val description: String = ""
)
