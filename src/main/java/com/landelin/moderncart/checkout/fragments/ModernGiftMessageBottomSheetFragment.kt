/*
 * Runs the bottom sheet where a gift message is added or edited at checkout. onCreateView inflates
 * the binding, gives each of the four buttons a click listener, and observes the view model's
 * error and status LiveData. It then posts a starting AddMessage or EditMessage status, chosen
 * from the gifting repository's saved model. Field errors and failures re-enable the buttons and
 * restore their labels, while a successful save writes a GiftingCheckoutModel back to the
 * repository and navigates up. saveGiftMessage collects the three text fields into a
 * GiftMessageRequest for the view model.
 */
package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.databinding.BottomSheetGiftMessageBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.moderncart.checkout.viewmodel.ModernGiftMessageViewModel
import com.landelin.moderncart.checkout.viewmodel.ModernGiftMessageViewModel.ErrorState
import com.landelin.moderncart.checkout.viewmodel.ModernGiftMessageViewModel.GiftMessageStatus
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import javax.inject.Inject

/**
 * [ModernGiftMessageBottomSheetFragment] Renders the various UI for the Gift Message Checkout Flow.
 */
class ModernGiftMessageBottomSheetFragment : BaseBottomSheetFragment() {
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    /**
     * Holds the inflated layout only between onCreateView and onDestroyView and is null otherwise,
     * which is why every use goes through a safe call.
     */
    internal var binding: BottomSheetGiftMessageBinding? = null
    /**
     * Built lazily so that its first access, in onCreateView, comes after onAttach has injected
     * viewModelFactory; reading it earlier would hit an uninitialized lateinit.
     */
    private val giftMessageViewModel: ModernGiftMessageViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ModernGiftMessageViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injects performanceMonitor and viewModelFactory from the application's cart component before
     * either is used; the application must implement CartComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both buttons start enabled. The add button is labelled with the title and the update
        // button with the hint, and the error and failure handlers below pass these same texts
        // back to hideProgress.
        binding = BottomSheetGiftMessageBinding.inflate(inflater, container, false).also {
            it.addMessageButton.apply {
                isEnabled = true
                setButtonWidgetText(giftMessageViewModel.getGiftMessageTitle())
            }
        }

        binding?.updateMessageButton?.let {
            it.apply {
                isEnabled = true
                setButtonWidgetText(giftMessageViewModel.getGiftMessageHint())
            }
        }

        // Each button gets its own GiftMessageClickListener holding this fragment and a distinct
        // integer, 0 to 3 in the order close, cancel, add, update.
        binding?.closeButton?.setOnClickListener(
            GiftMessageClickListener(
                this,
                0
            )
        )

        binding?.cancelButton?.setOnClickListener(
            GiftMessageClickListener(
                this,
                1
            )
        )

        binding?.addMessageButton?.setOnClickListener(
            GiftMessageClickListener(
                this,
                2
            )
        )

        binding?.updateMessageButton?.setOnClickListener(
            GiftMessageClickListener(
                this,
                3
            )

        )


        // Both observers are tied to viewLifecycleOwner, so they stop with the view, and they are
        // registered before the starting status is posted below.
        giftMessageViewModel.errorState.observe(viewLifecycleOwner, {
            when (it) {
                is ErrorState.NoError -> {
                    // NoError clears all three fields, but each error branch sets only its own
                    // field, so an earlier error on another field stays until NoError arrives.
                    binding?.emailEditText?.clearError()
                    binding?.nameEditText?.clearError()
                    binding?.messageEditText?.clearError()
                }
                is ErrorState.EmailError -> {
                    // The same message is passed as both showError arguments. Each field error
                    // also re-enables both buttons and gives hideProgress the label that button
                    // got at creation, so whichever button is visible can be tapped again.
                    binding?.emailEditText?.showError(
                        it.errorMessage,
                        it.errorMessage
                    )

                    binding?.addMessageButton?.apply {
                        isEnabled = true

                        apply {
                            hideProgress(giftMessageViewModel.getGiftMessageTitle())

                        }
                    }

                    binding?.updateMessageButton?.apply {
                        isEnabled = true

                        apply {
                            hideProgress(giftMessageViewModel.getGiftMessageHint())

                        }
                    }
                }

                is ErrorState.NameError -> {
                    binding?.nameEditText?.showError(
                        it.errorMessage,
                        it.errorMessage
                    )
                    binding?.addMessageButton?.apply {
                        isEnabled = true

                        apply {
                            hideProgress(giftMessageViewModel.getGiftMessageTitle())

                        }
                    }

                    binding?.updateMessageButton?.apply {
                        isEnabled = true

                        apply {
                            hideProgress(giftMessageViewModel.getGiftMessageHint())

                        }
                    }
                }
                is ErrorState.MessageError -> {
                    binding?.messageEditText?.showError(
                        it.errorMessage,
                        it.errorMessage
                    )
                    binding?.addMessageButton?.apply {
                        isEnabled = true

                        apply {
                            hideProgress(giftMessageViewModel.getGiftMessageTitle())

                        }
                    }

                    binding?.updateMessageButton?.apply {
                        isEnabled = true

                        apply {
                            hideProgress(giftMessageViewModel.getGiftMessageHint())

                        }
                    }
                }
                else -> {}
            }
        })

