/*
 * One case of PreferenceIdAndTypeParams, carrying the ids, type and toolbar title for the category
 * screen.
 */
package com.landelin.account.authenticated.preferences.size

import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType

data class PreferenceCategoryParams(
    val preferenceId: Int,
    val preferencesType: PreferencesType,
    val subCategoryId: Int,
    val toolBarTitle: String,
) : PreferenceIdAndTypeParams()
