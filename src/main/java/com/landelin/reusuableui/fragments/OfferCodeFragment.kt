/*
 * Shows a bottom-sheet dialog with a reward code and an expiration date taken from the navigation
 * arguments, plus a title, subtitle and description that come from a view model. onAttach injects
 * the dependencies, and only then can the lazy view model be created. onViewCreated binds the
 * views and wires the copy and close buttons. It then starts observing the view model's UI state
 * and asks the view model to load it. Every view access goes through the nullable binding with
 * safe calls.
 */
package com.landelin.reusuableui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.OfferCodeFragmentBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class OfferCodeFragment : DialogFragment(R.layout.offer_code_fragment) {

    private var binding: OfferCodeFragmentBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    private val navArgs: OfferCodeFragmentArgs by navArgs()

    /**
     * Built on first access with the injected factory, so it must not be used before onAttach has
     * run. It is scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OfferCodeViewModel::class.java]
    }

    override fun getTheme(): Int {
        return R.style.Theme_BottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the application does not implement
        // ReusableUIComponentProvider.
        val component = (requireActivity().application as ReusableUIComponentProvider).component()
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog is null, no animations are set.
        setupModal()
        binding = OfferCodeFragmentBinding.bind(view)

        performanceMonitor.setSessionLabel(
            OfferCodeFragment::class.simpleName ?: "",
            "OfferCode BottomSheet Fragment"
        )

        binding?.copyCodeIcon?.setOnClickListener {
            // Copies the code from the navigation arguments, not the shown text, and closes the
            // sheet.
            val textToCopy = navArgs.rewardCertificateCode
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("promoCode", textToCopy)
            clipboard.setPrimaryClip(clip)

            dismiss()
        }

        observeOfferCode()
        viewModel.getOfferCodeUIInfo()

        binding?.closeButton?.setOnClickListener {
            dismiss()
        }

        // Fall back to today when the passed expiration date can't be parsed
        val expirationDate: LocalDateTime = runCatching {
            // Expects ISO local date-time text. A date with no time part, or null, throws and
            // falls back to the current time.
            LocalDateTime.parse(navArgs.expirationDate)
        }.getOrNull() ?: LocalDateTime.now()

        // Two-digit month and day, four-digit year.
        val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        binding?.expirationDateText?.text = getString(R.string.ui_expires, formatter.format(expirationDate))
        binding?.offerCodeText?.text = getString(R.string.ui_code, navArgs.rewardCertificateCode)

    }

    private fun observeOfferCode() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Each state
        // replaces all three texts.
        viewModel.offerCodeUiState.observe(viewLifecycleOwner) { uiState ->
            binding?.titleText?.text = uiState.title
            binding?.subtitleText?.text = uiState.subtitle
            binding?.descriptionText?.text = uiState.description
        }
    }

    private fun setupModal() {
        dialog?.let { dialog ->
            dialog.window?.setWindowAnimations(R.style.ExitEntryDialogAnimations)
        }
    }
}
