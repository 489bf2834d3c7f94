/*
 * Shows the services offered by the store chosen earlier in the scheduler flow, together with that
 * store's map and details, and passes the tapped service on to the session screen. Fields are
 * injected in onAttach, and both view models are built lazily from the injected factory, so
 * neither may be read before attach. onViewCreated copies the selected store from the session view
 * model into the store service view model, starts a load only when no state exists yet, and
 * renders every state change through onChanged. Leaving with back returns a "store_service_result"
 * with refresh false, while the detail action button returns it with refresh true.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.addDeviceBackCallback
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider
import com.landelin.reusuableui.utils.StoreUtil
import com.landelin.reusuableui.widget.AppToolbarWidget
import com.landelin.scheduler.R
import com.landelin.scheduler.adapter.SchedulerStoreServiceAdapter
import com.landelin.scheduler.databinding.FragmentSchedulerStoreServiceBinding
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import com.landelin.scheduler.viewmodel.SchedulerStoreState
import com.landelin.scheduler.viewmodel.StoreServiceViewModel
import javax.inject.Inject

class SchedulerStoreServiceFragment : Fragment(R.layout.fragment_scheduler_store_service) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment rather than its view, so its state survives view recreation, and the
     * existing state then stops onViewCreated from loading again.
     */
    val serviceSchedulerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StoreServiceViewModel::class.java]
    }

    // shared across the scheduler flow through the scheduler navigation graph's back stack entry
    val schedulerSessionViewModel by lazy {
        // Resolved from the navigation_scheduler back stack entry, so every screen in that graph
        // gets the same instance; it only works while that graph is on the back stack.
        ViewModelProvider(
            findNavController().getBackStackEntry(
                R.id.navigation_scheduler
            ), viewModelFactory
        )[SchedulerSessionViewModel::class.java]
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; the !! in onChanged and
     * showErrorState depend on the observer being bound to viewLifecycleOwner.
     */
    private var binding: FragmentSchedulerStoreServiceBinding? = null

    /**
     * Injection runs here, before onViewCreated reads the injected fields; the application must
     * implement SchedulerProvider or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().application as SchedulerProvider)
            .getSchedulerComponent()
            .injectStoreServiceFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSchedulerStoreServiceBinding.bind(view)

        performanceMonitor.setSessionLabel(
            SchedulerStoreServiceFragment::class.simpleName.orEmpty(),
            PERFORMANCE_MONITOR_SESSION_LABEL_NAME
        )

        // initialize the recycler view divider
        binding!!.apply {
            recyclerView.addItemDecoration(
                ItemDecoratorWithoutLastDivider(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.generic_divider
                    )
                )
            )
        }

        // share the selected store with the service view model
        serviceSchedulerViewModel.selectedStore = schedulerSessionViewModel.selectedStore

        // Device back reports false for is_store_refresh_required, so the previous screen can tell
        // it apart from the action button, which reports true.
        addDeviceBackCallback {
            setFragmentResult(
                "store_service_result",
                bundleOf("is_store_refresh_required" to false)
            )
            findNavController().navigateUp()
        }

        binding!!.apply {
            // retry loading the store services from the error widget's action
            serviceErrorContainer.actionListener = {
                serviceSchedulerViewModel.getStoreServicesAndDetails()
            }

            // return to the previous screen asking for the store to be refreshed
            detailItem.actionButton.setOnClickListener {
                setFragmentResult(
                    "store_service_result",
                    bundleOf("is_store_refresh_required" to true)
                )
                findNavController().navigateUp()
            }

            // initialize the state observer
            serviceSchedulerViewModel.state.observe(viewLifecycleOwner) { onChanged(it) }
        }

        // toolbar titled with the selected store's name
        (activity as? BaseActivity)?.apply {
            setToolbarContainer(
                AppToolbarWidget(requireContext()).apply {
                    setTitle(schedulerSessionViewModel.selectedStore?.name.toTitleCase())
                    setSearchVisible(false)
                    setCartVisible(false)
                    setUpArrowVisible(true)
                    setOnUpArrowClickListener {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }, isSticky = false
            )
        }

        // A state already held by the view model, for example after returning to this view, is
        // re-rendered by the observer instead of being fetched again.
        if (serviceSchedulerViewModel.state.value == null) {
            serviceSchedulerViewModel.getStoreServicesAndDetails()
        }

        analyticsManager.run {
            trackState("Service Selection")
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity?)?.setToolbarHeight(0)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The null-checked chain makes this a no-op once the view is destroyed or the map binding
        // is not set up.
        binding?.mapWidget?.binding?.mapViewInstance?.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced by the
        // fragment.
        binding = null
    }

    /**
     * keeps the chosen service and the store details in the session and moves on to the
     * session screen
     */
    fun onClick(item: SchedulerStoreServiceItem) {
        Logger.log("Scheduler Service Type: ${item.title}")
        // Stored in the graph-scoped session view model, which is how the session screen receives
        // the choice.
        schedulerSessionViewModel.selectedService = item

        // keep the store data for the next screen
        serviceSchedulerViewModel.getStoreModel()?.run {
            // Set only when a store model exists; otherwise any earlier selectedStoreModel is left
            // unchanged.
            schedulerSessionViewModel.selectedStoreModel = this
        }

        // navigateSafely takes the action built by the directions class below.
        navigateSafely(SchedulerStoreServiceFragmentDirections.navigateToSessionFragment())
    }

    /**
     * shows the loading, content and error states of the store services, including the map
     * and the details of the selected store
     */
    fun onChanged(storeState: SchedulerStoreState?) {
        binding!!.apply {
            // Each branch shows exactly one of shimmer, scroll view or error container; a null
            // state matches no branch and leaves the views as they are.
            if (storeState == SchedulerStoreState.Loading) {
                serviceErrorContainer.isVisible = false
                scrollView.isVisible = false
                shimmerLayout.isVisible = true
            } else if (storeState is SchedulerStoreState.StoreServiceReady) {
                val serviceData = storeState.schedulerStoreServicesData

                shimmerLayout.isVisible = false
                serviceErrorContainer.isVisible = false
                scrollView.isVisible = true

                // store location label and service title
                detailItem.apply {
                    // The store name is title-cased and the store's state is upper-cased, so a
                    // state of "ca" is shown as "CA"; a missing state becomes an empty string.
                    storeLocationText.text = getString(
                        R.string.scheduler_store_delivery_service_label_format,
                        schedulerSessionViewModel.selectedStore?.name.toTitleCase(),
                        schedulerSessionViewModel.selectedStore?.store?.state.orEmpty()
                            .uppercase()
                    )
                    titleText.text = serviceData.title
                }

                // show the selected store on the map
                mapWidget.apply {
                    // The map is tied to the fragment's lifecycle, not the view's, and is loaded
                    // only when the view model has a store model.
                    setLifeCycleOwner(this@SchedulerStoreServiceFragment)
                    serviceSchedulerViewModel.getStoreModel()?.let {
                        loadMap(StoreUtil.toMapInfo(it))
                    }
                }

                // only show the action button once the services are ready
                detailItem.actionButton.isVisible =
                    serviceSchedulerViewModel.state.value is SchedulerStoreState.StoreServiceReady

                // show the services list
                recyclerView.isVisible = true
                // A new adapter is created on each ready state, and a tapped row goes to onClick.
                recyclerView.adapter = SchedulerStoreServiceAdapter {
                    onClick(it)
                }.apply {
                    // initialize the list items
                    submitList(serviceData.services)
                }
            } else if (storeState is SchedulerStoreState.NoStoreServiceAvailable) {
                // No action label is passed, so the zero-results state gets no button text.
                showErrorState(
                    ErrorState.ZERO_RESULTS,
                    getString(R.string.error_scheduler_services_unavailable)
                )
            } else if (
                storeState == SchedulerStoreState.StoreServiceFailure ||
                storeState == SchedulerStoreState.StoreDetailFailure
            ) {
                // Both failure kinds share one message and use the support contact string as the
                // button text; the error container's action listener set in onViewCreated retries
                // the load.
                showErrorState(
                    ErrorState.SERVICE_FAILURE,
                    getString(R.string.scheduler_service_error_message),
                    getString(R.string.parent_support_contact)
                )
            }
        }
    }

    /**
     * Hides both the shimmer and the content before applying the error, so an error replaces
     * whatever state came before it.
     */
    private fun showErrorState(
        errorState: ErrorState,
        errorMessage: String,
        actionLabel: String? = null
    ) {
        binding!!.apply {
            // hide the shimmer and the content, show the error widget
            shimmerLayout.isVisible = false
            serviceErrorContainer.isVisible = true
            scrollView.isVisible = false

            // toggle the error state to be shown according to
            // the given parameters
            serviceErrorContainer.applyState(
                errorState,
                R.drawable.ic_scheduler_error,
                errorMsg = errorMessage,
                buttonText = actionLabel
            )
        }
    }

    companion object {
        /** label of the performance monitoring session */
        private const val PERFORMANCE_MONITOR_SESSION_LABEL_NAME =
            "Scheduler Service Selection Fragment"
    }
}
