/*
 * Builds ImageSliderViewModel instances for Dagger by pulling an image slider repository and a
 * coroutine dispatcher from two injected providers each time get() is called. No view model is
 * cached here.
 */
package com.landelin.reusuableui.slider.viewmodel;

import com.landelin.repositories.image.repository.ImageSliderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ImageSliderViewModel_Factory implements Factory<ImageSliderViewModel> {
  public final Provider<ImageSliderRepository> repositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ImageSliderViewModel_Factory(Provider<ImageSliderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ImageSliderViewModel get() {
    // Each call asks both providers again. Whether the repository and dispatcher are shared
    // between view models therefore depends on how those providers are scoped, not on this
    // factory.
    ImageSliderRepository repository = repositoryProvider.get();
    CoroutineDispatcher dispatcher = dispatcherProvider.get();
    return new ImageSliderViewModel(repository, dispatcher);
  }
}
