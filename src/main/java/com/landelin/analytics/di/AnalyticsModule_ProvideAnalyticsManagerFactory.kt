/*
 * Builds the AnalyticsManager on each get call. It takes the Application and AppDataProvider from
 * their providers, wraps the Application in an AdobeAnalyticsImp, reads the website name from a
 * string resource, and passes all three into AnalyticsManagerImp.
 */
package com.landelin.analytics.di

import android.app.Application
import com.landelin.analytics.AdobeAnalyticsImp
import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.AnalyticsManagerImp
import com.landelin.analytics.AppDataProvider
import com.landelin.analytics.R
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class AnalyticsModule_ProvideAnalyticsManagerFactory(
    @JvmField val module: AnalyticsModule,
    @JvmField val applicationProvider: Provider<Application>,
    @JvmField val appDataProviderProvider: Provider<AppDataProvider>
) : Factory<AnalyticsManager> {
    /**
     * Every call creates new AdobeAnalyticsImp and AnalyticsManagerImp instances; nothing in this
     * method caches them.
     */
    override fun `get`(): AnalyticsManager {
        val application = applicationProvider.get()
        val appDataProvider = appDataProviderProvider.get()
        val adobeAnalytics = AdobeAnalyticsImp(application)
        val website = application.getString(R.string.analytics_website)
        return AnalyticsManagerImp(adobeAnalytics, website, appDataProvider)
    }
}
