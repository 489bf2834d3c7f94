package com.landelin.reusuableui.fragments.viewmodels

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import javax.inject.Inject

/**
 * View model of the guest favorites sheet (FavoritesGuestBottomSheetFragment), which asks a guest
 * to sign in before saving favorites. It holds the analytics manager the sheet reports to.
 */
class FavoriteGuestViewModel @Inject constructor(
    val analyticsManager: AnalyticsManager,
) : BaseViewModel()
