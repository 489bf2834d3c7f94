/*
 * Builds PersonalizedProductViewModel from one ResourceProvider source held as a Provider, so the
 * resource provider is fetched at each get() rather than when the factory is made.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new PersonalizedProductViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class PersonalizedProductViewModel_Factory implements Factory<PersonalizedProductViewModel> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public PersonalizedProductViewModel_Factory(Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public PersonalizedProductViewModel get() {
    // Whether repeated calls share one ResourceProvider depends on how that binding is scoped, not
    // on this factory.
    return new PersonalizedProductViewModel(resourceProviderProvider.get());
  }
}
