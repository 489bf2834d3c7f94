/*
 * Shows the last review step before a scheduler appointment is booked. It fills a details widget
 * from the session view model, which is shared across the scheduler navigation graph, and enables
 * the confirm button only while the terms checkbox is ticked. Tapping confirm sends the request
 * details to the review view model. Its confirmation-state LiveData then drives the screen:
 * loading shows an overlay, failure offers a retry that returns to the calendar, and success
 * stores the response and moves to the confirmation screen. Injection happens in onAttach, so
 * every lazy view model and injected field is ready by onViewCreated.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.scheduler.model.SchedulerConfirmationState
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.customtabs.CustomTabsURLSpan
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.scheduler.R
import com.landelin.scheduler.databinding.FragmentSchedulerReviewBinding
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.SchedulerReviewViewModel
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import javax.inject.Inject

class SchedulerReviewFragment :
    SchedulerBaseFragment<FragmentSchedulerReviewBinding>(R.layout.fragment_scheduler_review) {

    /**
     * Valid only between onViewCreated and onDestroyView; it is cleared on destroy so the fragment
     * does not keep the old view hierarchy alive.
     */
    private var binding: FragmentSchedulerReviewBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to this fragment's own ViewModelStore, and lazy so that viewModelFactory, injected in
     * onAttach, is set before the first access.
     */
    private val schedulerReviewViewModel: SchedulerReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SchedulerReviewViewModel::class.java)
    }
    /**
     * Scoped to the back stack entry of the navigation_scheduler graph, so fragments that request
     * it the same way get one shared instance. getBackStackEntry throws IllegalArgumentException
     * if that graph is not on the back stack.
     */
    private val schedulerSessionViewModel: SchedulerSessionViewModel by lazy {
        ViewModelProvider(
            findNavController().getBackStackEntry(R.id.navigation_scheduler),
            viewModelFactory
        ).get(SchedulerSessionViewModel::class.java)
    }

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as SchedulerProvider).getSchedulerComponent().injectReviewFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means any binding!! access after the view is gone would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        (activity as BaseActivity?)?.setToolbarHeight(View.GONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSchedulerReviewBinding.bind(view)

        val title = getString(R.string.title_scheduler_details)
        binding!!.detailsWidget.showSessionDetails(
            title,
            schedulerSessionViewModel.appointmentDetails?.sessionList ?: listOf(),
            // Only the first two confirmation items are shown
            schedulerSessionViewModel.appointmentDetails?.confirmationList?.take(2) ?: listOf()
        )

        performanceMonitor.setSessionLabel(
            SchedulerReviewFragment::class.simpleName ?: "",
            "Scheduler Review Fragment"
        )

        // Initial button state follows the checkbox, including a checked state restored after
        // recreation.
        updateConfirmButton(binding!!.termsCheckbox.isChecked)

        showToolbar(getString(R.string.title_scheduler_review), true)
        // Bound to viewLifecycleOwner so that no state update arrives after onDestroyView has
        // nulled the binding.
        schedulerReviewViewModel.confirmationState.observe(viewLifecycleOwner) {
            when (it) {
                is SchedulerConfirmationState.Loading -> {
                    binding!!.loadingOverlay.visibility = View.VISIBLE
                    binding!!.confirmButton.showProgress(getString(R.string.scheduler_confirmation_loading_label))
                }

                is SchedulerConfirmationState.ServiceFailure -> {
                    binding!!.loadingOverlay.visibility = View.GONE
                    binding!!.confirmButton.hideProgress(getString(R.string.action_confirm_reserve_service))
                    binding!!.confirmButton.isFocusable = false
                    AlertDialogUtil.showCheckoutDialog(
                        requireContext(),
                        getString(R.string.scheduler_error_message),
                        getString(R.string.oops),
                        getString(R.string.retry),
                        getString(R.string.dismiss),
                        {
                            // Retry publishes this flag under the request key, where a listener
                            // registered for that key receives it.
                            val bundle = Bundle().apply {
                                putBoolean("scheduler_review_reset_time_slots", true)
                            }
                            setFragmentResult(
                                "scheduler_review_result_request_key",
                                bundle
                            )
                            // Passing false keeps schedulerCalendarFragment itself on the stack
                            // and pops only the screens above it.
                            findNavController().popBackStack(R.id.schedulerCalendarFragment, false)
                        }
                    )
                }

                is SchedulerConfirmationState.ConfirmationReady -> {
                    // Kept in the graph-scoped session view model before navigating, so the
                    // response outlives this fragment's own view model.
                    schedulerSessionViewModel.confirmationResponse = it.confirmation
                    navigateSafely(ActionOnlyNavDirections(R.id.toSchedulerConfirmationFragment))
                }
            }

        }

        binding!!.termsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            updateConfirmButton(isChecked)
        }

        binding!!.confirmButton.setOnClickListener {
            // If there are no request details, the tap does nothing and no loading state is
            // emitted.
            schedulerSessionViewModel.appointmentDetails?.confirmationRequestDetails?.let { schedulerReviewViewModel.confirmSchedulerAppointment(it) }
        }
        // Turn the legal terms inside the disclaimer into links
        val text = SpannableString(getString(R.string.scheduler_legal_disclaimer))
        val termsOfService = getString(R.string.scheduler_terms_of_use)
        // indexOf finds only the first occurrence, and it returns -1 when the phrase is not in the
        // disclaimer, in which case no link is added. For example, a phrase of length 12 found at
        // index 28 gets a span covering 28 to 40.
        val termsOfServiceIndexStart = text.indexOf(termsOfService)
        if (termsOfServiceIndexStart != -1) {
            text.setSpan(
                CustomTabsURLSpan(
                    this,
                    getString(R.string.scheduler_terms_of_use_url)
                ),
                termsOfServiceIndexStart,
                termsOfServiceIndexStart + termsOfService.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val privacyPolicy = getString(R.string.scheduler_privacy_policy)
        val privacyPolicyIndexStart = text.indexOf(privacyPolicy)
        if (privacyPolicyIndexStart != -1) {
            text.setSpan(
                CustomTabsURLSpan(
                    this,
                    getString(R.string.scheduler_privacy_policy_url)
                ),
                privacyPolicyIndexStart,
                privacyPolicyIndexStart + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val cancellationPolicy = getString(R.string.scheduler_cancellation_policy)
        val cancellationPolicyIndexStart = text.indexOf(cancellationPolicy)
        if (cancellationPolicyIndexStart != -1) {
            text.setSpan(
                CustomTabsURLSpan(
                    this,
                    getString(R.string.scheduler_cancellation_policy_url)
                ),
                cancellationPolicyIndexStart,
                cancellationPolicyIndexStart + cancellationPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The spans are set before the text is assigned, so the view receives the text with its
        // links already attached.
        binding!!.termsText.text = text

        // Without LinkMovementMethod, taps on the URL spans would not reach them.
        binding!!.termsText.movementMethod = LinkMovementMethod.getInstance()

        analyticsManager.trackState("Review Service")
    }


    /**
     * Called on first layout and on every checkbox change; it reapplies the label each time, which
     * also resets any progress text.
     */
    fun updateConfirmButton(isEnabled: Boolean) {
        binding!!.confirmButton.isFocusable = false
        binding!!.confirmButton.isEnabled = isEnabled
        binding!!.confirmButton.setButtonWidgetText(
            getString(R.string.action_confirm_reserve_service)
        )

        // Only the disabled case under accessibility removes the double-tap message; enabling the
        // button does not restore it here.
        if (ADAUtils.isAccessibilityEnabled(context) && !isEnabled) {
            binding!!.confirmButton.removeDoubleTapMessage()
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
