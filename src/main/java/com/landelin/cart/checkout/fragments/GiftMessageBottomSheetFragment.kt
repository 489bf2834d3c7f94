/*
 * Edits the gift recipient's email, the sender's name and the message in a bottom sheet backed by
 * GiftMessageViewModel. On view creation it hides the add and update buttons, sets the hint and
 * button texts, wires listeners, then calls loadGiftMessage, whose EditMessage status pre-fills
 * the three fields. Save and skip both go through GiftMessageClickListener after setting
 * skipMessage, which submitGiftMessage reads to decide whether the message text is sent.
 * errorState marks one field, status closes the sheet on success, and any error or failure puts
 * both buttons back to enabled with their normal texts.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.GiftMessageViewModel
import com.landelin.cart.checkout.viewmodel.GiftMessageViewModel.ErrorState
import com.landelin.cart.checkout.viewmodel.GiftMessageViewModel.GiftMessageStatus
import com.landelin.cart.databinding.BottomSheetGiftMessageBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import javax.inject.Inject

/**
 * The gift details of the classic checkout: the recipient's email, the sender's name and an
 * optional message. Save keeps the message; skip saves the names without one.
 */
class GiftMessageBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Non-null only while the view exists; observers and submitGiftMessage check it before use.
     */
    var binding: BottomSheetGiftMessageBinding? = null

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    val giftMessageViewModel: GiftMessageViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[GiftMessageViewModel::class.java]
    }

    /** The button texts while a request runs, and back when it ends. */
    val giftMessageStrings = GiftMessageStrings()

    /** Whether the last tap was skip: the message is then left out. */
    private var skipMessage = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetGiftMessageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(GiftMessageBottomSheetFragment::class.simpleName.orEmpty(), "Gift Message BottomSheet")
        binding?.apply {
            // The add and update buttons are always hidden in this sheet.
            addMessageButton.visibility = View.GONE
            updateMessageButton.visibility = View.GONE
            messageEditText.setHint(giftMessageViewModel.getGiftMessageHint())
            saveButton.text = giftMessageStrings.saveText()
            skipButton.text = giftMessageStrings.skipText()
            closeButton.setOnClickListener(GiftMessageClickListener(this@GiftMessageBottomSheetFragment, 0))
            cancelButton.setOnClickListener(GiftMessageClickListener(this@GiftMessageBottomSheetFragment, 1))
            saveButton.setOnClickListener {
                // The flag is set before the listener runs, so any later submitGiftMessage sees
                // this tap's choice.
                skipMessage = false
                GiftMessageClickListener(this@GiftMessageBottomSheetFragment, 2).onClick(it)
            }
            skipButton.setOnClickListener {
                skipMessage = true
                GiftMessageClickListener(this@GiftMessageBottomSheetFragment, 3).onClick(it)
            }
        }
        giftMessageViewModel.errorState.observe(viewLifecycleOwner) {
            binding?.emailEditText?.clearError()
            binding?.nameEditText?.clearError()
            // All three errors are cleared first so only the newest one shows.
            binding?.messageEditText?.clearError()
            when (it) {
                is ErrorState.EmailError -> binding?.emailEditText?.showError(it.errorMessage, it.errorMessage)
                is ErrorState.NameError -> binding?.nameEditText?.showError(it.errorMessage, it.errorMessage)
                is ErrorState.MessageError -> binding?.messageEditText?.showError(it.errorMessage, it.errorMessage)
                else -> Unit
            }
            // Any state other than NoError re-enables the buttons, including states that mark no
            // field.
            if (it !is ErrorState.NoError) resetButtons()
        }
        giftMessageViewModel.status.observe(viewLifecycleOwner) {
            when (it) {
                is GiftMessageStatus.EditMessage -> binding?.apply {
                    // Reached after loadGiftMessage below returns a stored message; the fields
                    // take its values.
                    emailEditText.setEditTextValue(it.giftMessage.recipient)
                    nameEditText.setEditTextValue(it.giftMessage.name)
                    messageEditText.setEditTextValue(it.giftMessage.message)
                }
                is GiftMessageStatus.SaveMessageSuccess -> NavHostFragment.findNavController(this).navigateUp()
                is GiftMessageStatus.Failure, is GiftMessageStatus.NetworkError -> resetButtons()
                else -> Unit
            }
        }
        // Loading starts only after both observers are attached.
        giftMessageViewModel.loadGiftMessage()
    }

    /** Sends the form; the message is dropped when the shopper chose to skip it. */
    fun submitGiftMessage() {
        // Nothing is sent if the view is already gone.
        val binding = binding ?: return
        // Skip still sends name and email but an empty message; e.g. skipping with "Hi" typed
        // sends "" as the message.
        giftMessageViewModel.saveGiftMessage(
            GiftMessageRequest(
                message = if (skipMessage) "" else binding.messageEditText.getString(),
                name = binding.nameEditText.getString(),
                email = binding.emailEditText.getString()
            )
        )
    }

    /**
     * Restores both buttons to enabled with their idle texts, undoing any in-progress state after
     * an error or failure.
     */
    private fun resetButtons() {
        binding?.saveButton?.apply {
            isEnabled = true
            text = giftMessageStrings.saveText()
        }
        binding?.skipButton?.apply {
            isEnabled = true
            text = giftMessageStrings.skipText()
        }
    }

    /**
     * Reads resources through the fragment's getString, so it works only while the fragment is
     * attached to a context.
     */
    inner class GiftMessageStrings {
        fun saveText(): String = getString(R.string.button_save)
        fun skipText(): String = getString(R.string.button_skip_message)
        fun savingText(): String = getString(R.string.button_saving)
        fun skippingText(): String = getString(R.string.button_saving)
    }
}
