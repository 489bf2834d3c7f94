/*
 * Dagger factory that supplies a LocationTranslator: each get() call asks its provider for the
 * current Application and passes it to CoreModule.getLocationTranslator. It keeps no result, so
 * any reuse or scoping is left to whatever wraps this factory.
 */
package com.landelin.core.di;

import android.app.Application;

import com.landelin.core.location.LocationTranslator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_GetLocationTranslatorFactory implements Factory<LocationTranslator> {
  private final CoreModule module;

  private final Provider<Application> applicationProvider;

  public CoreModule_GetLocationTranslatorFactory(CoreModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final LocationTranslator get() {
    return module.getLocationTranslator(applicationProvider.get());
  }
}
