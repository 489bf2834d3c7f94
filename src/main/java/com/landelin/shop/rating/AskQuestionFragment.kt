/*
 * A dialog fragment lets a user ask a question about a product. It shows the product image and
 * name from navigation arguments, collects a question, nickname and email, and sends them through
 * AskQuestionViewModel. Dependencies are injected in onAttach, before the lazily built view model
 * first reads the injected factory in onCreateView. Input listeners re-run validateForm to enable
 * the submit button, while losing focus asks the view model to validate a field, and its
 * statusLiveData shows per-field errors. Loading and error LiveData drive the success and error
 * dialogs.
 */
package com.landelin.shop.rating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.util.PatternsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.loadImage
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.enums.TermsAndCondition
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.ButtonStylingUtility
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentAskQuestionBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.rating.util.RatingInfoStatus
import com.landelin.shop.rating.viewmodel.AskQuestionViewModel
import javax.inject.Inject

class AskQuestionFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access assumes the view
     * currently exists.
     */
    var binding: FragmentAskQuestionBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Supplies eCode, productImage and productName.
     */
    internal val args: AskQuestionFragmentArgs by navArgs()

    /**
     * Lazy so that viewModelFactory, a lateinit set in onAttach, is already injected when the view
     * model is first read.
     */
    internal val viewModel: AskQuestionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AskQuestionViewModel::class.java]
    }

    /**
     * Injection must run before onCreateView touches viewModel or performanceMonitor. The cast
     * throws if the application does not implement ShopComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    /**
     * Called only inside binding!!.run in onCreateView, after inflation, so binding is non-null
     * here.
     */
    private fun setupClickListener() {
        with(binding!!) {
            closeView.setOnClickListener {
                findNavController().popBackStack()
            }
            submitButton.setOnClickListener {

                // Only the most recent status is checked: submission is skipped while it is one of
                // the three field errors. A null status, before any validation has run, lets it
                // through.
                if ((viewModel.statusLiveData.value is RatingInfoStatus.NickNameContentError).not() &&
                    (viewModel.statusLiveData.value is RatingInfoStatus.QuestionContentError).not() &&
                    (viewModel.statusLiveData.value is RatingInfoStatus.EmailContentError).not()
                ) {

                    // eCode is sent as the SKU, and the locale as a language tag such as "en-US".
                    viewModel.submitQuestion(
                        productSku = args.eCode,
                        question = questionInput.getInputText(),
                        email = emailInput.getInputText(),
                        nickname = nicknameInput.getInputText(),
                        locale = java.util.Locale.getDefault().toLanguageTag(),
                    )
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // simpleName can be null, hence the empty-string fallback.
        performanceMonitor.setSessionLabel(
            this::class.simpleName ?: "",
            "Ask Question"
        )
        // attachToParent is false because the fragment returns the view and the framework attaches
        // it.
        binding = FragmentAskQuestionBinding.inflate(inflater, container, false)
        binding!!.run {
            productImage.loadImage(args.productImage)
            productNameText.text = args.productName

            setupClickListener()

            with(viewModel) {
                // Observers use viewLifecycleOwner, so they stop when the view is destroyed, in
                // step with binding being cleared. Statuses other than the three field errors are
                // ignored.
                statusLiveData.observe(viewLifecycleOwner) { status ->
                    when (status) {
                        is RatingInfoStatus.QuestionContentError -> binding!!.questionInput.showError(status.message)
                        is RatingInfoStatus.NickNameContentError -> binding!!.nicknameInput.showError(status.message)
                        is RatingInfoStatus.EmailContentError -> binding!!.emailInput.showError(status.message)
                        else -> {}
                    }
                }
                // The progress bar is hidden on every emission. The success dialog is shown for
                // any non-null value.
                loadingLiveData.observe(viewLifecycleOwner) { showLoading ->
                    binding!!.progressBar.isVisible = false
                    showLoading?.let {
                        AlertDialogUtil.showPositiveDialog(
                            requireContext(),
                            getString(R.string.text_post_question_success_message),
                            getString(R.string.text_post_question_success_title),
                            getString(R.string.ok)
                        ) {
                            // Pressing OK leaves this dialog.
                            NavHostFragment.findNavController(this@AskQuestionFragment)
                                .navigateUp()
                        }
                    }
                }
                // Null messages are ignored. A non-null message hides the progress bar and is
                // shown under the generic error title.
                errorLiveData.observe(viewLifecycleOwner) { message ->
                    message?.let {
                        binding!!.progressBar.isVisible = false
                        AlertDialogUtil.showInfoDialog(
                            requireContext(),
                            getString(R.string.ok),
                            getString(R.string.text_generic_error_message),
                            message
                        )
                    }
                }
            }

            questionInput.run {
                hintText = getString(R.string.ask_question_hint)

                // The question field re-validates on character-count updates, while the other
                // fields use text-change listeners.
                setOnCharacterCountUpdateListener {
                    validateForm()
                }

                // Gaining focus clears the shown error. Any other value, including null, counts as
                // losing focus and triggers view-model validation, whose result arrives through
                // statusLiveData.
                setOnFocusChangeListener { hasFocus ->
                    if (hasFocus == true) {
                        clearError()
                    } else {
                        viewModel.validateFormInput(getInputText())
                    }
                }
            }

            nicknameInput.run {
                hintText = getString(R.string.review_nickname_hint)

                setOnTextChangeListener {
                    validateForm()
                }

                setOnFocusChangeListener { hasFocus ->
                    if (hasFocus == true) {
                        clearError()
                    } else {
                        viewModel.validateNicknameInput(getInputText())
                    }
                }
            }

            emailInput.run {
                hintText = getString(R.string.review_email_hint)

                setOnTextChangeListener {
                    validateForm()
                }

                setOnFocusChangeListener { hasFocus ->
                    if (hasFocus == true) {
                        clearError()
                    } else {
                        viewModel.validateEmailInput(getInputText())
                    }
                }
            }

            // Acceptance is stored on the view model because validateForm reads
            // viewModel.termsAccepted.
            termsCheckbox.run {
                setOnCheckableChangeListener { isChecked ->
                    viewModel.termsAccepted = isChecked
                    binding!!.root.hideKeyboard()
                    validateForm()
                }
                setOnClickShowTermsAndConditionListener {
                    // These keys and values are what the terms destination receives as its
                    // arguments.
                    val bundle = bundleOf(
                        Pair("PAGE_TYPE", "Terms and condition"),
                        Pair("IS_REVIEW_TERMS_AND_CONDITION", true),
                        Pair(
                            "TERMS_AND_CONDITION",
                            TermsAndCondition.QUESTION_AND_ANSWER
                        )
                    )
                    findNavController().navigate(
                        R.id.action_askQuestionFragment2_to_termsAndConditionsFragment2,
                        bundle
                    )
                }

                setOnClickAgreeListener {
                    binding!!.root.hideKeyboard()
                }

                setTermsAndConditionText(getString(R.string.agree_to_the_terms_and_conditions))
            }

            // Touching outside the inputs dismisses the keyboard
            root.setOnTouchListener { _, _ ->
                binding!!.root.hideKeyboard()
                // Returning false leaves the touch unconsumed, so normal touch handling continues.
                false
            }
            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid keeping destroyed
        // views.
        binding = null
    }

    /**
     * Enables submit only when the question is non-blank, the nickname has at least 4 characters,
     * terms are accepted and the email matches EMAIL_ADDRESS. For example, nickname "abc" keeps
     * the button disabled, while "abcd" passes. It runs only from input listeners, so the button
     * keeps its layout state until the first edit.
     */
    private fun validateForm() {
        with(binding!!) {
            val areAllInputValuesFilled =
                questionInput.getInputText().isNotBlank() &&
                        nicknameInput.getInputText().length >= 4 &&
                        viewModel.termsAccepted &&
                        PatternsCompat.EMAIL_ADDRESS.matcher(emailInput.getInputText()).matches()
            submitButton.isEnabled = areAllInputValuesFilled
            // Keeps the button background in step with its enabled state.
            ButtonStylingUtility.buttonBackGroundStatus(
                requireContext(),
                submitButton,
                areAllInputValuesFilled
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_DialogFragment
        )
    }
}
