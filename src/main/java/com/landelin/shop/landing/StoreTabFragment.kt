/*
 * Hosts the store tab and replaces its single child screen to match view model events:
 * MyStoreFragment when no store is set, otherwise an embedded StoreInfoFragment for the user's
 * store. The view model is created lazily from the injected factory, so the injection in initViews
 * must happen before viewModel is first read. Events are observed against the view lifecycle, and
 * each one is acted on only when getContentIfNotHandled returns content.
 */
package com.landelin.shop.landing

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.base.BaseFragment
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentStoreTabBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.landing.viewmodel.StoreTabEvent
import com.landelin.shop.landing.viewmodel.StoreTabViewModel
import com.landelin.shop.mystore.view.MyStoreFragment

class StoreTabFragment: BaseFragment<FragmentStoreTabBinding>(R.layout.fragment_store_tab) {

    /**
     * This is set only by the injection in initViews. Because the property is lateinit, reading it
     * earlier throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    val viewModel: StoreTabViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StoreTabViewModel::class.java)
    }

    override fun createBinding(view: View): FragmentStoreTabBinding {
        return FragmentStoreTabBinding.bind(view)
    }

    override fun initViews() {
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty label if the class has no simple name.
        performanceMonitor.setSessionLabel(
            StoreTabFragment::class.simpleName ?: "",
            "StoreTab Fragment"
        )

        viewModel.storeTabEvents.observe(viewLifecycleOwner) { wrapper ->
            (wrapper as EventWrapper<StoreTabEvent>).getContentIfNotHandled()?.let { event ->
                when(event) {
                    StoreTabEvent.NoStoreSet -> {
                        val ft = childFragmentManager.beginTransaction()
                        // replace removes whatever child is already in the container, so switching
                        // between events leaves only one child there.
                        ft.replace(R.id.home_store_tab_fragment_container, MyStoreFragment::class.java, null)
                        ft.commit()
                    }
                    is StoreTabEvent.UserHasStore -> {
                        val ft = childFragmentManager.beginTransaction()
                        val bundle = Bundle()
                        // The store and the embedded flag reach StoreInfoFragment as its arguments
                        // under these two keys.
                        bundle.putParcelable("Store Info", event.store)
                        bundle.putBoolean("StoreInfoEmbedded", true)
                        ft.replace(R.id.home_store_tab_fragment_container, StoreInfoFragment::class.java, bundle)
                        ft.commit()
                    }
                }
            }
        }
    }

    companion object {
        const val tabPosition = 0
    }
}