        giftMessageViewModel.status.observe(viewLifecycleOwner, {
            when (it) {
                is GiftMessageStatus.SaveMessageSuccess -> {
                    // On success, the saved request is copied into a GiftingCheckoutModel in
                    // message, name, email order with true as the fourth argument. It is published
                    // through the repository's mutable model before navigateUp closes the sheet.
                    val request = it.giftModel
                    val checkoutModel = GiftingCheckoutModel(
                        request.message,
                        request.name,
                        request.email,
                        true
                    )
                    giftMessageViewModel.giftingRepository.mutableGiftingCheckoutModel.value = checkoutModel

                    binding?.addMessageButton?.apply {
                        hideProgress(giftMessageViewModel.getGiftMessageTitle())
                    }

                    binding?.updateMessageButton?.apply {
                        hideProgress(giftMessageViewModel.getGiftMessageHint())
                    }

                    NavHostFragment.findNavController(this).navigateUp()
                }

                is GiftMessageStatus.AddMessage -> {
                    // Only one of the two buttons is visible at a time: add in the AddMessage
                    // state, update in the EditMessage state.
                    binding?.addMessageButton?.visibility = View.VISIBLE
                    binding?.updateMessageButton?.visibility = View.GONE
                }

                is GiftMessageStatus.EditMessage -> {
                    binding?.addMessageButton?.visibility = View.GONE
                    binding?.updateMessageButton?.visibility = View.VISIBLE

                    // Inside this block `it` is still the EditMessage status, because the let
                    // parameter is named binding. Its saved giftMessage pre-fills the three
                    // fields, with recipient going into the email field.
                    binding?.let { binding ->
                        binding?.apply {
                            binding.emailEditText.setEditTextValue(it.giftMessage.recipient)
                            binding.nameEditText.setEditTextValue(it.giftMessage.name)
                            binding.messageEditText.setEditTextValue(it.giftMessage.message)
                        }
                    }

                }

                is GiftMessageStatus.Failure, is GiftMessageStatus.NetworkError -> {
                    // Failure and NetworkError leave field errors untouched and only re-enable
                    // both buttons with their labels restored.
                    binding?.addMessageButton?.apply {
                        isEnabled = true
                        hideProgress(giftMessageViewModel.getGiftMessageTitle())
                    }
                    binding?.updateMessageButton?.apply {
                        isEnabled = true
                        hideProgress(giftMessageViewModel.getGiftMessageHint())
                    }
                  }
                else -> {

                }
            }
        })

        // Start in the edit state when a gift message is already saved, else in the add state.
        val viewModel = giftMessageViewModel
        val savedCheckoutModel = viewModel.giftingRepository.giftingCheckoutModel.value
        val mutableStatus = viewModel.mutableStatus
        // The null check comes first, so hasNameAndRecipient is only called on a saved model; a
        // saved model for which it returns false also starts in the add state.
        if (savedCheckoutModel != null && savedCheckoutModel.hasNameAndRecipient()) {
            // postValue delivers the status later on the main thread, after onCreateView returns,
            // to the observers registered above once the view lifecycle is active.
            mutableStatus.postValue(GiftMessageStatus.EditMessage(savedCheckoutModel))
        } else {
            mutableStatus.postValue(GiftMessageStatus.AddMessage())
        }
        return binding?.root
    }

    /**
     * Reads the fields in message, name, email order to match the GiftMessageRequest constructor;
     * a field read while binding is null becomes an empty string. Results come back through the
     * errorState and status observers.
     */
    fun saveGiftMessage() {
        giftMessageViewModel.saveGiftMessage(
            GiftMessageRequest(
                binding?.messageEditText?.getString() ?: "",
                binding?.nameEditText?.getString() ?: "",
                binding?.emailEditText?.getString() ?: ""
            )

        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later handler call then does nothing, because every
        // access goes through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the screen under the class's simple name, or an empty string when simpleName is
        // null, together with a fixed descriptive label.
        performanceMonitor.trackScreen(
            ModernGiftMessageBottomSheetFragment::class.simpleName
                ?: "", "Gift Message BottomSheet Fragment"
        )

    }
}
