/*
 * Shows the scheduler questions taken from the session view model and enables submitting only once
 * every required question is answered. The adapter callbacks write expansion, answer and option
 * state back into the fragment's own question list by position, then recheck the required answers.
 * On submit the answers are mapped to typeform data, stored on the view model with the session id
 * and saved, then the fragment navigates to appointment details. While resumed, the window uses
 * adjust-pan for the keyboard, and the earlier mode is restored on pause.
 */
package com.landelin.scheduler.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.scheduler.enum_.SchedulerQuestionType
import com.landelin.repositories.scheduler.model.SchedulerQuestionData
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.utils.ButtonStylingUtility
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.scheduler.R
import com.landelin.scheduler.adapter.SchedulerQuestionAdapter
import com.landelin.scheduler.databinding.FragmentSchedulerQuestionBinding
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import javax.inject.Inject

class SchedulerQuestionFragment:
    SchedulerBaseFragment<FragmentSchedulerQuestionBinding>(R.layout.fragment_scheduler_question) {
    /**
     * Non-null only between onViewCreated and onDestroyView, so reading binding outside that
     * window throws.
     */
    private var _binding: FragmentSchedulerQuestionBinding? = null
    internal val binding get() = _binding!!

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    /**
     * Working copy that the adapter callbacks edit by position; filled once, when the adapter is
     * first built, so it lasts across view recreation.
     */
    private val questions = mutableListOf<SchedulerQuestionData>()
    /**
     * Mode captured in onResume so onPause can put it back.
     */
    private var savedSoftInputMode = 0

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use and scoped to findNavController().getBackStackEntry(R.id.navigation_scheduler), so the first read must come
     * after the fragment has a navigation host.
     */
    private val sessionViewModel by lazy {
        ViewModelProvider(findNavController().getBackStackEntry(R.id.navigation_scheduler), viewModelFactory)
            .get(SchedulerSessionViewModel::class.java)
    }

    /**
     * True when every required question has been answered.
     */
    private fun allRequiredAnswered(): Boolean {
        // An empty list yields true, and a question whose isRequired is null counts as not
        // required.
        return questions.all { question ->
            if (question.isRequired == true && !(question.isAnswered)) false
            else true
        }
    }

    private fun updateSubmitButton(enable: Boolean) {
        // The button's styling and its enabled state follow the same flag, so a disabled button
        // never keeps the primary look.
        ButtonStylingUtility.styleButtonWithStringDescription(
            context = requireContext(),
            button = binding.btnSubmit,
            isPrimary = enable
        )
        binding.btnSubmit.isEnabled = enable
    }

    /**
     * Held by the fragment rather than the view, so it outlives onDestroyView and is reattached
     * when the view is rebuilt.
     */
    private var adapter: SchedulerQuestionAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs here, before onViewCreated reads performanceMonitor or viewModelFactory.
        super.onAttach(context)
        (requireActivity().application as SchedulerProvider).getSchedulerComponent()
            .injectQuestionFragment(this)
    }

    override fun onDestroyView() {
        // Dropped so the binding does not keep the destroyed views alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Restore the previous window input mode so other screens are unaffected
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        // Dismiss keyboard as a safety net.
        view?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Captured before overriding; reversing these steps would make onPause restore adjust-pan
        // instead of the earlier mode.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSchedulerQuestionBinding.bind(view)

        performanceMonitor.setSessionLabel(
            SchedulerQuestionFragment::class.simpleName ?: "",
            "Scheduler Question Fragment"
        )
        (activity as? BaseActivity)?.setToolbarHeight(8)

        showToolbar(
            title = getString(R.string.title_schedule_service),
            showTopArrow = true,
        )

        binding.btnSubmit.setOnClickListener {
            val currentSession = sessionViewModel.createdSchedulerSession.value
            val sessionId = currentSession?.sessionId.toString()
            val typeform = questions.map { it.toTypeformQuestionData() }

            sessionViewModel.setTypeform(typeform = typeform)
            sessionViewModel.setSession(sessionId)

            sessionViewModel.saveTypeformSession(
                sessionId = sessionId,
                async = false,
            )
            // The session is saved before navigation is requested.
            navigateSafely(ActionOnlyNavDirections(R.id.action_scheduler_question_fragment_to_scheduler_appointment_details_fragment))
        }

        binding.progressbarWidget.visibility = View.GONE
        binding.btnSubmit.visibility = View.VISIBLE
        binding.errorWidget.visibility = View.GONE

        // Building the adapter and loading questions only on first creation keeps a rebuilt view
        // from adding the questions a second time.
        if (adapter == null) {
            adapter = SchedulerQuestionAdapter(
                onAnswerChanged = { position, item ->
                    when (SchedulerQuestionType.valueOf(item.type ?: "")) {
                        SchedulerQuestionType.MULTIPLE_CHOICE,
                        SchedulerQuestionType.SHORT_TEXT,
                        SchedulerQuestionType.INFORMATION -> {
                            // Accordion toggle
                            questions[position].apply {
                                // The stored flag is set to the opposite of the item's flag, so an
                                // item arriving with isExpanded false leaves the stored question
                                // expanded.
                                isExpanded = !item.isExpanded
                                isAnswered = item.isAnswered
                            }
                            adapter?.notifyItemChanged(position)
                            if (item.isExpanded) {
                                binding.recycleview.smoothScrollToPosition(position)
                            }
                        }
                        else -> {
                            // Other question types only record whether they are answered.
                            questions[position].isAnswered = item.isAnswered
                        }
                    }
                    updateSubmitButton(allRequiredAnswered())
                },
                onOptionChanged = { position, _, item ->
                    questions[position].apply {
                        // Copies the chosen option and the answered flag onto the stored question.
                        selectedOption = item.selectedOption
                        isAnswered = item.isAnswered
                    }
                    adapter?.notifyItemChanged(position)
                    updateSubmitButton(allRequiredAnswered())
                }
            )

            questions.addAll(sessionViewModel.questionsList)
            // A copy of the list is submitted, but the question objects are shared, so in-place
            // edits appear through notifyItemChanged at the edited position.
            adapter?.submitList(questions.toList())
        }

        binding.recycleview.adapter = adapter
        // Sets the button's starting state, including when answers were restored from an earlier
        // view.
        updateSubmitButton(allRequiredAnswered());

        binding.recycleview.setOnTouchListener { touchedView, _ ->
            // Non-blocking dismissal
            touchedView.hideKeyboard()
            // Returning false leaves the touch to the list, so scrolling still works after the
            // keyboard is hidden.
            false
        }

    }

    companion object {
        const val defaultIndex = 0;
    }

}
