/*
 * Switches a child container between the account store locator and the store info screen, driven
 * by events from StoreLayerViewModel. Dependencies are injected in initViews, and the view model
 * is built lazily from the injected factory, so injection must come before the observer in
 * onViewCreated first reads it. Each unhandled event replaces whatever the container holds, so
 * only one child screen is shown at a time.
 */
package com.landelin.account.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.landelin.account.R
import com.landelin.account.databinding.FragmentAccountStoreLayerBinding
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.base.BaseFragment
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import javax.inject.Inject

/**
 * Hosts either the AccountStoreLocatorFragment or the StoreInfoFragment,
 * depending on whether the user has a store set
 */
class AccountStoreLayerFragment :
    BaseFragment<FragmentAccountStoreLayerBinding>(R.layout.fragment_account_store_layer) {

    //region LIFECYCLE --------------------------------------------------------------------------------------------

    override fun initViews() {
        // The application must implement AccountComponentProvider; any other application class
        // makes this cast throw ClassCastException.
        requireActivity().application.let {
            (it as AccountComponentProvider).getAccountComponent().inject(this)
        }
    }

    override fun createBinding(view: View): FragmentAccountStoreLayerBinding {
        return FragmentAccountStoreLayerBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.onToolbarShown()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers one fresh observer instead of stacking duplicates.
        storeLayerViewModel.storeLayerEvent.observe(viewLifecycleOwner) { eventWrapper ->
            val event = eventWrapper.getContentIfNotHandled() ?: return@observe // each event is handled only once
            when (event) {
                is StoreLayerEvent.NoStoreSet -> {
                    // Passing the class with null arguments lets the FragmentManager create the
                    // locator itself.
                    childFragmentManager.commit {
                        replace(R.id.account_store_layer_container,
                            AccountStoreLocatorFragment::class.java, null)
                    }
                }
                is StoreLayerEvent.UserStoreSet -> {
                    // These keys are plain strings, so they must match exactly the keys the hosted
                    // fragment reads from its arguments.
                    val storeInfoFragmentArguments = Bundle().apply {
                        putParcelable("Store Info", event.storeInfo)
                        putBoolean("StoreInfoEmbedded", false)
                        putBoolean("account_store_toolbar_key", true)
                    }
                    childFragmentManager.commit {
                        replace(R.id.account_store_layer_container,
                            StoreInfoFragment::class.java, storeInfoFragmentArguments)
                    }
                }
            }
        }
    }

    companion object {
        const val placeholderCode = 0
    }

    //endregion --------------------------------------------------------------------------------------------

    //region DEPENDENCIES --------------------------------------------------------------------------------------------

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy creation defers reading viewModelFactory until first use, after injection; scoping to
     * this fragment keeps the view model across configuration changes.
     */
    private val storeLayerViewModel: StoreLayerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StoreLayerViewModel::class.java]
    }

    //endregion --------------------------------------------------------------------------------------------
}
