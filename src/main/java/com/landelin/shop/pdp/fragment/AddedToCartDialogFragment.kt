/*
 * Shows a bottom sheet summarising what was just added to the cart, filled from the
 * cartProductInfo navigation argument. Dependencies are injected in onAttach, and the binding
 * lives from onCreateView to onDestroyView. onViewCreated fills in the total price, an optional
 * presale widget and a Compose product card, then wires the close icon and the view-cart button.
 * Opening the cart goes through onCartStateChanged, which picks the navigation style by store
 * mode.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.extensions.navigateToDeepLink
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.ProductItemModel
import com.landelin.reusuableui.composables.components.ProductScreen
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentAddedToCartBinding
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AddedToCartDialogFragment : BaseBottomSheetFragment() {
    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

    /**
     * Read lazily from the fragment's arguments; when cartProductInfo is null, the price, presale
     * widget and product card are left unset.
     */
    val args by navArgs<AddedToCartDialogFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so work done
     * after teardown is skipped.
     */
    var binding: FragmentAddedToCartBinding? = null

    companion object {
        const val defaultValue = 0
    }

    override fun onAttach(context: Context) {
        // Injection must run before onViewCreated touches the injected fields; the cast throws if
        // the application does not implement ShopComponentProvider.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val binding = FragmentAddedToCartBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty covers a class that has no simple name.
        performanceMonitor.setSessionLabel(
            AddedToCartDialogFragment::class.simpleName.orEmpty(),
            description = "Added to Cart"
        )
        args.cartProductInfo?.let { cart ->
            binding?.totalPriceText?.text = getString(R.string.text_total_price, cart.totalPrice)
            //display presale data for pre-order products
            if(cart.isPreSale == true) {
                // Only an explicit true from the nullable isPreSale reaches here; the widget's
                // titles come from the end date and its FAQ text is hidden.
                cart.preSaleEndDate.let { endDate ->
                    binding?.presaleWidget?.apply {
                        setUpPresaleTitles(endDate)
                        presaleBinding?.faqTextView?.visibility = View.GONE
                        visibility = View.VISIBLE
                    }
                }
            }

            binding?.productComposeView?.setContent {
                // Null sku, name and price become empty strings, and the attributes are turned
                // into a list for the extra content that showAttributes = true displays.
                val model = ProductItemModel(
                    id = cart.sku.orEmpty(),
                    name = cart.name.orEmpty(),
                    price = cart.price.orEmpty(),
                    images = cart.images,
                    quantity = cart.quantity,
                    extraContent = cart.attributes?.toList()
                )
                ProductScreen(model, showAttributes = true)
            }
        }
        checkoutSessionRepository.estimatedPoints = null

        // X closes the sheet, leaving the shopper on the page under it.
        binding?.closeIcon?.setOnClickListener { dismiss() }

        binding?.viewCartButton?.setOnClickListener(AddedToCartClickListener(this, 1))
    }

    /** View cart, run by AddedToCartClickListener in the fragment's lifecycleScope. */
    internal suspend fun onCartStateChanged() {
                // first() suspends for one emission of nearby-store state and uses it as a
                // snapshot. In store mode the cart URL is navigated to normally; otherwise it goes
                // through navigateToDeepLink with replaceCurrent set.
                if (storeRepository.observeNearbyStores().first() is StoreModeState.StoreModeEnabled) {
                    findNavController().navigate(deepLinkNavigation.cartUrl())
                } else {
                    findNavController().navigateToDeepLink(deepLinkNavigation.cartUrl(), replaceCurrent = true)
                }
    }

}
