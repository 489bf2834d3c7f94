/*
 * Dagger factory that builds a ContactInformationViewModel from four providers, held in final
 * fields that the constructor sets once. Each call to get asks every provider for a value and
 * passes the four values to a new view model.
 */
package com.landelin.scheduler.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.EmailUtils;
import com.landelin.core.utils.PhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ContactInformationViewModel_Factory implements Factory<ContactInformationViewModel> {
  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<EmailUtils> emailUtilsProvider;

  public final Provider<PhoneUtils> phoneUtilsProvider;

  public ContactInformationViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<EmailUtils> emailUtilsProvider, Provider<PhoneUtils> phoneUtilsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.emailUtilsProvider = emailUtilsProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
  }

  @Override
  public ContactInformationViewModel get() {
    // Providers are read in field order, once per call; whether two view models share a dependency
    // instance depends on how each provider is scoped.
    return new ContactInformationViewModel(analyticsManagerProvider.get(), resourceProviderProvider.get(), emailUtilsProvider.get(), phoneUtilsProvider.get());
  }
}
