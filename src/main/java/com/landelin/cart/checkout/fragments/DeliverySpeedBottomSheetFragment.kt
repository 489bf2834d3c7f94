/*
 * Shows one shipping group's delivery speeds in a bottom sheet, with the group picked by the
 * navigation argument position. The checkout response observer pairs each available group's item
 * SKUs with saved cart items and sorts the groups by number. The shipping information observer
 * stores the estimated delivery groups. Both observers call refreshDeliveryUi, which draws nothing
 * until both lists are filled, so their order of arrival does not matter. Picking a mode sends an
 * update for this one group, while confirming on the last group sends the speeds of every group.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.cart.R
import com.landelin.cart.checkout.adapter.DeliveryModeRadioGroupAdapter
import com.landelin.cart.checkout.adapter.DeliverySpeedProductAdapter
import com.landelin.cart.checkout.viewmodel.DeliverySpeedViewModel
import com.landelin.cart.databinding.BottomSheetDeliverySpeedBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.model.deliveryspeed.DeliverySpeedModel
import com.landelin.cart.utils.CartUtil.Companion.addCommonItemDecoration
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.model.domain.AvailableGroupsModel
import com.landelin.repositories.checkout.model.domain.Groups
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.checkout.model.domain.ShippingInformationState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.ButtonStylingUtility
import com.landelin.reusuableui.utils.DialogUtilities
import javax.inject.Inject

/**
 * To change the delivery speed of each group
 */
class DeliverySpeedBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing once the view is gone.
     */
    private var binding: BottomSheetDeliverySpeedBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    // Delivery speed data of every group
    internal var deliverySpeedList: List<DeliverySpeedModel> = arrayListOf()

    /**
     * Estimated delivery groups, refilled only when a shipping state carries groups; other states
     * keep the previous content.
     */
    private val groupList: ArrayList<Groups> = arrayListOf()

    // receiving position from these args.
    internal val args: DeliverySpeedBottomSheetFragmentArgs by navArgs()

    /**
     * Cart items of the current group, shown by the product adapter.
     */
    private var cartItems: List<CartItemModel>? = null

    // Holds Shipping modes of the current group
    private var modeList: ArrayList<ModesModel>? = null

    private val productAdapter =
        DeliverySpeedProductAdapter()

    /**
     * Shows the overlay and sends the checked mode with the current group's number; the overlay is
     * hidden again when the shipping speed or loading state data emits.
     */
    private val modeAdapter =
        DeliveryModeRadioGroupAdapter { modelChecked ->
            binding?.loadingOverlay?.visibility = View.VISIBLE
            viewModel.updateShippingSpeedForGroup(deliverySpeedList[args.position].groupNumber, modelChecked)
        }

    /**
     * Lazy, so it is created only after onAttach has injected viewModelFactory; reading it earlier
     * would fail on the uninitialized lateinit.
     */
    internal val viewModel: DeliverySpeedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DeliverySpeedViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetDeliverySpeedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(DeliverySpeedBottomSheetFragment::class.simpleName ?: "", "Checkout Delivery Speed BottomSheet")
        checkoutSessionRepository.setProgress(0)
        // Stays visible until the checkout response has been turned into the group list.
        binding?.loadingOverlay?.visibility = View.VISIBLE

        binding?.productRecycler?.adapter = productAdapter
        binding?.productRecycler?.addCommonItemDecoration(requireContext())
        binding?.modeRecycler?.adapter = modeAdapter
        binding?.modeRecycler?.addCommonItemDecoration(requireContext())

        binding?.closeView?.setOnClickListener { dismiss() }
        binding?.actionView?.setOnClickListener { dismiss() }

        // True shows the apply text, false the next text.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            val message = if (!it) {
                com.landelin.core.R.string.str_next
            } else {
                R.string.delivery_speed_apply
            }
            binding?.confirmButton?.text = getString(message)
        }

        binding?.confirmButton?.setOnClickListener {
            // Only the last group's confirm sends the speeds of every group. Either closes the sheet
            // (the update goes on in the view model and reaches the checkout through the session).
            if (args.position == deliverySpeedList.size - 1) {
                binding?.loadingOverlay?.visibility = View.VISIBLE
                viewModel.updateShippingSpeed(deliverySpeedList)
                dismiss()
            } else {
                // Earlier groups send nothing more on confirm and only close.
                binding?.loadingOverlay?.visibility = View.GONE
                dismiss()
            }
        }

        // Building the delivery speed list from the checkout response
        checkoutSessionRepository.checkoutResponseView.observe(
            viewLifecycleOwner
        ) { checkoutResponse ->
            val savedItems = checkoutSessionRepository.savedItems
            // A null anywhere on these paths leaves no groups, so the built list is empty.
            val availableGroups = checkoutResponse?.shipping?.available?.groups
            val selectedGroups = checkoutResponse?.shipping?.selected?.groups

            // List for storing each group of speed modes
            val deliverySpeedData = ArrayList<DeliverySpeedModel>()

            availableGroups?.forEach { group: AvailableGroupsModel ->
                val cartList = ArrayList<CartItemModel>()
                group.items?.forEach {
                    // A saved item matches when its skuBase, or sku if skuBase is null, equals the
                    // group item's sku. The contains check keeps one cart item from being added
                    // twice, so group items A, A with saved items X (skuBase A) and Y (sku A) give
                    // [X, Y].
                    savedItems?.firstOrNull { cartItem -> it.sku == (cartItem.skuBase ?: cartItem.sku) && !cartList.contains(cartItem) }
                        ?.let { cartItem -> cartList.add(cartItem) }
                }
                // Null when the group has no selected entry, leaving selectedMode null.
                val mode = selectedGroups?.find { selectedGroup -> selectedGroup.groupNumber == group.groupNumber }
                deliverySpeedData.add(DeliverySpeedModel(group.groupNumber, mode?.mode, cartList, group.modes))
            }

            // Sorting makes position follow group number: groups 3, 1, 2 put group 1 at position
            // 0.
            deliverySpeedList = deliverySpeedData.sortedBy { it.groupNumber }

            refreshDeliveryUi()

            // Flags whether the current group is the last one
            viewModel.isLoading.value = (args.position + 1 == deliverySpeedList.size)

            // args.position must be a valid index into the sorted list here.
            this.cartItems = deliverySpeedList[args.position].cartList
            productAdapter.submitList(this.cartItems)
            binding?.loadingOverlay?.visibility = View.GONE
            ButtonStylingUtility.styleButtonWithStringDescription(requireContext(), (binding?.confirmButton), true)

        }

        viewModel.shippingSpeedStateLiveData.observe(viewLifecycleOwner) {
            binding?.loadingOverlay?.visibility = View.GONE
        }

        // Any error message closes the sheet by popping the back stack.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // Collecting the estimated delivery groups
        checkoutSessionRepository.shippingInformationView.observe(
            viewLifecycleOwner
        ) { state ->
            val data = state as? ShippingInformationState.HasContent
            // Only a HasContent state with a non-null groups list replaces the stored groups.
            data?.estimatedShipping?.estimatedDelivery?.groups?.let {
                groupList.clear()
                groupList.addAll(it)
            }
            refreshDeliveryUi()
        }

        viewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            binding?.loadingOverlay?.visibility = View.GONE
            // Uses the emitted message, or the common checkout error text when it is null.
            DialogUtilities.showAlertDialog(
                context = requireContext(),
                positiveText = getString(R.string.button_ok),
                message =  it ?: getString(R.string.txt_checkout_common_error)
            )
        }
    }

    /**
     * Rebuilds the modes of the current group with their estimate dates and updates the selected speed text.
     */
    private fun refreshDeliveryUi() {
        // Waits until both the checkout groups and the estimated groups have arrived.
        if (deliverySpeedList.isEmpty() || groupList.isEmpty())
            return

        val deliverySpeedModel = deliverySpeedList[args.position]
        val groupNumber = deliverySpeedModel.groupNumber
        val estimateDate = arrayListOf<String>()
        // Collects dates from the estimated group with the same number, taking only SKU entries
        // that match a cart item of this group, in list order.
        groupList.find { it.groupNumber == groupNumber }?.skuList?.forEach {
            if (deliverySpeedModel.cartList.any { cart -> it.sku == (cart.skuBase ?: cart.sku) }) {
                estimateDate.addAll(it.dates ?: arrayListOf())
            }
        }

        val savedDescription = deliverySpeedModel.selectedMode?.description
        val updatedModes = ArrayList<ModesModel>()
        deliverySpeedModel.modes?.forEachIndexed { index, modesModel ->
            modesModel.isSelected = modesModel.description == savedDescription
            if (estimateDate.isNotEmpty()) {
                // Dates pair with modes by index: 3 modes and 2 dates give the third mode an empty
                // date. With no dates at all, each mode keeps its earlier estimateDate.
                modesModel.estimateDate = estimateDate.getOrNull(index) ?: ""
            }
            updatedModes.add(modesModel)
        }
        modeList = updatedModes

        modeAdapter.submitList(modeList)

            // One group shows the selected mode's description, or an empty one if none is
            // selected. Otherwise it shows the group text, position + 1, the "of" text and the
            // group count; position 1 of 3 groups gives 2 and 3.
            binding?.selectedSpeedText?.text =
                if (deliverySpeedList.size == 1) {
                    resourceProvider.getFormattedString(
                        com.landelin.core.R.string.str_deliver_speed_selected,
                        modeList?.find { it.isSelected == true }?.description
                            ?: ""
                    )
                } else {
                    resourceProvider.getString(com.landelin.core.R.string.str_text_group) + " " + (args.position + 1) + " " + resourceProvider.getString(com.landelin.core.R.string.txt_of) + " " + deliverySpeedList.size
                }
    }
}
