/*
 * A Dagger factory whose get() takes the Application from its provider and wraps it in a
 * BranchIntegration, which is returned as an EventTrackingIntegrator.
 */
package com.landelin.core.di

import android.app.Application
import com.landelin.core.deeplink.BranchIntegration
import com.landelin.core.events.EventTrackingIntegrator
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class CoreModule_GetBranchIntegrationFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>
) : Factory<EventTrackingIntegrator> {

  override fun get(): EventTrackingIntegrator {
    val application: Application = applicationProvider.get()
    // Every call builds a new instance, because this factory does no caching.
    return BranchIntegration(application)
  }
}
