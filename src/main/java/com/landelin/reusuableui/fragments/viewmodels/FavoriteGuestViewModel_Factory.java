/*
 * Dagger factory that creates a new FavoriteGuestViewModel on each get(), using the analytics
 * manager its provider returns at that call.
 */
package com.landelin.reusuableui.fragments.viewmodels;

import com.landelin.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteGuestViewModel_Factory implements Factory<FavoriteGuestViewModel> {
  /**
   * Public, so other code can read the provider directly; get() calls it once per view model.
   */
  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public FavoriteGuestViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FavoriteGuestViewModel get() {
    return new FavoriteGuestViewModel(analyticsManagerProvider.get());
  }

  /**
   * Returns a new factory wrapping the provider; no view model is built until get() is called.
   */
  public static FavoriteGuestViewModel_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FavoriteGuestViewModel_Factory(analyticsManagerProvider);
  }
}
