/*
 * A view model that only holds its three constructor dependencies; @JvmOverloads adds a
 * two-argument constructor where the datastore manager defaults to null.
 */
package com.landelin.golfgalaxy.viewModel

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.preference.DatastoreManager

class SplashViewModel @JvmOverloads constructor(
    val deeplinkManager: DeeplinkManager,
    val analyticsManager: AnalyticsManager,
    val datastoreManager: DatastoreManager? = null
) : BaseViewModel()
