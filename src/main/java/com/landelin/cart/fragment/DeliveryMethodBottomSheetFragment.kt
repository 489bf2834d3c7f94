/*
 * A bottom sheet that lets the user pick how one cart item is delivered: ship to me, store pickup
 * or same-day delivery. On view creation it wires the radio buttons and rows to listener classes,
 * asks DeliveryMethodViewModel for store data, and then only renders what the view model's
 * LiveData and the coupon flow emit. A store picked in the store locator comes back as the
 * "StoreLocatorResult" fragment result and reloads inventory for that store. The deliveryMethod
 * property turns the checked radio buttons into the chosen method. When the view model reports the
 * change, the sheet sets a refresh flag on the previous back-stack entry and closes.
 */
package com.landelin.cart.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.cart.R
import com.landelin.cart.databinding.BottomSheetDeliveryMethodBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.viewmodel.DeliveryMethodViewModel
import com.landelin.cart.viewmodel.ProgressBarEffect
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.ProductDeliveryOptionUtil
import com.landelin.reusuableui.widget.SameDayRowEffect

class DeliveryMethodBottomSheetFragment : BaseBottomSheetFragment() {

    private var _binding: BottomSheetDeliveryMethodBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, and so
     * does deliveryMethod, which reads it.
     */
    private val binding get() = _binding!!
    /**
     * This and the other lateinit fields are filled by cartComponent.inject in onAttach; touching
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private val args by navArgs<DeliveryMethodBottomSheetFragmentArgs>()
    internal val navArgs: DeliveryMethodBottomSheetFragmentArgs get() = args
    /**
     * Lazy so the factory is read on first use, which must come after injection in onAttach.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DeliveryMethodViewModel::class.java]
    }
    lateinit var featureFlagRepository: FeatureFlagRepository
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    lateinit var resourceProvider:ResourceProvider
    lateinit var checkoutSessionRepository: CheckoutSessionRepository
    lateinit var remoteConfigManager: RemoteConfigManager
    /**
     * Starts null, takes the item's procure store at the end of onViewCreated, and is replaced
     * when the store locator returns a store.
     */
    internal var selectedStoreId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application class does not implement
        // CartComponentProvider.
        val cartComponent = (requireActivity().application as CartComponentProvider).getCartComponent()
        cartComponent.inject(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.bottom_sheet_delivery_method, container, false)

        _binding = BottomSheetDeliveryMethodBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty label if the class has no simple name.
        performanceMonitor.setSessionLabel( DeliveryMethodBottomSheetFragment::class.simpleName?: "","Delivery Method")
        // Both radio buttons share one listener class and are told apart only by the index: 0 for
        // ship to me, 1 for pickup, the same indices the layout click listeners use.
        binding.shipToMeRadioButton.setOnCheckedChangeListener(DeliveryMethodCheckedListener(binding, 0))
        binding.pickupRadioButton.setOnCheckedChangeListener(DeliveryMethodCheckedListener(binding, 1))
        // The sheet's layout also holds the modern sheet's options, Save and close: this sheet hides those.
        listOf(binding.rbShip, binding.rbFreeInstorePickup, binding.btnAddToDelivery, binding.btnClose).forEach { it.isVisible = false }
        // Divider and row get the same visibility, computed from the same product info.
        binding.sameDayDivider.visibility = viewModel.getSameDayVisibility(args.cartProductInfo)
        binding.sameDayDeliveryRow.visibility = viewModel.getSameDayVisibility(args.cartProductInfo)
        binding.sameDayDeliveryRow.setOnHandleSameDayRowEffect { effect ->
            when (effect) {
                is SameDayRowEffect.SameDayRadioButtonStatusChanged -> {
                    // The status-change effect is acted on only when the button has just become
                    // checked.
                    if (binding.sameDayDeliveryRow.radioButton.isChecked) {
                        selectSameDay()
                    }
                }
                is SameDayRowEffect.SameDayInfoIconClicked -> {
                    val bundle = bundleOf("PAGE_TYPE" to "Same Day Delivery")
                    findNavController().navigate(R.id.webViewFragment, args = bundle)
                }
                is SameDayRowEffect.SameDayRowClicked -> {
                    // Clicks on a disabled row are ignored; selectSameDay repeats this check.
                    if (binding.sameDayDeliveryRow.isRadioButtonEnabled) {
                        selectSameDay()
                    }
                }
                is SameDayRowEffect.ZipCodeActionTextClicked -> {
                    // Pre-fills the dialog with the current zip code, or an empty field when no
                    // same-day data has arrived yet.
                    val deliveryZipcode = viewModel.sameDayRowData.value?.deliveryZipcode.orEmpty()
                    AlertDialogUtil.showInputDialog(
                        context = requireContext(),
                        title = requireContext().getString(R.string.zip_code_title),
                        positiveButtonText = requireContext().getString(R.string.zip_code_positive_button_text),
                        negativeButtonText = requireContext().getString(R.string.zip_code_negative_button_text),
                        zipcode = deliveryZipcode
                    ) { zipcode ->
                        viewModel.updateDeliveryZipcode(zipcode)
                    }
                }
            }
        }
        binding.shipToMeLayout.setOnClickListener(DeliveryMethodBindingClickListener(binding, 0))
        binding.pickupLayout.setOnClickListener(DeliveryMethodBindingClickListener(binding, 1))
        val productInfo = args.cartProductInfo
        // Shows only the first product image, passed through ensureHttps, with the price formatted
        // by the dollar string resource.
        binding.productInformationWidget.bindCartProductInfo(
            CartProductInformationModel(
            name = productInfo.name,
            attributes = productInfo.attributes,
            images = productInfo.images?.firstOrNull()?.ensureHttps(),
            price = binding.root.context.getString(R.string.formatted_price_with_dollar, productInfo.price)
        ))

