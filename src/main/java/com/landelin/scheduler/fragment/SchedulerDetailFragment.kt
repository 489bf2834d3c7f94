/*
 * Runs the day, time slot and pro selection screen of the scheduler. onAttach injects the
 * dependencies. onViewCreated then binds the view, builds the three list adapters, installs click
 * and result listeners and observers, and requests the service details, handing every callback to
 * a helper object built with this fragment. handleServiceSelection updates the list flags through
 * selectService, clears the day and time choice and loads time slots for the chosen service or
 * pro. The binding and the adapters exist only between onViewCreated and onDestroyView.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.scheduler.model.SchedulingServiceItem
import com.landelin.reusuableui.error.ErrorState
import com.landelin.scheduler.R
import com.landelin.scheduler.adapter.SchedulerDateAvailabilityAdapter
import com.landelin.scheduler.adapter.SchedulerServiceOptionAdapter
import com.landelin.scheduler.adapter.SchedulerTimeAvailabilityAdapter
import com.landelin.scheduler.databinding.FragmentSchedulerDetailBinding
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.SchedulerDetailViewModel
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Day, time slot and pro selection of the service appointment flow. The store and the service
 * family come from the shared session view model; the observers, click listeners and actions of
 * this screen live in the SchedulerDetailFragment* / *Action classes beside it.
 */
