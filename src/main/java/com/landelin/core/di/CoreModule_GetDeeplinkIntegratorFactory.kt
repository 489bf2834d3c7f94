/*
 * A Dagger factory whose get() takes the Application from its provider and wraps it in a
 * BranchIntegration, which is returned as a DeeplinkIntegrator.
 */
package com.landelin.core.di

import android.app.Application
import com.landelin.core.deeplink.BranchIntegration
import com.landelin.core.deeplink.DeeplinkIntegrator
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class CoreModule_GetDeeplinkIntegratorFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>
) : Factory<DeeplinkIntegrator> {

  override fun get(): DeeplinkIntegrator {
    val application: Application = applicationProvider.get()
    // This object is separate from the one the tracking-integrator factory builds.
    return BranchIntegration(application)
  }
}
