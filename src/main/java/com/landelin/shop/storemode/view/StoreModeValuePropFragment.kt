/*
 * Hosts the store-mode value-prop screen. Fields are injected from the shop component in onAttach,
 * and the view model is created lazily through the injected factory. The view binding lives from
 * onCreateView to onDestroyView. The view model drives the screen through two LiveData streams:
 * content carries the title and rows, and effects carries one-shot requests. The fragment carries
 * out the permission check, tracker start-up and navigation that those effects call for.
 */
package com.landelin.shop.storemode.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.permission.PermissionUtility
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.tracker.InStoreTracker
import com.landelin.shop.databinding.FragmentStoreModeValuePropBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.storemode.adapter.StoreModeValuePropAdapter
import com.landelin.shop.storemode.viewmodel.StoreModeValuePropEffect
import com.landelin.shop.storemode.viewmodel.StoreModeValuePropViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * What store mode offers (value-prop list), then the location step: Continue asks for the
 * location; once granted, geofence tracking starts and the screen closes. A denied permission
 * shows the way to the app settings. Skip closes the screen.
 */
class StoreModeValuePropFragment : Fragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var dataStoreManager: DatastoreManager

    @Inject
    lateinit var inStoreTracker: InStoreTracker

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the factory is read only after onAttach has injected it; reading value earlier would
     * hit an uninitialized lateinit.
     */
    val viewModel: Lazy<StoreModeValuePropViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory)[StoreModeValuePropViewModel::class.java]
    }

    var binding: FragmentStoreModeValuePropBinding? = null

    /**
     * Registered in a property initializer because activity-result callbacks must be registered
     * before the fragment is created; the result goes to the same handler the already-granted path
     * uses.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onLocationPermissionResult(granted)
        }

    fun analytics(): AnalyticsManager = analyticsManager

    /**
     * Injection happens here, before onCreateView reads performanceMonitor and before the lazy
     * view model reads viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).getShopComponent().injectStoreModeValuePropFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        performanceMonitor.setSessionLabel(StoreModeValuePropFragment::class.simpleName ?: "", "Store Mode Value Prop")
        return FragmentStoreModeValuePropBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null between onCreateView and onDestroyView; the observers below
        // capture this local copy.
        val binding = binding!!
        // A null or blank remote title keeps the text the layout already has.
        viewModel.value.title?.takeIf { it.isNotBlank() }?.let { binding.titleText.text = it }
        // Rows are submitted at once, so the list is filled before content emits anything.
        binding.valuePropList.adapter = StoreModeValuePropAdapter().also { it.submitList(viewModel.value.valueProps) }
        viewModel.value.content.observe(viewLifecycleOwner) { (title, rows) ->
            title?.takeIf { it.isNotBlank() }?.let { binding.titleText.text = it }
            (binding.valuePropList.adapter as StoreModeValuePropAdapter).submitList(rows)
        }
        binding.continueButton.setOnClickListener(StoreModeValuePropClickListener(this, 0))
        binding.setLocationButton.setOnClickListener(StoreModeValuePropClickListener(this, 1))
        binding.openSettingsButton.setOnClickListener(StoreModeValuePropClickListener(this, 2))
        binding.skipButton.setOnClickListener(StoreModeValuePropClickListener(this, 3))

        // Runs in the view's lifecycle scope, so it is cancelled if the view goes away first.
        viewLifecycleOwner.lifecycleScope.launch { dataStoreManager.setStoreModeValuePromptPageDisplayed() }

        // Content that comes back null is ignored.
        viewModel.value.effects.observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                is StoreModeValuePropEffect.RequestLocation -> {
                    // If the permission is already held, the prompt is skipped and the granted
                    // path runs at once.
                    if (PermissionUtility.hasLocationPermission(requireActivity())) {
                        onLocationPermissionResult(true)
                    } else {
                        binding.continueButton.isVisible = false
                        binding.setLocationButton.isVisible = true
                    }
                }
                is StoreModeValuePropEffect.Close -> findNavController().popBackStack()
                null -> {}
            }
        }
    }

    /**
     * When granted, the tracker is initialized before the single location check, then the view
     * model looks up the nearest store and answers with Close, which pops this screen. When denied
     * while the system would still show a rationale, nothing changes and the set-location button
     * stays. The binding is read null-safely because a result can arrive after the view is gone.
     */
    private fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            analyticsManager.trackEvent("StoreMode_ValueProp_LocationGranted")
            inStoreTracker.initialize()
            inStoreTracker.singleLocationTrackRelativeToNearbyGeofences()
            viewModel.value.onLocationGranted()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Denied for good: only the app settings can grant it now.
            binding?.setLocationButton?.isVisible = false
            binding?.openSettingsButton?.isVisible = true
        }
    }

    /**
     * Opens this app's own details page in system settings, addressed by a package URI built from
     * the app's package name.
     */
    fun openAppSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views with the view lifecycle; a later permission result then finds null and
        // leaves the buttons alone.
        binding = null
    }
}
