package com.landelin.core.di;

import com.landelin.core.location.LocationTranslator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_GetLocationTranslatorFactory implements Factory<LocationTranslator> {
  @Override
  public final LocationTranslator get() {
    throw null;
  }
}
