package com.landelin.analytics.di

import dagger.Module

/**
 * Dagger module; its analytics manager and app data provider bindings are served by
 * AnalyticsModule_ProvideAnalyticsManagerFactory and AnalyticsModule_ProvideAppDataProviderFactory.
 */
@Module
class AnalyticsModule
