/*
 * Curbside check-in tab. The layout is inflated by the Fragment constructor and bound in
 * onViewCreated, the order widget is filled from the shared session, and the vehicle, door and
 * check-in views hand their clicks to CurbsideTabClickListener. The CurbsideViewModel's LiveData
 * flows back into the inputs, the button's enabled state and the check-in result.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.model.bopis.BopisCheckInState
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.shop.R
import com.landelin.shop.bopisonmyway.viewmodel.CheckInSessionDataHolder
import com.landelin.shop.bopisonmyway.viewmodel.CurbsideViewModel
import com.landelin.shop.databinding.FragmentCurbsideTabBinding
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject

/**
 * Curbside tab of the check-in: the order, the vehicle (colour and type), a note and the drop-off
 * door; the check-in button posts them (CurbsideTabClickListener) and a successful check-in opens
 * the "hang tight" screen.
 */
class CurbsideTabFragment : Fragment(R.layout.fragment_curbside_tab) {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkInSessionDataHolder: CheckInSessionDataHolder
    val checkInSessionViewModel: CheckInSessionDataHolder get() = checkInSessionDataHolder

    /**
     * Scoped to this fragment and created on first use, which onViewCreated makes after onAttach
     * has injected the factory.
     */
    val viewModel: CurbsideViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CurbsideViewModel::class.java]
    }

    var binding: FragmentCurbsideTabBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).getShopComponent().injectCurbsideTabFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view already exists, so it is bound, not inflated. The field copy serves the methods
        // that run outside onViewCreated.
        val binding = FragmentCurbsideTabBinding.bind(view).also { this.binding = it }
        performanceMonitor.setSessionLabel(CurbsideTabFragment::class.simpleName ?: "", "Curbside Tab Fragment")

        // The landing sets the order before posting Ready and builds its tabs only after that, so
        // the session holds the order here.
        binding.orderDetailWidget.bindState(checkInSessionViewModel.orderDetailState)
        binding.checkInButton.setButtonWidgetText(getString(R.string.check_in_title))
        binding.vehicleInfoContainer.vehicleInput.setOnClickListener(CurbsideTabClickListener(this, 0))
        binding.vehicleInfoContainer.dropOffDoorInput.setOnClickListener(CurbsideTabClickListener(this, 1))
        binding.checkInButton.setOnClickListener(CurbsideTabClickListener(this, 2))
        // The note field's keyboard action goes through FragmentEditorActionListener.
        binding.vehicleInfoContainer.vehicleNoteInput.setOnEditorActionListener(FragmentEditorActionListener(this, 0))

        // The picker results come back through the view model and are written into the inputs.
        viewModel.selectedVehicle.observe(viewLifecycleOwner) { binding.vehicleInfoContainer.vehicleInput.setText(it) }
        viewModel.selectedDoor.observe(viewLifecycleOwner) { binding.vehicleInfoContainer.dropOffDoorInput.setText(it) }
        // The button follows the view model's form check.
        viewModel.isFormValid.observe(viewLifecycleOwner) { valid ->
            if (valid) binding.checkInButton.enableButton() else binding.checkInButton.disableButton()
        }
        viewModel.checkInState.observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled() ?: return@observe
            // A result that gets past the handled check first stops the button's loading
            // indicator, whatever the outcome.
            binding.checkInButton.setLoadingIndicatorVisible(false)
            // Any state but CheckInSuccess, whatever its kind, gets the same generic error dialog.
            when (state) {
                is BopisCheckInState.CheckInSuccess -> findNavController().navigate(R.id.bopisHangTightFragment)
                else -> showErrorDialog()
            }
        }
    }

    /** A touch outside the inputs closes the keyboard. */
    fun onViewTouched() = dismissKeyboard()

    fun dismissKeyboard() {
        // A no-op once the view is destroyed and binding is null.
        binding?.root?.let { hideKeyboard(it) }
    }

    fun showErrorDialog() {
        // The OK button has no listener, so pressing it just dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.check_in_error_title)
            .setMessage(R.string.check_in_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The service could not take the check-in: the customer can call the store instead. */
    fun showServiceFailureDialog(storePhone: String) {
        // The store phone is formatted into the message.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.check_in_error_title)
            .setMessage(getString(R.string.check_in_call_store, storePhone))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so dismissKeyboard and other late callers find no view.
        binding = null
    }
}
