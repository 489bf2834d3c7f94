/*
 * Supplies a PreferencesRepository by wrapping the PreferencesService from its provider in a new
 * PreferencesRepositoryImpl; that service is the repository's only dependency.
 */
package com.landelin.repositories.di

import com.landelin.repositories.preferences.repository.PreferencesRepository
import com.landelin.repositories.preferences.repository.PreferencesRepositoryImpl
import com.landelin.repositories.preferences.service.PreferencesService

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_GetPreferencesRepositoryFactory(
  val module: RepositoriesModule,
  val preferencesServiceProvider: Provider<PreferencesService>,
) : Factory<PreferencesRepository> {
  /**
   * A new PreferencesRepositoryImpl is built on every call to get().
   */
  public override fun `get`(): PreferencesRepository {
    val preferencesService = preferencesServiceProvider.get()
    return PreferencesRepositoryImpl(preferencesService)
  }
}
