/*
 * Shows the final appointment confirmation screen of the scheduler flow. Everything it displays
 * comes from a SchedulerSessionViewModel shared across the navigation_scheduler graph. onAttach
 * injects dependencies. onViewCreated then binds the layout, fills the session details widget,
 * store list and map, routes both the done button and back press to clearSessionAndNavigate, and
 * on first display vibrates and shows a snackbar. clearSessionAndNavigate wipes the shared session
 * fields before leaving for the store graph, so a later run of the flow starts from nothing.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.utils.VibrationUtil
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.databinding.SnackbarLayoutBinding
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider
import com.landelin.reusuableui.utils.StoreUtil
import com.landelin.reusuableui.widget.MapWidgetView
import com.landelin.scheduler.R
import com.landelin.scheduler.adapter.AppointmentConfirmationListAdapter
import com.landelin.scheduler.databinding.FragmentSchedulerConfirmationBinding
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class SchedulerConfirmationFragment : Fragment(R.layout.fragment_scheduler_confirmation) {
    @Inject
    internal lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the store owner from findNavController().getBackStackEntry(R.id.navigation_scheduler) rather than this fragment. It is lazy
     * because viewModelFactory is only set once onAttach has run injection.
     */
    private val schedulerSessionViewModel: SchedulerSessionViewModel by lazy {
        ViewModelProvider(
            findNavController().getBackStackEntry(R.id.navigation_scheduler), viewModelFactory
        )[SchedulerSessionViewModel::class.java]
    }

    companion object {
        /**
         * Vibration length in milliseconds, used when the confirmation snackbar appears.
         */
        private const val VIBRATION_DURATION_MS = 200L
    }

    /**
     * Nullable so no views are held between onDestroyView and the next onViewCreated; the
     * binding!! uses below rely on running inside onViewCreated after bind.
     */
    private var binding: FragmentSchedulerConfirmationBinding? = null

    /**
     * Resets every field the flow filled, including isConfirmed so the next confirmation shows its
     * snackbar again. Runs from the done button, the back press callback and the empty-session
     * exit.
     */
    private fun clearSessionAndNavigate() {
        schedulerSessionViewModel.also { viewModel ->
            viewModel.isConfirmed = false
            viewModel.selectedService = null
            viewModel.selectedStore = null
            viewModel.selectedStoreModel = null
            viewModel.slotDays = emptyList()
            viewModel.appointmentDetails = null
            viewModel.storeServiceList = emptyList()
        }

        navigateSafely(ActionOnlyNavDirections(R.id.done_action_to_store_graph))
    }

    override fun onAttach(context: Context) {
        // Injection must finish before anything reads viewModelFactory, performanceMonitor or
        // analyticsManager; the cast throws ClassCastException if the application does not
        // implement SchedulerProvider.
        super.onAttach(context)
        ((requireActivity().application) as SchedulerProvider).getSchedulerComponent()
            .injectConfirmationFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here.
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The map view is told about low memory directly; the ?. chain does nothing when no view
        // is bound.
        binding?.mapWidget?.binding?.mapViewInstance?.onLowMemory()
    }

    override fun onResume() {
        // Applied on every resume, making the toolbar sticky with zero height while this screen is
        // shown.
        super.onResume()
        (activity as BaseActivity?)?.setToolbarSticky(true)
        (activity as BaseActivity?)?.setToolbarHeight(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSchedulerConfirmationBinding.bind(view)

        // Without any sessions there is nothing to confirm: reset the session and leave
        if (schedulerSessionViewModel.appointmentDetails?.sessionList.isNullOrEmpty()) {
            clearSessionAndNavigate()
            // Returning here leaves isConfirmed unchanged and sends no analytics event.
            return
        }

        // sessionList is known to be non-empty here; the empty-list fallbacks only satisfy the
        // nullable types.
        binding?.detailsWidget?.showSessionDetails(
            getString(R.string.title_scheduler_session_details),
            schedulerSessionViewModel.appointmentDetails?.sessionList ?: listOf(),
            schedulerSessionViewModel.appointmentDetails?.confirmationList ?: listOf()
        )


        performanceMonitor.setSessionLabel(SchedulerConfirmationFragment::class.simpleName.orEmpty(), "Scheduler Confirmation Fragment")

        (activity as? BaseActivity)?.onToolbarShown()

        binding?.recyclerView?.apply {
            addItemDecoration(
                ItemDecoratorWithoutLastDivider(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_list_divider
                    )
                )
            )
            // Row action taps go to StoreDetailsActionListener, which opens directions or the
            // dialer for the tapped item.
            adapter = AppointmentConfirmationListAdapter(onActionClick = StoreDetailsActionListener(this@SchedulerConfirmationFragment))
                .apply {
                    submitList(schedulerSessionViewModel.appointmentDetails?.storeDetailsList)
                }
        }

        // The widget gets this fragment as its lifecycle owner before any loadMap; loadMap is
        // skipped when no store model was selected.
        binding!!.mapWidget.setLifeCycleOwner(this@SchedulerConfirmationFragment)
        schedulerSessionViewModel.selectedStoreModel?.let {
            binding!!.mapWidget.loadMap(StoreUtil.toMapInfo(it))
        }

        binding?.button?.setOnClickListener {
            clearSessionAndNavigate()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and not stacked
        // when the view is recreated; back press clears the session and goes to the store graph
        // instead of the default back navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clearSessionAndNavigate()
            }
        })

        // The confirmation snackbar is shown only the first time the confirmation is displayed
        if (!schedulerSessionViewModel.isConfirmed) {
            binding?.snackBarWidget?.let {
                VibrationUtil.vibrate(it.context, VIBRATION_DURATION_MS)
                // The snackbar is made with no text; its content comes from a custom layout whose
                // text and start icon are taken from the snackbar widget.
                com.google.android.material.snackbar.Snackbar.make(it, "", Snackbar.LENGTH_SHORT).apply {
                    val snackbarBinding = SnackbarLayoutBinding.inflate(LayoutInflater.from(it.context)).apply {
                        snackBarText.text = it.text
                        snackBarText.setCompoundDrawablesWithIntrinsicBounds(it.resourceId, 0, 0, 0)
                    }
                    // Zero padding lets the added custom view fill the whole snackbar layout.
                    val snackLayout = this.view as Snackbar.SnackbarLayout
                    snackLayout.setPadding(0, 0, 0, 0)
                    snackLayout.addView(snackbarBinding.root)
                }.show()
            }
        }

        // Missing confirmation or store ids are reported as blank values rather than skipping the
        // event.
        val confirmationDetails = schedulerSessionViewModel.confirmationResponse
        val storeModel = schedulerSessionViewModel.selectedStoreModel
        val analyticsEvent = mapOf(
            "GametimeSuccess" to (confirmationDetails?.id ?: ""),
            "Store" to (storeModel?.storeId ?: "")
        )
        analyticsManager.trackStateWithData("Service Confirmation", analyticsEvent)
        // Set last, after the snackbar check, so the snackbar appears only on the first display;
        // the analytics event above still fires on every view creation.
        schedulerSessionViewModel.isConfirmed = true
    }
}
