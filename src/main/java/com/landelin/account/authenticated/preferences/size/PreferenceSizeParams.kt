package com.landelin.account.authenticated.preferences.size

import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType

/**
 * Holds params required to view Size and Related Preference Option Screen.
 */
data class PreferenceSizeParams(
    val preferenceId: Int,
    val preferencesType: PreferencesType,
    val optionIdUndefined: Int = 0,
) : PreferenceIdAndTypeParams()