class SchedulerDetailFragment :
    SchedulerBaseFragment<FragmentSchedulerDetailBinding>(R.layout.fragment_scheduler_detail) {

    /**
     * These fields are filled in onAttach, and earlier access throws
     * UninitializedPropertyAccessException. Both view model getters need viewModelFactory.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    private var _binding: FragmentSchedulerDetailBinding? = null
    /**
     * Throws NullPointerException outside the span from onViewCreated to onDestroyView, where
     * _binding is null.
     */
    val binding: FragmentSchedulerDetailBinding get() = _binding!!

    /**
     * Set in setUpAdapters and nulled in onDestroyView; ?. calls on them then do nothing.
     */
    var dateAvailabilityAdapter: SchedulerDateAvailabilityAdapter? = null
    var timeAvailabilityAdapter: SchedulerTimeAvailabilityAdapter? = null
    var serviceOptionAdapter: SchedulerServiceOptionAdapter? = null

    /**
     * Scoped to this fragment; lazy waits until the factory has been injected.
     */
    val detailViewModel: SchedulerDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SchedulerDetailViewModel::class.java]
    }

    /**
     * Scoped to the navigation_scheduler back stack entry, so the screens of that graph share one
     * instance. The first access needs the fragment to be inside a NavHost.
     */
    val sessionViewModel: SchedulerSessionViewModel by lazy {
        ViewModelProvider(findNavController().getBackStackEntry(R.id.navigation_scheduler), viewModelFactory)[SchedulerSessionViewModel::class.java]
    }

    /**
     * Must run before the lazy view models are read. The application has to implement
     * SchedulerProvider, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as SchedulerProvider).getSchedulerComponent()
            .injectDetailFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first, because every setup call below goes through binding.
        _binding = FragmentSchedulerDetailBinding.bind(view)
        performanceMonitor.setSessionLabel(
            SchedulerDetailFragment::class.simpleName ?: "",
            "Scheduler Detail Fragment"
        )
        showToolbar(sessionViewModel.selectedService?.title.orEmpty(), true)
        setUpAdapters()
        initClickListeners()
        setObserver()
        // Requested only once the adapters and observers are in place.
        loadServiceDetails()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view tree; the
        // next onViewCreated builds new ones.
        dateAvailabilityAdapter = null
        timeAvailabilityAdapter = null
        serviceOptionAdapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setUpAdapters() {
        serviceOptionAdapter = SchedulerServiceOptionAdapter(ServiceSelectedAction(this))
        // Inside apply, this is the adapter, hence this@SchedulerDetailFragment.
        dateAvailabilityAdapter = SchedulerDateAvailabilityAdapter(DateSlotSelectedAction(this)).apply {
            addLoadStateListener(DateSlotsLoadStateAction(this@SchedulerDetailFragment))
        }
        timeAvailabilityAdapter = SchedulerTimeAvailabilityAdapter(TimeSlotSelectedAction(this))
        with(binding) {
            schedulerDetailServiceOptionSelector.serviceProviderRecycler.adapter = serviceOptionAdapter
            dateSlotsLayout.dateSlotsRecycler.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            dateSlotsLayout.dateSlotsRecycler.adapter = dateAvailabilityAdapter
            timeSlotsLayout.timeSlotsRecycler.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            timeSlotsLayout.timeSlotsRecycler.adapter = timeAvailabilityAdapter
            // Inside with(binding), this is the binding, so the fragment is named explicitly.
            schedulerDetailErrorView.actionListener = SchedulerDetailFragmentErrorViewActionListener(this@SchedulerDetailFragment)
        }
    }

    private fun initClickListeners() {
        with(binding) {
            // One listener class serves these three views, told apart by the int given with each.
            authenticationSignInButton.setOnClickListener(SchedulerDetailClickListener(this@SchedulerDetailFragment, 1))
            contactInformationWidget.setOnClickListener(SchedulerDetailClickListener(this@SchedulerDetailFragment, 2))
            schedulerDetailContinueButton.setOnClickListener(SchedulerDetailClickListener(this@SchedulerDetailFragment, 3))
            tvMessage.text = sessionViewModel.selectedService?.description.orEmpty()
            rBtnViewMore.setOnClickListener(app.clicks.ClickDispatcher(13, this@SchedulerDetailFragment, this))
        }
    }

    private fun setObserver() {
        // These keys must equal the keys given to setFragmentResult by the sending screens, or the
        // listeners never fire.
        setFragmentResultListener("CONTACT_INFORMATION", SchedulerDetailFragmentContactInformationResultListener(this))
        setFragmentResultListener("scheduler_review_reset_time_slots_request", ResetTimeSlotsResultListener(this))
        // Observing with viewLifecycleOwner removes these observers with the view, so a recreated
        // view does not stack duplicates.
        detailViewModel.schedulerDetail.observe(viewLifecycleOwner, SchedulerDetailFragmentDetailStatusObserver(this))
        detailViewModel.scheduledTimings.observe(viewLifecycleOwner, SchedulerDetailFragmentTimeSlotsObserver(this))
        // This coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SchedulerDetailFragmentCalendarPagingObserver(this@SchedulerDetailFragment)(this) }
        detailViewModel.contactInformationValid.observe(viewLifecycleOwner, SchedulerDetailFragmentContactValidObserver(this))
        detailViewModel.loadingState.observe(viewLifecycleOwner, SchedulerDetailFragmentLoadingStateObserver(this))
        detailViewModel.userContactInformationState.observe(viewLifecycleOwner, UserContactInformationObserver(this))
    }

    /**
     * Requests the services of the service family picked on the previous screen at the store
     * kept in the session; with [withPros], the pros who perform them too.
     */
    fun loadServiceDetails(withPros: Boolean = false) {
        // Uses selectedStoreModel's id when that chain gives one, otherwise the id of
        // selectedStore's store model, otherwise an empty id.
        val storeId = sessionViewModel.selectedStoreModel?.storeId
            ?: sessionViewModel.selectedStore?.storeModel?.storeId.orEmpty()
        detailViewModel.fetchSchedulerDetail(storeId, sessionViewModel.selectedService?.id.orEmpty(), withPros)
    }

    /**
     * Shows [errorState] in the error widget in place of the content.
     */
    fun showErrorView(errorState: ErrorState) {
        detailViewModel.showLoading(false)
        // ZERO_RESULTS picks the no-availability message; any other state picks the service error
        // text.
        binding.schedulerDetailErrorView.applyState(
            errorState,
            R.drawable.ic_scheduler_error,
            getString(
                if (errorState == ErrorState.ZERO_RESULTS) R.string.scheduler_no_availability
                else R.string.scheduler_service_error
            ),
            getString(R.string.scheduler_try_again)
        )
        binding.schedulerDetailContentScrollView.isVisible = false
        binding.schedulerDetailErrorView.isVisible = true
    }

    /**
     * Marks [selectedServiceItem] (or none) as the chosen pro/service, resets the date and time
     * choice and loads the calendar for it.
     */
    fun handleServiceSelection(selectedServiceItem: SchedulingServiceItem?) {
        // For a service, selectService has already replaced selectedSchedulerDetailData with the
        // new flags by the time findSelectedService is called below.
        val isPro = selectService(selectedServiceItem)
        // A new choice voids the chosen day and time, so both are cleared and the time list is
        // hidden.
        detailViewModel.selectedDateSlots = null
        detailViewModel.selectedTime = ""
        binding.timeSlotsLayout.timeSelectionContainer.isVisible = false
        val selectedService = detailViewModel.findSelectedService()
        // A chosen service that needs a pro brings its pros into the list.
        if (!isPro && selectedService?.requiresPro == true) loadServiceDetails(withPros = true)
        // Falls back to the first service's storeServiceId when no service is found selected.
        val storeServiceId = selectedService?.storeServiceId
            ?: detailViewModel.selectedSchedulerDetailData?.schedulingServices?.firstOrNull()?.storeServiceId
        // The pro's serviceId is sent only for a pro; otherwise null is sent. Picking pro P loads
        // slots for P without a reload, while a service that requires a pro reloads with pros and
        // passes null.
        detailViewModel.loadSchedulingTimeSlots(storeServiceId.orEmpty(), selectedServiceItem?.serviceId?.takeIf { isPro })
        detailViewModel.validateContactInformation()
    }

    /**
     * Flags [selectedServiceItem] as the only selected item of the list, and as the chosen service
     * when it is one of the services; shows the list again. True when the item is a pro.
     */
    fun selectService(selectedServiceItem: SchedulingServiceItem?): Boolean {
        // Without detail data or items, nothing is flagged or resubmitted and false is returned.
        val data = detailViewModel.selectedSchedulerDetailData ?: return false
        val items = data.schedulingServiceItems ?: return false
        // A pro is an item whose serviceId matches no scheduling service. If schedulingServices is
        // null, none yields null and isPro is false. With services A and B and items A, B and P,
        // only P is a pro.
        val isPro = selectedServiceItem != null && data.schedulingServices?.none { it.serviceId == selectedServiceItem.serviceId } == true
        if (selectedServiceItem != null) {
            items.forEach { it.isSelected = it.serviceId == selectedServiceItem.serviceId }
            // Only a service choice rewrites selectedSchedulerDetailData, setting isSelected true
            // on the match and false elsewhere. A pro leaves those flags unchanged.
            if (!isPro) detailViewModel.selectedSchedulerDetailData = data.copy(schedulingServices =
                data.schedulingServices?.map { it.copy(isSelected = it.serviceId == selectedServiceItem.serviceId) })
        }
        // A list of copy() results is submitted rather than the mutated items list. With a null
        // selection, the list is resubmitted unchanged.
        serviceOptionAdapter?.submitList(items.map { it.copy() })
        return isPro
    }

    fun setContinueButtonEnabled(enabled: Boolean) {
        binding.schedulerDetailContinueButton.isEnabled = enabled
    }

    /**
     * The sign-in link of the contact section: signs the athlete in and reloads the contact
     * details.
     */
    fun onSecondaryButtonClicked() {
        // The coroutine is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            LoginAndNavigateAction(this@SchedulerDetailFragment).loginAndNavigate()
        }
    }
}
