/*
 * Shows the in-store tab of check-in. It binds the order details from the shared session, then
 * picks between the store-closed widget and the store-error widget based on the session's current
 * store state. Dependencies are injected in onAttach, so they are ready before onViewCreated uses
 * them. The binding is non-null only from onViewCreated until onDestroyView.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.model.storelocatormodel.StoreState
import com.landelin.shop.R
import com.landelin.shop.bopisonmyway.viewmodel.CheckInSessionDataHolder
import com.landelin.shop.databinding.FragmentInStoreTabBinding
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject

class InStoreTabFragment : Fragment(R.layout.fragment_in_store_tab) {

    var binding: FragmentInStoreTabBinding? = null

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var checkInSession: CheckInSessionDataHolder
    val checkInSessionViewModel: CheckInSessionDataHolder get() = checkInSession

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement ShopComponentProvider, or this cast throws.
        val graph = requireActivity().application as ShopComponentProvider
        graph.shopComponent().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets go of the destroyed view hierarchy while the fragment instance
        // may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInStoreTabBinding.bind(view)
        performanceMonitor.setSessionLabel(InStoreTabFragment::class.simpleName ?: "", "In Store Tab Fragment")

        // The order widget is bound once, from the session state as it is when the view is
        // created. Later changes are not observed here.
        binding!!.orderDetailWidget.bindState(checkInSessionViewModel.orderDetailState)

        // A Closed state hides the store-closed widget and shows the error widget, and every other
        // state does the reverse. When the last known state was also Closed, the hours come from
        // the current state's name and hours.
        when (val state = checkInSessionViewModel.storeState) {
            is StoreState.Closed -> {
                binding!!.storeClosedWidget.isGone = true
                binding!!.storeErrorWidget.isVisible = true
                checkInSessionViewModel.lastStoreState.let { lastState -> // check for last known store state
                    if (lastState is StoreState.Closed) {
                        // store was previously closed, so show the store hours
                        binding!!.storeErrorWidget.showStoreDetails(state.name, state.hours)
                    } else {
                        // store wasn't previously closed, show store not available state
                        binding!!.storeErrorWidget.showEmptyState()
                    }
                }
            }

            else -> {
                binding!!.storeErrorWidget.isGone = true
                binding!!.storeClosedWidget.isVisible = true
            }
        }
    }

    companion object
}
