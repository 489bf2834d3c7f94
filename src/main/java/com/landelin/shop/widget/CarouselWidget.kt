/*
 * Shows a titled vertical list of home content items and swaps between a shimmer placeholder and
 * that list. Construction inflates the layout into this view, finds the four child views, wraps
 * them in a binding and attaches the item adapter to the RecyclerView. Item clicks go from the
 * adapter to onCtaClickListener, which callers can set directly or through
 * setOnClickActionListener at any time. showLoading and showContent only toggle the visibility of
 * the shimmer and the main view, so whichever was called last decides what is on screen.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.landelin.repositories.content.model.CTADetails
import com.landelin.shop.R
import com.landelin.repositories.content.model.HomeContentDetails
import com.landelin.shop.databinding.CarouselWidgetBinding
import com.landelin.shop.homr.adapter.CarouselItemAdapter
import com.facebook.shimmer.ShimmerFrameLayout

class CarouselWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  @JvmField
  var onCtaClickListener: ((CTADetails, String, String, String, CarouselClickActionEnum) -> Unit)? = null

  private val binding: CarouselWidgetBinding?

  private lateinit var carouselItemAdapter: CarouselItemAdapter

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.carousel_widget, this)
    // Each lookup throws with the resource name if the inflated layout lacks that id, so a layout
    // mismatch fails at construction rather than on first use.
    val carouselRecyclerView: RecyclerView =
      ViewBindings.findChildViewById(this, R.id.CarouselRecyclerView)
        ?: throw NullPointerException(
          "Missing required view with ID: " + resources.getResourceName(R.id.CarouselRecyclerView),
        )
    val carouselTitle: AppCompatTextView =
      ViewBindings.findChildViewById(this, R.id.CarouselTitle)
        ?: throw NullPointerException(
          "Missing required view with ID: " + resources.getResourceName(R.id.CarouselTitle),
        )
    val mainView: ConstraintLayout =
      ViewBindings.findChildViewById(this, R.id.mainView)
        ?: throw NullPointerException(
          "Missing required view with ID: " + resources.getResourceName(R.id.mainView),
        )
    val loadingShimmer: ShimmerFrameLayout =
      ViewBindings.findChildViewById(this, R.id.loadingShimmer)
        ?: throw NullPointerException(
          "Missing required view with ID: " + resources.getResourceName(R.id.loadingShimmer),
        )

    binding =
      CarouselWidgetBinding(
        this, carouselRecyclerView, carouselTitle, mainView, loadingShimmer,
      )
    // This must run before the adapter assignment below: carouselItemAdapter is lateinit, and
    // reading it earlier throws.
    initializeHomeCarouselItemAdapter()
    binding!!.CarouselRecyclerView.layoutManager = LinearLayoutManager(context)
    binding!!.CarouselRecyclerView.isNestedScrollingEnabled = false
    binding!!.CarouselRecyclerView.adapter = carouselItemAdapter
  }

  // Forwards item clicks to the listener set through setOnClickActionListener.
  private fun initializeHomeCarouselItemAdapter() {
    carouselItemAdapter =
      CarouselItemAdapter { ctaDetails, first, second, third, action ->
        onCtaClickListener?.invoke(ctaDetails, first, second, third, action)
      }
  }

  fun showLoading() {
    binding!!.mainView.visibility = GONE
    binding!!.loadingShimmer.visibility = VISIBLE
  }

  /**
   * A null title clears the text, and an empty list still reveals the main view with only the
   * title.
   */
  fun showContent(title: String?, homeContentDetailsList: List<HomeContentDetails>) {
    binding!!.CarouselTitle.text = title
    carouselItemAdapter.submitList(homeContentDetailsList)
    binding!!.loadingShimmer.visibility = GONE
    binding!!.mainView.visibility = VISIBLE
  }

  fun setOnClickActionListener(onCtaClickListener: (CTADetails, String, String, String, CarouselClickActionEnum) -> Unit) {
    this.onCtaClickListener = onCtaClickListener
  }

  /**
   * Alias of showContent; showLoadingState below likewise only calls showLoading.
   */
  fun showCarouselItems(title: String?, items: List<HomeContentDetails>) = showContent(title, items)

  fun showLoadingState() = showLoading()
}
