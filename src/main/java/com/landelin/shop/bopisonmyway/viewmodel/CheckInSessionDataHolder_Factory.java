/*
 * Passes the resource provider from its Provider into each holder it builds.
 */
package com.landelin.shop.bopisonmyway.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new CheckInSessionDataHolder on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CheckInSessionDataHolder_Factory implements Factory<CheckInSessionDataHolder> {
  /**
   * Asked once per get().
   */
  public final Provider<ResourceProvider> resourceProviderProvider;

  public CheckInSessionDataHolder_Factory(Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public CheckInSessionDataHolder get() {
    // Check-in screens see one session only if the component hands out a single result of this
    // call.
    return new CheckInSessionDataHolder(resourceProviderProvider.get());
  }
}
