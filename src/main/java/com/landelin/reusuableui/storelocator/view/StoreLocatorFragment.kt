package com.landelin.reusuableui.storelocator.view

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.core.di.ViewModelFactory
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel
import javax.inject.Inject

/**
 * Store locator shown from the shopping screens. The store the user sets goes back to the caller
 * as the "StoreLocatorResult" fragment result (see [returnSelectedStore]).
 */
class StoreLocatorFragment : StoreLocatorBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the factory is read only after initializeDependencies has injected it.
     */
    override val storeLocatorViewModel: StoreLocatorViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StoreLocatorViewModel::class.java]
    }

    override fun initializeDependencies() {
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showToolbar = true
    }

    override fun viewStoreInfo(storeInfo: StoreInfoItemModel) {
        val storeModel = storeInfo.storeModel ?: return
        StoreInfoFragment.newInstance(storeModel, false, true, null)
            .show(childFragmentManager, "StoreInfoFragmentTag")
    }

    override fun refreshStoreSelection() {
        // The new user store is tracked when it is set from the locator.
        analyticsManager.clearAthleteId("Store Locator: Set Store")
    }

    override fun onBackRequested() {
        findNavController().navigateUp()
    }
}
