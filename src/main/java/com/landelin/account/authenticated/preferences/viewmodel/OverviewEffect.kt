/*
 * One-off overview effect: navigate to a preference, starting at a given category.
 */
package com.landelin.account.authenticated.preferences.viewmodel

sealed interface OverviewEffect {
    data class Navigate(val preferenceId: Int, val firstCategoryId: Int) : OverviewEffect
}
