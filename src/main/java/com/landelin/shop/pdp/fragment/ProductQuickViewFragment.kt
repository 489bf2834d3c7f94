/*
 * Wires the quick-view sheet to three view models created against this fragment. Product data
 * fills the title and inflates the attributes stub once, and attribute choices feed the SKU state
 * that gates the add button. Add-to-cart results either open the next sheet or dismiss this one.
 * Dependencies are injected in onAttach, before the lazy view models or the performance monitor
 * are first read, and onViewCreated registers every observer before it requests the product
 * details.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentProductQuickViewBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailsEffect
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel
import com.landelin.shop.pdp.viewmodel.ProductQuickViewViewModel
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget
import javax.inject.Inject

/**
 * Bottom sheet opened from a product tile: pick the attributes of the product and add it to the
 * cart without leaving the list. After adding, the added-to-cart sheet follows when the arguments
 * ask for it; otherwise the sheet closes.
 */
class ProductQuickViewFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var deliveryZipcodeRepository: DeliveryZipcodeRepository
    /**
     * Needed by all three lazy view models, so none of them may be read before onAttach has
     * injected it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Supplies the eCode used to load the product and displayAddedToCartDialog, which picks
     * between navigating on and dismissing after a successful add.
     */
    private val navArgs: ProductQuickViewFragmentArgs by navArgs()

    private var _binding: FragmentProductQuickViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while the backing field is null.
     */
    private val binding: FragmentProductQuickViewBinding
        get() = _binding!!

    /**
     * Checked on each product-data emission so the attributes stub is inflated only while this is
     * null; cleared in onDestroyView along with the binding.
     */
    var attributeSelectionWidget: ProductAttributeSelectionWidget? = null

    private val productDetailsViewModel: ProductDetailsViewModel by lazy {
        // Passing this fragment as owner scopes each view model to this sheet rather than to the
        // activity.
        ViewModelProvider(this, viewModelFactory)[ProductDetailsViewModel::class.java]
    }
    private val productDeliveryViewModel: ProductDeliveryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDeliveryViewModel::class.java]
    }
    private val quickViewViewModel: ProductQuickViewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductQuickViewViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection follows super.onAttach and must finish before onCreateView, which reads
        // performanceMonitor.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().injectProductQuickViewFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        performanceMonitor.trackScreen(ProductQuickViewFragment::class.simpleName.orEmpty(), "Product Quick View Fragment")
        _binding = FragmentProductQuickViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(QuickViewClickListener(this, 0))
        binding.retryButton.setOnClickListener(QuickViewClickListener(this, 1))
        // The button stays disabled until onAttributeSelected receives a resolved SKU.
        binding.addToCartButton.isEnabled = false
        binding.addToCartButton.setButtonWidgetText(getString(R.string.add_to_cart))
        binding.addToCartButton.setOnClickListener { addToCart() }
        binding.progressBar.visibility = View.VISIBLE

        // The size chart takes two hops: this widget effect calls openSizeChart, which fetches the
        // chart, and the resulting OnNavigateToSizeChart effect below navigates with it.
        productDetailsViewModel.productDetailWidgetEffects.observeEvent(viewLifecycleOwner) { effect ->
            if (effect is ProductDetailWidgetEffect.NavigateToSizeChart) openSizeChart()
        }
        productDetailsViewModel.productDetailsEffect.observeEvent(viewLifecycleOwner) { effect ->
            if (effect is ProductDetailsEffect.OnNavigateToSizeChart) {
                navigateSafely(ProductQuickViewFragmentDirections.ActionProductQuickViewFragmentToSizeChartFragment(effect.sizeChart))
            }
        }
        // Every emission hides the progress bar and refreshes the title; the inflate listener is
        // set before inflate so that it runs during that inflation.
        productDetailsViewModel.productData.observe(viewLifecycleOwner) { product ->
            binding.progressBar.visibility = View.GONE
            binding.titleText.text = product.title
            if (attributeSelectionWidget == null) {
                binding.attributesStub.setOnInflateListener(
                    PdpWidgetInflateListener(this, productDetailsViewModel.getPdpViewData(navArgs.eCode), 1)
                )
                binding.attributesStub.inflate()
            }
        }
        // Shows the attribute name from the view model in the error text and flags the attribute
        // widget, if there is one.
        quickViewViewModel.skuResolveError.observeEvent(viewLifecycleOwner) { attributeName ->
            attributeSelectionWidget?.setOnAttributeErrorText()
            binding.errorText.text = getString(R.string.quick_view_select_attribute, attributeName)
            binding.errorText.visibility = View.VISIBLE
        }
        // On success the button label is restored first; the displayAddedToCartDialog argument
        // then chooses between opening the added-to-cart sheet with the cart info and closing this
        // one.
        productDetailsViewModel.addToCartProduct.observe(viewLifecycleOwner) { cartProductInfo ->
            binding.addToCartButton.hideProgress(getString(R.string.add_to_cart))
            if (navArgs.displayAddedToCartDialog) {
                navigateSafely(
                    ProductQuickViewFragmentDirections.ActionProductQuickViewFragmentToAddedToCartDialogFragment(cartProductInfo)
                )
            } else {
                dismiss()
            }
        }
        // A failure keeps the sheet open and shows the message with the retry button, which
        // retryAddToCart hides again before adding once more.
        productDetailsViewModel.addToCartError.observe(viewLifecycleOwner) { message ->
            binding.addToCartButton.hideProgress(getString(R.string.add_to_cart))
            binding.errorText.text = message
            binding.errorText.visibility = View.VISIBLE
            binding.retryButton.visibility = View.VISIBLE
        }
        // Requested last, after every observer is registered on the view lifecycle.
        productDetailsViewModel.getProductDetails(navArgs.eCode, false)
    }

    override fun onDestroyView() {
        // Both are cleared so nothing from the destroyed view hierarchy is kept; a recreated view
        // then inflates the stub again.
        attributeSelectionWidget = null
        _binding = null
        super.onDestroyView()
    }

    /** A choice in the attribute widget: the add button is on once the SKU is resolved. */
    fun onAttributeSelected(skuState: ProductSkuState?) {
        // A null state leaves the view model's SKU state unchanged, but it still disables the
        // button and hides the error.
        skuState?.let { productDetailsViewModel.setProductSkuState(it) }
        binding.errorText.visibility = View.GONE
        binding.addToCartButton.isEnabled = skuState is ProductSkuState.SkuResolved
        binding.addToCartButton.setButtonWidgetText(binding.addToCartButton.buttonWidgetText)
    }

    /** Asks for the size chart; the view model answers with OnNavigateToSizeChart. */
    fun openSizeChart() {
        productDetailsViewModel.fetchSizeChart()
    }

    /** Adds again after a failed add to cart. */
    fun retryAddToCart() {
        binding.retryButton.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        addToCart()
    }

    private fun addToCart() {
        // Guard: with no resolved SKU, the first attribute whose value is null or empty is
        // reported, so {color=red, size=} gives size; a null map, or one with no empty value,
        // reports an empty name.
        if (productDetailsViewModel.getProductSkuState() !is ProductSkuState.SkuResolved) {
            val missingAttribute = productDetailsViewModel.getSelectedSkuAttributes()
                ?.entries?.firstOrNull { it.value.isNullOrEmpty() }?.key
            quickViewViewModel.onSkuUnresolved(missingAttribute.orEmpty())
            return
        }
        // Progress shows only once the guard has passed; the delivery method is read from this
        // sheet's own delivery view model.
        binding.addToCartButton.showProgress(getString(R.string.adding_to_cart_loading))
        productDetailsViewModel.addToCart(
            personalizedInputInfo = null,
            deliveryMethod = productDeliveryViewModel.selectedDeliveryMethod
        )
    }
}
