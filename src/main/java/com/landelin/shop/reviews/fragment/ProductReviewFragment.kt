/*
 * Shows one product's reviews with a search box and drives ProductReviewViewModel. onAttach
 * injects the fields before anything reads them; onViewCreated wires the adapter, the search
 * listener and four observers, then asks for the first page. Binding the adapter's last row calls
 * loadMore, a submitted query reloads the list filtered by that phrase, and clearing the field
 * reloads it unfiltered. The empty message depends on three LiveData values, so both the reviews
 * and the loading observers recompute it.
 */
package com.landelin.shop.reviews.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.loadImage
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentProductReviewBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.reviews.adapter.ProductReviewAdapter
import com.landelin.shop.reviews.viewmodel.ProductReviewViewModel
import javax.inject.Inject

/**
 * A product's reviews, newest first. Reaching the last review loads the next page; a search
 * phrase shows only the reviews that contain it.
 */
class ProductReviewFragment : Fragment() {

    @Inject
    lateinit var productRatingsManager: ProductRatingsManager
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: ProductReviewFragmentArgs by navArgs()
    private var _binding: FragmentProductReviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentProductReviewBinding
        get() = _binding!!

    /**
     * Lazy, so viewModelFactory is read only on first use, after onAttach has injected it.
     */
    private val viewModel: ProductReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductReviewViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().injectProductReviewFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(ProductReviewFragment::class.simpleName.orEmpty(), "Product Reviews")
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.productNameText.text = args.productName
        binding.productImage.loadImage(args.productImageUrl)
        val adapter = ProductReviewAdapter { viewModel.loadMore() }
        binding.reviewRecyclerView.adapter = adapter

        binding.reviewSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Trims the query and sends null for an all-space one: "  zip " searches "zip",
                // while "   " loads the unfiltered list.
                viewModel.loadReviews(args.eCode, query?.trim()?.takeIf { it.isNotEmpty() })
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Only an emptied field reloads; typing without submitting changes nothing.
                // Returning false leaves the SearchView's default handling in place.
                if (newText.isNullOrEmpty()) viewModel.loadReviews(args.eCode)
                return false
            }
        })
        viewModel.reviews.observe(viewLifecycleOwner) { reviews ->
            adapter.submitList(reviews)
            // Hidden while a load is running, so an empty list during the first fetch does not
            // show the empty message.
            binding.emptyText.visibility = if (reviews.isEmpty() && viewModel.isLoading.value != true) View.VISIBLE else View.GONE
        }
        viewModel.totalReviews.observe(viewLifecycleOwner) { total ->
            binding.totalCountText.text = resources.getQuantityString(R.plurals.product_review_count, total, total)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // Shown only after loading ends with an empty list and no error, so a failed load
            // shows the error text alone.
            binding.emptyText.visibility = if (!loading && viewModel.reviews.value?.isEmpty() == true && viewModel.errorMessage.value == null) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.errorText.text = message
            binding.errorText.visibility = if (message == null) View.GONE else View.VISIBLE
        }
        // After a configuration change the view model already holds this product with no phrase
        // and no error. This call then returns without fetching, and the observers replay the kept
        // list.
        viewModel.loadReviews(args.eCode)
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding can still be read; after the next line, binding
        // throws.
        binding.reviewRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
