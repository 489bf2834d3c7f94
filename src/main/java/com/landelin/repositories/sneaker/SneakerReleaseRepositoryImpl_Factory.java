/*
 * Dagger factory for SneakerReleaseRepositoryImpl: it takes the concrete
 * SneakerReleaseServiceImpl_Factory plus three providers, and each get() builds a new sneaker
 * release service through that factory before constructing the repository from all four values.
 */
package com.landelin.repositories.sneaker;

import com.landelin.core.device.DeviceInformationManager;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.productreservation.ProductReservationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SneakerReleaseRepositoryImpl_Factory implements Factory<SneakerReleaseRepositoryImpl> {
  /**
   * Held as a raw Provider, so its result is an Object and get() casts it to
   * SneakerReleaseService; the cast throws ClassCastException if the built object is not of that
   * type.
   */
  public final Provider sneakerReleaseServiceProvider;

  public final Provider<DeviceInformationManager> deviceInformationManagerProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public SneakerReleaseRepositoryImpl_Factory(
      SneakerReleaseServiceImpl_Factory sneakerReleaseServiceProvider,
      Provider<DeviceInformationManager> deviceInformationManagerProvider,
      Provider<ProductReservationRepository> productReservationRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.sneakerReleaseServiceProvider = sneakerReleaseServiceProvider;
    this.deviceInformationManagerProvider = deviceInformationManagerProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public final SneakerReleaseRepositoryImpl get() {
    // Arguments are resolved left to right, so the service is built first; a failure there stops
    // the call before the other three providers are asked.
    return new SneakerReleaseRepositoryImpl((SneakerReleaseService) sneakerReleaseServiceProvider.get(), deviceInformationManagerProvider.get(), productReservationRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }
}
