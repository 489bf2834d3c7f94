/*
 * Shows a checkout bottom sheet where the user enters contact details. On continue, it saves them
 * to the shared checkout session repository and opens the delivery speed sheet. Dependencies are
 * injected in onAttach, and the view binding lives from onCreateView to onDestroyView.
 * onViewCreated wires everything together: the repository's contact state prefills the widget, the
 * widget's state callbacks toggle the continue button and a keyboard spacer, and a ViewModel
 * loading signal closes the sheet.
 */
package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.app.Dialog
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.databinding.BottomSheetContactInformationBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.moderncart.checkout.viewmodel.ModernContactViewModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.widget.ContactInfoWidgetState
import javax.inject.Inject

class ModernContactBottomSheetFragment : BaseBottomSheetFragment() {
  /**
   * Built lazily on first access, which happens in onViewCreated after onAttach has injected
   * viewModelFactory; reading it before injection would hit an uninitialized lateinit.
   */
  private val contactViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(ModernContactViewModel::class.java)
  }

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var performanceMonitor: ApplicationPerformanceMonitor

  @Inject
  lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

  /**
   * Non-null only between onCreateView and onDestroyView, which is why onViewCreated can use the
   * !! on it.
   */
  private var binding: BottomSheetContactInformationBinding? = null

  override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
    // Consumes only an uncanceled release of the back key and cancels the dialog; key-down events
    // and all other keys return false and pass through.
    setOnKeyListener { backDialog, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
        backDialog.cancel()
        true
      } else {
        false
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = BottomSheetContactInformationBinding.inflate(inflater, container, false).let {
    binding = it
    it.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped so the fragment holds no reference to a destroyed view hierarchy.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    performanceMonitor.setSessionLabel(ModernContactBottomSheetFragment::class.simpleName ?: "", "Checkout Contact BottomSheet")
    // Resets the session item count to 0 every time this view is created.
    checkoutSessionRepository.setItemCount(0)
    binding!!.apply {
      continueButton.setButtonWidgetText(
        getString(R.string.mcartB_contact_continue),
      )
      // Starts disabled; only an OnContactInputValid event from the widget enables it.
      continueButton.setEnabled(false)

      btnBack.setOnClickListener {
        // go back to the previous screen
        NavHostFragment.findNavController(this@ModernContactBottomSheetFragment).navigateUp()
      }

      // Saves whatever the widget currently holds, marked editable, then navigates. popUpTo with
      // inclusive false clears entries above the checkout fragment but keeps it, so backing out of
      // delivery speed lands on checkout.
      continueButton.setOnClickListener {
        checkoutSessionRepository.updateContactInformation(contactInfoWidget.contactInformation, isEditable = true)
        // open the delivery speed sheet, popping back up to the checkout
        NavHostFragment.findNavController(this@ModernContactBottomSheetFragment).navigate(
          ModernContactBottomSheetFragmentDirections.actionContactBottomSheetFragmentToDeliverySpeedBottomSheetFragment(),
          NavOptions.Builder().setPopUpTo(R.id.modernCheckoutFragment, false).build(),
        )
      }

      with(checkoutSessionRepository) {
        // Full and partial states prefill the widget the same way, and NoContactInformation leaves
        // it untouched. Collection is bound to the view lifecycle owner at RESUMED.
        this.contactInformationStateFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { contactState ->
          when (contactState) {
            is ContactInformationState.FullContactInformation -> {
              contactInfoWidget.setContactInformation(contactState.contactInformation)
            }
            is ContactInformationState.PartialContactInformation -> {
              contactInfoWidget.setContactInformation(contactState.contactInformation)
            }
            ContactInformationState.NoContactInformation -> {
              // nothing to prefill
            }
          }
        }
      }

      // A true value restores the continue label and closes this sheet via navigateUp; false does
      // nothing.
      contactViewModel.loading.observe(viewLifecycleOwner, Observer { shouldNavigate ->
        if (shouldNavigate!!) {
          continueButton.hideProgressIndicator(getString(R.string.mcartB_contact_continue))
          NavHostFragment.findNavController(this@ModernContactBottomSheetFragment).navigateUp()
        }
      })

      contactInfoWidget.setWidgetStateHandler { contactWidgetState ->
        when (contactWidgetState) {
          is ContactInfoWidgetState.ShowKeyPadSpace -> {
            if (contactWidgetState.isFocused) {
              val layoutParams = bottomSpacerView.layoutParams
              // Reserves a third of the whole display height, so 2400 px gives 800 px. INVISIBLE
              // hides the spacer but keeps its space for the keyboard.
              layoutParams?.height = Resources.getSystem().displayMetrics.heightPixels / 3
              bottomSpacerView.visibility = View.INVISIBLE
            } else {
              // When the input is unfocused, GONE collapses the spacer and frees its space.
              bottomSpacerView.visibility = View.GONE
            }
          }
          is ContactInfoWidgetState.RemoveKeypadSpace -> {
            bottomSpacerView.visibility = View.GONE
          }
          is ContactInfoWidgetState.OnSetKeyListener -> {
            bottomSpacerView.visibility = View.GONE
          }
          is ContactInfoWidgetState.OnContactInputInvalid -> {
            continueButton.setEnabled(false)
          }
          is ContactInfoWidgetState.OnContactInputValid -> {
            continueButton.setEnabled(true)
          }
          else -> {}
        }
      }
    }
  }
}
