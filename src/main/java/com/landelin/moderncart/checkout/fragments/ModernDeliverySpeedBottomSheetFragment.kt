/*
 * Shows one shipping group of the checkout at a time: its cart products with estimated delivery
 * dates, and the delivery modes the user can pick for that group. Whenever the repository's
 * checkout response changes, the group list is rebuilt by matching each group's item SKUs to cart
 * items. The screen is redrawn on that change and whenever the order status changes. Picking a
 * mode shows the progress view and asks the view model to change the current group's shipping
 * speed, the apply button asks for a delivery speed update, and any emission of the view model's
 * delivery modes closes the sheet by navigating up.
 */
package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.cart.R
import com.landelin.cart.checkout.adapter.DeliveryModeRadioGroupAdapter
import com.landelin.cart.checkout.adapter.DeliveryProductListAdapter
import com.landelin.cart.databinding.BottomSheetDeliverySpeedBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.model.deliveryspeed.DeliveryModeModel
import com.landelin.cart.model.deliveryspeed.DeliverySpeedModel
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.cart.utils.CartUtil
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.utils.DateUtils
import com.landelin.moderncart.checkout.viewmodel.ModernDeliverySpeedViewModel
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.cart.model.EstimatedDeliveryDateModel
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.EddState
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.utils.ButtonStylingUtility
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider
import javax.inject.Inject

class ModernDeliverySpeedBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set to null in onDestroyView, and every use goes through ?., so callbacks that run after the
     * view is gone leave the UI untouched.
     */
    private var binding: BottomSheetDeliverySpeedBinding? = null
    /**
     * Products of the current group, rebuilt by updateDeliveryUi; null when deliverySpeedList has
     * no entry at the current position.
     */
    private var cartProductList: List<CartProductModel>? = null
    /**
     * Indexed by args.currentPosition after sorting by groupNumber, so position 0 is the lowest
     * group number; replaced on every checkout response.
     */
    var deliverySpeedList: List<DeliverySpeedModel> = arrayListOf()

    private val args by navArgs<ModernDeliverySpeedBottomSheetFragmentArgs>()

    /**
     * Lazy so that the factory injected in onAttach is set before first use.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ModernDeliverySpeedViewModel::class.java]
    }

    private val productListAdapter = DeliveryProductListAdapter()

    /**
     * Radio-group callback; the progress view it shows is hidden again by updateDeliveryUi or the
     * error observer.
     */
    private val deliveryModeAdapter = DeliveryModeRadioGroupAdapter { deliveryMode ->
        binding?.progressView?.visibility = View.VISIBLE
        viewModel.updateShippingSpeedForGroup(
            deliverySpeedList[args.currentPosition].groupNumber,
            deliveryMode
        )
    }

    @Inject
    lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injection happens here so the repository, monitor and factory are set before onViewCreated
     * uses them; the cast requires the application to implement CartComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application
        (application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomSheetBinding = BottomSheetDeliverySpeedBinding.inflate(inflater, container, false)
        binding = bottomSheetBinding
        return bottomSheetBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(
            ModernDeliverySpeedBottomSheetFragment::class.simpleName.orEmpty(),
            "Checkout Delivery Speed BottomSheet"
        )

        // The item count restarts at zero each time the view is created; the group selection
        // button adds to it.
        checkoutSessionRepository.setItemCount(0)
        binding?.progressView?.visibility = View.VISIBLE

        binding?.productList?.adapter = productListAdapter
        val divider = ItemDecoratorWithoutLastDivider(
            ContextCompat.getDrawable(requireContext(), R.drawable.storeimage_divider_line)
        )
        binding?.productList?.addItemDecoration(divider)

        binding?.deliveryModeList?.adapter = deliveryModeAdapter

        binding?.let {
            CartUtil.setupDefaultDecoration(it.deliveryModeList, requireContext())
        }

        binding?.closeButton?.setOnClickListener {
            dismiss()
        }

        binding?.groupSelectionButton?.setOnClickListener {
            // Adds the one-based position to the stored count, e.g. position 1 with a stored count
            // of 0 stores 2.
            val currentPosition = args.currentPosition + 1
            val itemsCount = checkoutSessionRepository.getItemCount()
            checkoutSessionRepository.setItemCount(itemsCount + currentPosition)
            // Records the current group's number and its selected mode's name, which is null when
            // no mode is selected, before leaving for the group selection sheet.
            deliverySpeedList[args.currentPosition].run {
                checkoutSessionRepository.addSelectedShippingInfo(groupNumber, selectedMode?.name)
            }
            findNavController().navigate(
                ModernDeliverySpeedBottomSheetFragmentDirections
                    .actionModernDeliverySpeedBottomSheetFragmentToDeliverySpeedGroupSelectionBottomSheetFragment()
            )
        }

        binding?.applyButton?.setOnClickListener {
            viewModel.updateDeliverySpeed()
        }

        // The apply button's text is cleared while loading and set back to the apply label
        // afterwards.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding?.applyButton?.text = getString(R.string.empty)
            } else {
                binding?.applyButton?.text = getString(R.string.delivery_speed_apply)
            }
        }

        checkoutSessionRepository.checkoutResponseLive.observe(viewLifecycleOwner) { checkoutResponse ->
            val cartItems = checkoutSessionRepository.cartItems
            val availableGroups = checkoutResponse?.shipping?.available?.groups
            val selectedGroups = checkoutResponse?.shipping?.selected?.groups
            val groupList = ArrayList<DeliverySpeedModel>()
            availableGroups?.forEach { group ->
                // Match every item of the group to a cart item that is not yet taken.
                val groupItems = ArrayList<CartItemModel>()
                // A cart item matches when its skuBase, or sku if skuBase is null, equals the
                // group item's sku, and it is not already in groupItems; e.g. a group listing SKU
                // A twice takes two distinct matching cart items if the cart has them, otherwise
                // only one. Group items with no match are dropped.
                group.items?.forEach { groupItem ->
                    val cartItem = cartItems?.firstOrNull { item ->
                        groupItem.sku == (item.skuBase ?: item.sku) && !groupItems.contains(item)
                    }
                    if (cartItem != null) {
                        groupItems.add(cartItem)
                    }
                }
                // The selected mode comes from the selected group with the same group number, if
                // any.
                val selectedGroup = selectedGroups?.firstOrNull { it.groupNumber == group.groupNumber }
                val selectedMode = viewModel.toDeliveryModeModel(selectedGroup?.mode)
                val modes = group.modes?.map { viewModel.toDeliveryModeModel(it) }
                groupList.add(DeliverySpeedModel(group.groupNumber, selectedMode, groupItems, modes))
            }
            // Sorting makes a list position map to ascending group numbers.
            deliverySpeedList = groupList.sortedBy { it.groupNumber }
            updateDeliveryUi()
        }

        // The order status carries the estimated delivery dates, so a change only needs a redraw.
        checkoutSessionRepository.orderStatusLive.observe(viewLifecycleOwner) { _ ->
            updateDeliveryUi()
        }

        // Any emission closes this sheet.
        viewModel.deliveryModes.observe(viewLifecycleOwner) { _ ->
            findNavController().navigateUp()
        }

        // Hides the progress view so the user can retry after the dialog.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            binding?.progressView?.visibility = View.GONE
            CustomAlertDialog.showMessageDialogWithDefaults(requireContext(), getString(R.string.okay_button), error, getString(R.string.cancel_order_error))
        }
    }

    private fun updateDeliveryUi() {
        // Does nothing until a checkout response exists.
        if (checkoutSessionRepository.checkoutResponseLive.value != null) {
            val currentPosition = args.currentPosition
            val checkoutResponse = checkoutSessionRepository.checkoutResponseLive.value
            val selectedGroups = checkoutResponse?.shipping?.selected?.groups

            // Mode chosen for the current group; standard shipping when none is selected.
            val selectedModeType = if (selectedGroups != null) {
                // Looks up group number currentPosition + 1, e.g. position 0 reads group 1's ship
                // method.
                val selectedGroup = selectedGroups.firstOrNull { it.groupNumber == currentPosition + 1 }
                if (selectedGroup != null) selectedGroup.mode?.shipMethod else "STANDARD"
            } else {
                "STANDARD"
            }

            // Without a HasEstimatedDeliveryDate state an empty model is used, so every product
            // ends up with NoEdd.
            val deliveryDateState = viewModel.checkoutSessionRepository.orderStatusLive.value
            val estimatedDeliveryDate =
                if (deliveryDateState is EstimatedDeliveryDateCheckoutState.HasEstimatedDeliveryDate) {
                    deliveryDateState.eddData
                } else {
                    EstimatedDeliveryDateModel(emptyList())
                }

            // Build the cart products for the current group.
            cartProductList = deliverySpeedList.getOrNull(currentPosition)?.cartList?.map { item ->
                val skuDeliveryInfo = estimatedDeliveryDate.skuEstimatedDeliveryInfos.firstOrNull { it.sku == (item.skuBase ?: item.sku) }
                // The delivery info is chosen by comparing its service level with the group's ship
                // method, ignoring case.
                val deliveryInfo = skuDeliveryInfo?.estimatedDeliveryInfos?.firstOrNull {
                    it.serviceLevel.equals(selectedModeType, ignoreCase = true)
                }
                val eddState = if (deliveryInfo != null) {
                    // With formatted start S and end E, both non-empty and different, the result
                    // is the range string built from S and E; if E is empty it is S alone; if S is
                    // empty or equal to E it is E.
                    var deliveryDate = DateUtils.formatDeliveryDate(deliveryInfo.endDate)
                    val earliestDate = DateUtils.formatDeliveryDate(deliveryInfo.startDate)
                    if (earliestDate.isNotEmpty() && earliestDate != deliveryDate) {
                        deliveryDate = if (deliveryDate.isEmpty()) {
                            earliestDate
                        } else {
                            viewModel.resourceProvider.getFormattedString(R.string.mcart_edd_range_cart, earliestDate, deliveryDate)
                        }
                    }
                    EddState.HasEdd(deliveryDate)
                } else {
                    EddState.NoEdd
                }
                // Only the first attribute entry of the item is kept.
                val attributes = buildMap {
                    item.attributes?.entries?.firstOrNull()?.let { put(it.key, it.value) }
                }
                CartProductModel(
                    item.name,
                    item.priceTotal,
                    item.price,
                    attributes,
                    item.eCode,
                    item.procure?.store.orEmpty(),
                    item.images,
                    item.preOrderedOverlayVisibility,
                    item.sku,
                    eddState
                )
            }

            // Show the last step when this is the final group.
            viewModel.isLastStep.postValue(currentPosition + 1 == deliverySpeedList.size)

            // With no groups, the mode list and the page indicator are left as they are.
            if (deliverySpeedList.isNotEmpty()) {
                // If there is no group at the current position, null is submitted and the mode
                // list is cleared.
                val deliveryModeList = if (cartProductList != null) {
                    val currentGroup = deliverySpeedList.getOrNull(args.currentPosition)
                    val selectedDescription = currentGroup?.selectedMode?.description
                    val modeList = ArrayList<ModesModel>()
                    // isSelected is set in place on the mode objects held by deliverySpeedList,
                    // true for each mode whose description equals the selected mode's description.
                    currentGroup?.modes?.forEach { mode ->
                        mode.isSelected = mode.description == selectedDescription
                        modeList.add(mode)
                    }
                    modeList
                } else {
                    null
                }
                deliveryModeAdapter.submitList(deliveryModeList)

                // Page indicator, left empty when there is a single group.
                binding?.pageInfoText?.let { tv ->
                    val pageNumber = args.currentPosition + 1
                    val pageCount = deliverySpeedList.size
                    // E.g. position 1 of 3 groups shows page number 2 and page count 3 between the
                    // two localized words.
                    tv.text = if (pageCount == 1) {
                        ""
                    } else {
                        val resourceProvider = viewModel.resourceProvider
                        resourceProvider.getString(R.string.mcartB_page) + " " + pageNumber + " " +
                            resourceProvider.getString(R.string.mcartB_of) + " " + pageCount
                    }
                }
            }

            // Runs on every redraw, so the progress view is hidden and the apply button is enabled
            // even when the product list is null.
            productListAdapter.submitList(cartProductList)
            binding?.progressView?.visibility = View.GONE
            ButtonStylingUtility.setButtonEnabled(requireContext(), binding?.applyButton, true)
        }
    }
}