        // The result is rendered by the storeDeliveryData observer registered further down.
        viewModel.getStoreData(args.cartProductInfo)
        // Close, confirm and change-store all share one listener class, told apart by the indices
        // 0, 1 and 2.
        binding.closeIcon.setOnClickListener(DeliveryMethodClickListener(this, 0))
        binding.confirmButton.setOnClickListener(DeliveryMethodClickListener(this, 1))
        binding.changeStoreText.setOnClickListener(DeliveryMethodClickListener(this, 2))

        setFragmentResultListener("StoreLocatorResult") { _, bundle ->
            val selectedStore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               bundle.getParcelable("SelectedStore", StoreModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("SelectedStore") as? StoreModel
            }
            selectedStore?.let {
                // Resetting to UNSELECTED before the inventory update makes the storeDeliveryData
                // observer check the pickup button for the new store, unless its availability type
                // disables pickup.
                viewModel.storeNameState.value = EventWrapper(DeliveryStateEnum.UNSELECTED)
                viewModel.updateStoreInventory(it, args.cartProductInfo)
                this.selectedStoreId = it.storeId
            }
        }

        viewModel.estimatedDateMessage.observeEvent(viewLifecycleOwner) {
            // An empty message hides the estimated-date text.
            binding.shipToMeEstimatedDateText.isVisible = it.isNotEmpty()
            binding.shipToMeEstimatedDateText.text = it
        }

        viewModel.deliveryChangeResult.observeEvent(viewLifecycleOwner) { dataMessage ->
            // The cart reads the flag as a Boolean ("true" when the change was made).
            findNavController().previousBackStackEntry?.savedStateHandle?.set("bundle_refresh_cart", dataMessage.toBoolean())
            findNavController().navigateUp()
        }


        viewModel.storeDeliveryData.observeEvent(viewLifecycleOwner) { inventoryData ->
            // Picked by the declaration position of the availability type
            binding.pickupStoreText.text = when (inventoryData.availabilityType.ordinal) {
                0 -> {
                    viewModel.resourceProvider.getString(R.string.select_store_location)
                }
                2 -> {
                    viewModel.resourceProvider.getFormattedString(R.string.item_on_hand_in_store,viewModel.getStoreDisplayName() )

                }
                else ->  viewModel.resourceProvider.getFormattedString(R.string.item_available_and_sold_at,viewModel.getStoreDisplayName() )

            }
            if (viewModel.getAvailabilityText(inventoryData).isNotEmpty()) {
                binding.pickupAvailabilityText.text = viewModel.getAvailabilityText(inventoryData)
                binding.pickupAvailabilityText.isVisible = true
            } else {
                binding.pickupAvailabilityText.isVisible = false
            }
            // With no store chosen yet, the link invites the user to find the item in a store.
            binding.changeStoreText.text = if (viewModel.getStoreId().isEmpty()) {
                viewModel.resourceProvider.getString(R.string.find_item_in_a_store)
            } else {
                viewModel.resourceProvider.getString(R.string.select_different_store_label)
            }
            // Pickup is disabled for STH, SELECT_STORE and NONE. Otherwise it mirrors
            // storeNameState: SELECTED there leaves pickup unchecked, and any other state,
            // including none, checks it.
            val buttonState =
                if (viewModel.storeDeliveryData.value?.peekContent()?.availabilityType == AvailabilityTypeEnum.STH ||
                    viewModel.storeDeliveryData.value?.peekContent()?.availabilityType == AvailabilityTypeEnum.SELECT_STORE ||
                    viewModel.storeDeliveryData.value?.peekContent()?.availabilityType == AvailabilityTypeEnum.NONE) {
                    DeliveryStateEnum.DISABLED
                } else {
                    if (viewModel.storeNameState.value?.peekContent() == DeliveryStateEnum.SELECTED) {
                        DeliveryStateEnum.UNSELECTED
                    } else  DeliveryStateEnum.SELECTED
                }
            val state = ProductDeliveryOptionUtil.toButtonState(buttonState)
            binding.pickupRadioButton.apply {
                isChecked = state.isSelected
                isEnabled = state.isEnabled
            }
            binding.pickupAvailabilityText.setTextColor(
                ContextCompat.getColor(requireContext(),
                    if (viewModel.getStoreId().isNotEmpty() &&
                        inventoryData.quantityAvailable in 0..<10) {
                        R.color.orange
                    } else {
                        R.color.lightGray
                    }
                )
            )
            // The extra pickup info is shown only for BOPL availability.
            binding.pickupInfoText.isVisible = inventoryData.availabilityType == AvailabilityTypeEnum.BOPL
        }

