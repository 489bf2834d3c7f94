/*
 * Dagger factory for StoreMapFileManager: get() takes the Application from its provider and wraps
 * it in StoreMapFileManagerImp.
 */
package com.landelin.core.di

import android.app.Application

import com.landelin.core.io.file.StoreMapFileManager
import com.landelin.core.io.file.StoreMapFileManagerImp

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class CoreModule_ProvidesStoreMapFileManagerFactory(
  val module: CoreModule,
  val applicationProvider: Provider<Application>,
) : Factory<StoreMapFileManager> {

  /**
   * A new instance is built on every call, and this factory caches nothing.
   */
  override fun get(): StoreMapFileManager {
    val application: Application = applicationProvider.get()
    return StoreMapFileManagerImp(application)
  }
}
