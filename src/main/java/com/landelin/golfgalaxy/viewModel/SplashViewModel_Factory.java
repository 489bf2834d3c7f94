/*
 * Builds a SplashViewModel on each get call from three Dagger providers for deep links, analytics
 * and datastore preferences, which the constructor only stores. A new view model is created every
 * call, and whether its dependencies are shared depends on how each provider is bound.
 */
package com.landelin.golfgalaxy.viewModel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.preference.DatastoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  public final Provider<DeeplinkManager> deeplinkManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public SplashViewModel_Factory(Provider<DeeplinkManager> deeplinkManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DatastoreManager> datastoreManagerProvider) {
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each provider is queried again on every call, and the values go to the constructor in the
    // order deeplink manager, analytics manager, datastore manager.
    return new SplashViewModel(deeplinkManagerProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get());
  }
}
