/*
 * Dagger factory that creates a DeliverySpeedRepositoryImpl from the delivery speed service
 * factory it is given. The field keeps that factory as a raw Provider, so get receives an Object.
 * get casts that Object to DeliverySpeedService and builds a new repository on each call.
 */
package com.landelin.cart.checkout.repository;

import com.landelin.cart.checkout.service.DeliverySpeedService;
import com.landelin.cart.checkout.service.DeliverySpeedServiceImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeliverySpeedRepositoryImpl_Factory implements Factory<DeliverySpeedRepositoryImpl> {
  public final Provider deliverySpeedServiceProvider;

  public DeliverySpeedRepositoryImpl_Factory(
      DeliverySpeedServiceImpl_Factory deliverySpeedServiceProvider) {
    this.deliverySpeedServiceProvider = deliverySpeedServiceProvider;
  }

  @Override
  public DeliverySpeedRepositoryImpl get() {
    // If the provided object does not implement DeliverySpeedService, this cast throws
    // ClassCastException.
    return new DeliverySpeedRepositoryImpl((DeliverySpeedService) deliverySpeedServiceProvider.get());
  }
}
