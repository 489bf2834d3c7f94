/*
 * Builds ViewModelFactory objects for Dagger's Factory interface. The view-model map is held
 * behind creatorsProvider and read only when get is called, then handed to newInstance.
 */
package com.landelin.core.di

import androidx.lifecycle.ViewModel
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ViewModelFactory_Factory(
    private val creatorsProvider: Provider<out Map<Class<out ViewModel>, Provider<out ViewModel>>>,
) : Factory<ViewModelFactory> {

    /**
     * Each call reads the provider again and constructs a new ViewModelFactory, so nothing is
     * cached here.
     */
    override fun get(): ViewModelFactory = newInstance(creatorsProvider.get())

    companion object {
        // Only wraps the provider, without reading the map.
        @JvmStatic
        fun create(
            creatorsProvider: Provider<out Map<Class<out ViewModel>, Provider<out ViewModel>>>,
        ): ViewModelFactory_Factory = ViewModelFactory_Factory(creatorsProvider)

        @JvmStatic
        fun newInstance(creators: Map<Class<out ViewModel>, Provider<out ViewModel>>): ViewModelFactory =
            ViewModelFactory(creators)
    }
}