        viewModel.storeNameState.observeEvent(viewLifecycleOwner) { deliveryState ->
            val delState = ProductDeliveryOptionUtil.toButtonState(deliveryState)
            binding.shipToMeRadioButton.isChecked = delState.isSelected
        }
        // Collected only while the view is at least RESUMED. A coupon message triggers an
        // estimated-date request only if no estimated date is shown yet; null or empty messages
        // are ignored.
        checkoutSessionRepository.appliedCouponView.collectWithLifecycle(viewLifecycleOwner,
            Lifecycle.State.RESUMED) { deliveryErrorMessage ->
            if (deliveryErrorMessage.isNullOrEmpty()) {
                return@collectWithLifecycle
            }
            if (viewModel.estimatedDateMessage.value?.peekContent()?.isNotEmpty() == true) {
                return@collectWithLifecycle
            }
            viewModel.estimatedDate(args.cartProductInfo)
        }
        viewModel.sameDayRowData.observe(viewLifecycleOwner) { sameDayModel ->
            binding.sameDayDeliveryRow.setSameDayToModel(sameDayModel)
            // Applies a selection the model asks for, but only when the same-day button is
            // enabled.
            if (sameDayModel.buttonEnabled && sameDayModel.buttonSelected) selectSameDay()
            // If same-day becomes unavailable while it is the chosen method, selection falls back
            // to ship to me.
            if (!sameDayModel.buttonEnabled && deliveryMethod is AddToCartDeliveryMethod.SameDay) {
                binding.shipToMeRadioButton.isChecked = true
            }
        }
        viewModel.progressBarState.observe(viewLifecycleOwner) { effect ->
            binding.progressBar.visibility = when (effect) {
                is ProgressBarEffect.Show -> View.VISIBLE
                is ProgressBarEffect.Dismiss -> View.GONE
            }
        }

        // Fragment results are delivered only once the fragment is started, so a store returned by
        // the locator overrides this default.
        selectedStoreId = args.cartProductInfo.procure?.store
    }

    /**
     * Clears the other two buttons by hand, because the same-day row's button is not in a group
     * with them. Does nothing while same-day is disabled.
     */
    private fun selectSameDay() {
        if (binding.sameDayDeliveryRow.isRadioButtonEnabled) {
            binding.pickupRadioButton.isChecked = false
            binding.shipToMeRadioButton.isChecked = false
            binding.sameDayDeliveryRow.setRadioButtonChecked(true)
        }
    }

    /**
     * Checked in priority order: pickup wins over same-day, and ShipToMe is returned when neither
     * is checked, even if no button is checked at all. Bopis takes its store id from the view
     * model, not from selectedStoreId.
     */
    val deliveryMethod: AddToCartDeliveryMethod get() {
        return when {
            binding.pickupRadioButton.isChecked -> {
                AddToCartDeliveryMethod.Bopis(viewModel.getStoreId())
            }
            binding.sameDayDeliveryRow.radioButton.isChecked -> {
                // With no same-day data yet, SameDay is built with an empty zip code.
                val deliveryZipcode = viewModel.sameDayRowData.value?.deliveryZipcode.orEmpty()
                AddToCartDeliveryMethod.SameDay(deliveryZipcode)
            }
            else -> {
                AddToCartDeliveryMethod.ShipToMe
            }
        }
    }
}
