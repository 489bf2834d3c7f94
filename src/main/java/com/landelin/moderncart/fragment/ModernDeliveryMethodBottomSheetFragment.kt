/*
 * Shows a bottom sheet where the user picks how one cart item is delivered: ship to me, in-store
 * pick-up or same day. The fragment is injected in onAttach and inflates its binding in
 * onCreateView. In onViewCreated it wires three options that it keeps mutually exclusive by hand,
 * then observes ModernDeliveryMethodViewModel to fill labels, inventory text and button states. A
 * store chosen in the store locator comes back as a fragment result and goes to the view model. On
 * Add, buildDeliveryMethod turns the checked option into an AddToCartDeliveryMethod, and a refresh
 * event then flags the previous screen and closes the sheet.
 */
package com.landelin.moderncart.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.cart.R
import com.landelin.cart.databinding.BottomSheetDeliveryMethodBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.observeEvent
import com.landelin.core.extensions.observeFlow
import com.landelin.core.extensions.toImageUrl
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.moderncart.viewmodel.ModernDeliveryMethodViewModel
import com.landelin.moderncart.viewmodel.ProgressBarEffect
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.utils.ProductDeliveryOptionUtil
import com.landelin.reusuableui.widget.SameDayRowEffect
import javax.inject.Inject

class ModernDeliveryMethodBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Created lazily because viewModelFactory is only injected in onAttach, so this must not be
     * read before the fragment is attached.
     */
    private val deliveryMethodViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernDeliveryMethodViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var modernCheckoutSessionRepository: ModernCheckoutSessionRepository

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    var selectedStore: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! in listeners and
     * observers relies on them running while the view exists.
     */
    var binding: BottomSheetDeliveryMethodBinding? = null

    private val args: ModernDeliveryMethodBottomSheetFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach, so every @Inject field is ready before onCreateView
        // and onViewCreated use it.
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDeliveryMethodBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            ModernDeliveryMethodBottomSheetFragment::class.simpleName ?: "",
            "Delivery Method"
        )
        binding!!.apply {
            // The sheet's layout also holds the classic sheet's options and Save: this sheet hides those.
            listOf(shipToMeRadioButton, pickupRadioButton, confirmButton).forEach { it.visibility = View.GONE }
            // The three options are not grouped, so each listener clears the other two when its
            // option becomes checked. Unchecking fires the listener with false, which does
            // nothing, so the listeners do not call each other in a loop.
            rbShip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rbFreeInstorePickup.isChecked = false
                    sameDay.setRadioButtonChecked(false)
                }
            }
            rbFreeInstorePickup.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rbShip.isChecked = false
                    sameDay.setRadioButtonChecked(false)
                }
            }

            // The store title and the same-day row share one visibility computed from the same
            // cart product.
            tvStoreTitle.visibility = deliveryMethodViewModel.getSameDayVisibility(args.cartProductInfo)
            binding!!.run {
                sameDay.visibility = deliveryMethodViewModel.getSameDayVisibility(args.cartProductInfo)
                sameDay.setOnHandleSameDayRowEffect { effect ->
                    when (effect) {
                        SameDayRowEffect.SameDayInfoIconClicked -> {
                            findNavController().navigate(
                                R.id.action_moderncart_modernDeliveryMethodBottomSheetFragment_to_learnMoreBottomSheetFragment,
                                bundleOf("PAGE_TYPE" to "Same Day Delivery"))
                        }
                        SameDayRowEffect.ZipCodeActionTextClicked -> {
                            // The dialog is prefilled with the row's current zip code, or an empty
                            // one if the row has no value yet. The confirmed entry is passed to
                            // updateSameDayZipCode.
                            val currentZipCode = deliveryMethodViewModel.sameDayDeliveryRow.value?.deliveryZipcode.orEmpty()
                            CustomAlertDialog.showZipCodeInputDialogWithDefaults(
                                context = requireContext(),
                                title = requireContext().getString(R.string.txt_available_same_day_heading),
                                positiveButtonText = requireContext().getString(R.string.update_zip_code),
                                negativeButtonText = requireContext().getString(R.string.mcartB_cancel),
                                currentZipCode = currentZipCode
                            ) {
                                deliveryMethodViewModel.updateSameDayZipCode(it)
                            }
                        }
                        SameDayRowEffect.SameDayRowClicked -> {
                            // selectSameDayOption checks isSelectable again itself, so a tap on a
                            // row that cannot be selected changes nothing.
                            if (binding!!.sameDay.isSelectable()) {
                                selectSameDayOption()
                            }
                        }
                        is SameDayRowEffect.SameDayRadioButtonStatusChanged -> {
                            // Only a change to checked selects same day. An uncheck is ignored,
                            // because the other options' listeners already do the clearing.
                            if (binding!!.sameDay.radioButton.isChecked) {
                                selectSameDayOption()
                            }
                        }
                    }
                }
            }

            llStoreAddress.setOnClickListener {
                // Tapping the store address area checks ship-to-me, while tapping the add-store
                // text checks pick-up. Through the listeners above, either tap clears the other
                // options.
                rbShip.isChecked = true
            }
            tvAddStoreInfo.setOnClickListener {
                rbFreeInstorePickup.isChecked = true
            }
            btnAddToDelivery.setOnClickListener {
                // The method is built from whichever option is checked at the moment of the tap,
                // not from a stored selection.
                deliveryMethodViewModel.updateDeliveryMethod(args.cartProductInfo, buildDeliveryMethod())
            }
            // Builds the display model from the cart item, using only its first image and
            // formatting the price with the dollar string resource.
            val product = args.cartProductInfo.run {
                CartProductInformationModel(
                    name = name,
                    attributes = attributes,
                    images = images?.firstOrNull()?.toImageUrl(),
                    price = root.context.getString(R.string.formatted_price_with_dollar, price)
                )
            }
            productInformation.bindCartProductInfo(product)
            deliveryMethodViewModel.loadDeliveryOptions(args.cartProductInfo)
            binding!!.apply {
                btnClose.setOnClickListener { findNavController().navigateUp() }
                btnAddStoreToFavorite.setOnClickListener { findNavController().navigateUp() }
            }
            // On API 33 and above the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, and a missing or wrong-typed store is ignored.
            setFragmentResultListener("StoreLocatorResult") { _, bundle ->
                val model: StoreModel? = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getParcelable(
                        "SelectedStore",
                        StoreModel::class.java
                    )
                    else -> bundle.getParcelable("SelectedStore") as? StoreModel
                }
                if (model != null) {
                    // Pick-up state is reset to UNSELECTED before the new store is handed over.
                    // When the next pick-up inventory event arrives, its state check then marks
                    // pick-up selected unless the availability type disables it.
                    deliveryMethodViewModel.pickUpDeliveryState.value = EventWrapper(
                        DeliveryStateEnum.UNSELECTED
                    )
                    deliveryMethodViewModel.onStoreSelected(
                        model,
                        args.cartProductInfo
                    )
                    selectedStore = model.storeId
                }
            }

            deliveryMethodViewModel.bopisLimitMessage.observeEvent(viewLifecycleOwner) { message ->
                tvBopisLimit.visibility = if (message.isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
                tvBopisLimit.text = message
            }
            deliveryMethodViewModel.refreshCartEvent.observeEvent(viewLifecycleOwner) { bundleKey ->
                findNavController().previousBackStackEntry?.savedStateHandle?.set(bundleKey, true)
                findNavController().navigateUp()
            }

            deliveryMethodViewModel.pickUpInventory.observeEvent(viewLifecycleOwner) {
                val viewModelResources = deliveryMethodViewModel.resourceProvider
                // The pick-up label depends on the position of the availability type in its enum
                tvPickFrom.text = when (val ordinal = it.availabilityType.ordinal) {
                    0 -> viewModelResources.getString(R.string.select_a_store)
                    else -> {
                        val storeName = deliveryMethodViewModel.selectedStore
                            ?.let { store -> deliveryMethodViewModel.storeNameUseCase.getDisplayName(store) }
                            ?: deliveryMethodViewModel.cartItem?.storeName
                            ?: ""
                        viewModelResources.getString(if (ordinal == 2) R.string.mcart_delivery_pickup_bopl else R.string.mcartB_pickup_at_store, storeName)
                    }
                }
                val bopisInventory = deliveryMethodViewModel.getInventoryMessage(it)
                if (bopisInventory.isNotEmpty()) {
                    tvFree.visibility = View.VISIBLE
                    tvFree.text = deliveryMethodViewModel.getInventoryMessage(it)
                } else tvFree.visibility = View.GONE

                // The favorite button text depends only on whether the view model has a selected
                // store id.
                btnAddStoreToFavorite.text = if (deliveryMethodViewModel.getSelectedStoreId().isEmpty()) {
                    viewModelResources.getString(R.string.pack_up_store_info_without_store_name)
                } else {
                    viewModelResources.getString(R.string.pack_up_store_info)
                }

                rbFreeInstorePickup.apply {
                    val availabilityType =
                        deliveryMethodViewModel.pickUpInventory.value?.content?.availabilityType
                    // Pick-up can't be chosen for these availability types
                    val state = if (availabilityType == AvailabilityTypeEnum.STH ||
                        availabilityType == AvailabilityTypeEnum.SELECT_STORE ||
                        availabilityType == AvailabilityTypeEnum.NONE
                    ) {
                        DeliveryStateEnum.DISABLED
                    } else if (deliveryMethodViewModel.pickUpDeliveryState.value?.content == DeliveryStateEnum.SELECTED) {
                        DeliveryStateEnum.UNSELECTED
                    } else DeliveryStateEnum.SELECTED

                    val viewState = ProductDeliveryOptionUtil.toButtonState(state)
                    isChecked = viewState.isSelected
                    isEnabled = viewState.isEnabled
                }
                // The warning colour needs both a selected store and a quantity from 0 to 9. For
                // example, 3 units at a selected store gives color_EC4E34, while 10 units, or any
                // quantity with no store, gives color_111111.
                val textColor = if (deliveryMethodViewModel.getSelectedStoreId().isNotEmpty() && it.quantityAvailable in 0..9) {
                    ContextCompat.getColor(requireContext(), R.color.color_EC4E34)
                } else ContextCompat.getColor(requireContext(), R.color.color_111111)
                tvFree.setTextColor(textColor)

                binding!!.tvTemporaryStoreStamp.visibility =
                    if (it.availabilityType == AvailabilityTypeEnum.BOPL) View.VISIBLE else View.GONE
            }
            deliveryMethodViewModel.pickUpDeliveryState.observeEvent(viewLifecycleOwner) { state ->
                rbFreeInstorePickup.isChecked = ProductDeliveryOptionUtil.toButtonState(state).isSelected
            }
            modernCheckoutSessionRepository.storeStateFlow.observeFlow(
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            ) {
                // Runs only while the view is at least resumed. It refetches pick-up inventory
                // when the store state is non-empty and no BOPIS limit message is currently shown.
                if (!it.isNullOrEmpty() && deliveryMethodViewModel.bopisLimitMessage.value?.content.isNullOrEmpty())
                    deliveryMethodViewModel.fetchPickUpInventory(args.cartProductInfo)
            }
            deliveryMethodViewModel.sameDayDeliveryRow.observe(viewLifecycleOwner) { delivery ->
                binding!!.let {
                    it.sameDay.setSameDayToModel(delivery)
                    // The row is bound first, so its own enabled and selected flags decide whether
                    // same day is selected.
                    if (delivery.buttonEnabled && delivery.buttonSelected) {
                        selectSameDayOption()
                    }
                    // If same day becomes disabled while it is the checked option, the selection
                    // falls back to ship-to-me.
                    if (!delivery.buttonEnabled && buildDeliveryMethod() is AddToCartDeliveryMethod.SameDay) {
                        it.rbShip.isChecked = true
                    }
                }
            }
            deliveryMethodViewModel.progressBarEffect.observe(viewLifecycleOwner) { progressEffect ->
                progressBar.visibility = when (progressEffect) {
                    is ProgressBarEffect.Show -> View.VISIBLE
                    is ProgressBarEffect.Dismiss -> View.GONE
                }
            }
            // Starts from the store saved on the cart item, and a store returned by the locator
            // replaces it later.
            selectedStore = args.cartProductInfo.procure?.store
        }
    }

    private fun selectSameDayOption() {
        binding!!.let {
            if (it.sameDay.isSelectable()) {
                it.rbFreeInstorePickup.isChecked = false
                it.rbShip.isChecked = false
                it.sameDay.setRadioButtonChecked(true)
            }
        }
    }

    /**
     * Pick-up is checked first, then same day, and anything else counts as ship-to-me. So if
     * neither pick-up nor same day is checked, the result is ShipToMe even when rbShip is
     * unchecked. The same-day zip code comes from the row's deliveryZipcode, or is empty when the
     * row has no value.
     */
    private fun buildDeliveryMethod(): AddToCartDeliveryMethod = binding!!.let {
        when {
            it.rbFreeInstorePickup.isChecked ->
                AddToCartDeliveryMethod.Bopis(
                    storeId = deliveryMethodViewModel.getSelectedStoreId()
                )
            it.sameDay.radioButton.isChecked -> {
                val zipCode = deliveryMethodViewModel.sameDayDeliveryRow.value
                    ?.deliveryZipcode.orEmpty()
                AddToCartDeliveryMethod.SameDay(zipcode = zipCode)
            }
            else -> AddToCartDeliveryMethod.ShipToMe
        }
    }
}
