/*
 * Produces CompleteTheSetInfoServiceImpl with its single ResourceProvider dependency. The provider
 * is resolved on each get() call and handed to newInstance, which is also the path used by
 * factories built with create and by direct callers.
 */
package com.landelin.repositories.completetheset.service;

import com.landelin.core.providers.ResourceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompleteTheSetInfoServiceImpl_Factory implements Factory<CompleteTheSetInfoServiceImpl> {
  private final Provider<ResourceProvider> resourceProviderProvider;

  public CompleteTheSetInfoServiceImpl_Factory(Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public CompleteTheSetInfoServiceImpl get() {
    return newInstance(resourceProviderProvider.get());
  }

  public static CompleteTheSetInfoServiceImpl_Factory create(Provider<ResourceProvider> resourceProviderProvider) {
    return new CompleteTheSetInfoServiceImpl_Factory(resourceProviderProvider);
  }

  /**
   * The only place the service is constructed, so a change to its constructor signature needs
   * updating in this method alone.
   */
  public static CompleteTheSetInfoServiceImpl newInstance(ResourceProvider resourceProvider) {
    return new CompleteTheSetInfoServiceImpl(resourceProvider);
  }
}
