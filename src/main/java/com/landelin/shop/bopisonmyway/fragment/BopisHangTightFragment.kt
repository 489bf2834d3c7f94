/*
 * A screen that asks whether the customer is ready, reading and writing state on a shared
 * CheckInSessionDataHolder. Dependencies are injected in onAttach from the application's
 * ShopComponentProvider, so the application must implement it. onViewCreated labels the
 * performance session, binds the view, and fills the progress widget, order name and store name
 * from the holder. The ready and not-ready buttons set isReady before popping the back stack,
 * while back pops without changing it.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.shop.R
import com.landelin.shop.bopisonmyway.viewmodel.CheckInSessionDataHolder
import com.landelin.shop.databinding.FragmentBopisHangTightBinding
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject

class BopisHangTightFragment: Fragment(R.layout.fragment_bopis_hang_tight) {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var checkInSessionDataHolder: CheckInSessionDataHolder
    /**
     * Alias for the injected holder; reading it before onAttach throws, since the backing field is
     * lateinit.
     */
    val checkInSessionViewModel: CheckInSessionDataHolder get() = checkInSessionDataHolder

    /**
     * Holds the binding only between onViewCreated and onDestroyView, so views are not kept after
     * they are destroyed.
     */
    private var binding: FragmentBopisHangTightBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simpleName is nullable, so orEmpty always passes a non-null label.
        performanceMonitor.setSessionLabel(BopisHangTightFragment::class.simpleName.orEmpty(), "Bopis Hang Tight Fragment")
        // Binds to the view already inflated from the layout id given to the constructor.
        val binding = FragmentBopisHangTightBinding.bind(view)
        this.binding = binding
        binding.widget.bindState(checkInSessionViewModel.progressbarWidgetState)

        binding.orderNameText.text = checkInSessionViewModel.getOrderNameTitle()
        binding.storeNameText.text = checkInSessionViewModel.storeName

        binding.messageText.text = getString(R.string.bopis_hang_tight_message)

        binding.notReadyAction.setOnClickListener {
            // Set before popping, so the value is in place by the time the previous destination
            // resumes.
            checkInSessionViewModel.isReady = false
            findNavController().popBackStack()
        }

        binding.readyAction.setOnClickListener {
            checkInSessionViewModel.isReady = true
            findNavController().popBackStack()
        }

        binding.backAction.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}
