/*
 * Dagger factory that returns the module's BaseApplication typed as a plain Application,
 * re-reading module.application on each get. A null application makes checkNotNullFromProvides
 * throw NullPointerException instead of handing null to dependents.
 */
package com.landelin.golfgalaxy.di;

import android.app.Application;

import com.landelin.core.base.BaseApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    BaseApplication application = module.application;
    Preconditions.checkNotNullFromProvides(application);
    return application;
  }
}
