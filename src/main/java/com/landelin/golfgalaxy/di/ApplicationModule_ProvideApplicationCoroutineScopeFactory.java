/*
 * Dagger factory that supplies the application's scope provider by reading it from the module's
 * application on each get call. Nothing is cached here; checkNotNullFromProvides throws
 * NullPointerException if the field is still null, so the application must set it before the first
 * get.
 */
package com.landelin.golfgalaxy.di;

import com.landelin.core.utils.ApplicationScopeProvider;
import com.landelin.core.utils.ApplicationScopeProviderImp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideApplicationCoroutineScopeFactory implements Factory<ApplicationScopeProvider> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideApplicationCoroutineScopeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApplicationScopeProvider get() {
    ApplicationScopeProviderImp applicationScopeProvider = module.application.applicationScopeProvider;
    Preconditions.checkNotNullFromProvides(applicationScopeProvider);
    return applicationScopeProvider;
  }
}
