package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

/** The guest rows report plain option names; the view model handles their On…Selected form. */
fun GuestAccountViewModel.onAccountOptionSelected(option: AccountOption) = onOptionSelected(option.selection)
