/*
 * Adapts the shared store locator base for the account section. It injects its dependencies from
 * the account component, sets toolbar and search text on attach, and supplies a fragment-scoped
 * view model. It also opens store details as a dialog and handles back requests by navigating up.
 */
package com.landelin.account.store

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import com.landelin.reusuableui.storelocator.view.StoreLocatorBaseFragment
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * Store locator configured for the account section
 */
class AccountStoreLocatorFragment : StoreLocatorBaseFragment() {

    //region BINDINGS ----------------------------------------------------------------------------------
    fun getViewModel(): StoreLocatorViewModel {
        return storeLocatorViewModel
    }
    //endregion ----------------------------------------------------------------------------------

    //region LIFECYCLE ----------------------------------------------------------------------------------
    override fun refreshStoreSelection() {
        // Refreshing the selection here only clears the analytics athlete id under this label.
        analyticsManager.clearAthleteId("Store Locator: Set Store")
    }

    override fun initializeDependencies() {
        // Requires the application to implement AccountComponentProvider, or the cast throws.
        requireActivity().application.let {
            (it as AccountComponentProvider).getAccountComponent().inject(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before the view is created, so these values are already set when the base
        // fragment builds its view.
        showToolbar = true
        // Locale.ROOT makes the uppercasing independent of the device locale; for example, a
        // Turkish locale would otherwise turn "i" into a dotted capital.
        searchQuery = getString(R.string.set_my_store).uppercase(Locale.ROOT)
    }
    //endregion ----------------------------------------------------------------------------------

    //region DEPENDENCIES ----------------------------------------------------------------------------------
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Overrides the base class's view model with one built lazily from the injected factory, so it
     * must not be read before injection.
     */
    override val storeLocatorViewModel: StoreLocatorViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StoreLocatorViewModel::class.java]
    }
    //endregion ----------------------------------------------------------------------------------

    override fun viewStoreInfo(storeInfo: StoreInfoItemModel) {
        StoreInfoFragment.newInstance(storeInfo.storeModel, false, true, null).also {
            // The details open as a dialog owned by this fragment's child manager, under this tag.
            it.show(childFragmentManager, "StoreInfoFragmentTag")
        }
    }

    override fun onBackRequested() {
        findNavController().navigateUp()
    }
}
