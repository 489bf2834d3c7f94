/*
 * Builds a product-page toolbar by inflating its layout into itself and giving each tappable view
 * a ToolbarClickListener with its own code. The six public listener fields hold the callbacks that
 * click objects read when a click arrives, as FavoriteClickAction does. Both constructors call
 * bindViews, so the binding is set before any setter runs. Callers then fill the title, price or
 * subtitle and the cart badge through the setters, and can replace all six listeners at once
 * through the companion's setClickListeners.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.repositories.utils.ProductUtil
import com.landelin.shop.R
import com.landelin.shop.databinding.ToolbarPdpBinding
import com.landelin.shop.utils.ProductDetailUtil
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils
import java.util.concurrent.TimeUnit
import kotlin.Pair

class ToolbarProductDetails  : ConstraintLayout {
    lateinit var toolbarPdpBinding: ToolbarPdpBinding

    var backClickListener: View.OnClickListener? = null

    var cartClickListener: View.OnClickListener? = null

    /**
     * FavoriteClickAction reads this only when invoked, so assigning a new listener later takes
     * effect on the next click.
     */
    var favoriteClickListener: View.OnClickListener? = null

    var closeClickListener: View.OnClickListener? = null

    var searchClickListener: View.OnClickListener? = null

    var shareClickListener: View.OnClickListener? = null

    private var cartBadge: BadgeDrawable? = null

    constructor(context: Context) : super(context) {
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        bindViews()
    }

    fun bindViews() {
        // The layout is inflated with this view as parent, so its views end up inside this
        // toolbar.
        toolbarPdpBinding = ToolbarPdpBinding.inflate(LayoutInflater.from(context), this)
        toolbarPdpBinding.backView.contentDescription = context?.getString(R.string.back_button)
        // Each view gets its own ToolbarClickListener with a distinct integer code from 0 to 6.
        toolbarPdpBinding.backView.setOnClickListener(ToolbarClickListener(this, 2))
        toolbarPdpBinding.fwtvFavoriteText.setOnClickListener(ToolbarClickListener(this, 3))
        // Posted to the back view to run once after 1 second (1000 ms), by which time all of the
        // listener wiring in this method has finished.
        toolbarPdpBinding.backView.postDelayed(
            ToolbarBackFocusAction(this),
            TimeUnit.SECONDS.toMillis(1)
        )
        // The heart icon and its text label get different codes, 5 and 3, so a click on either one
        // can be told apart.
        toolbarPdpBinding.favoriteView.setOnClickListener(ToolbarClickListener(this, 5))
        toolbarPdpBinding.ivClose.setOnClickListener(ToolbarClickListener(this, 4))
        toolbarPdpBinding.ivSearch.setOnClickListener(ToolbarClickListener(this, 0))
        toolbarPdpBinding.cartView.setOnClickListener(ToolbarClickListener(this, 1))
        toolbarPdpBinding.imgShare.setOnClickListener(ToolbarClickListener(this, 6))
    }

    fun setBackArrowImageVisibility(visibility: Int) {
        toolbarPdpBinding.backView.visibility = visibility
    }

    /**
     * Each call replaces the old badge. For example, a count of 3 gives a visible badge showing 3
     * and a cart description built from the badge's own description, while 0 or less gives a
     * hidden badge.
     */
    @OptIn(ExperimentalBadgeUtils::class)
    fun setCartCount(cartCount: Int) {
        // A new BadgeDrawable is created and attached on every call, in place of the last one.
        cartBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbarPdpBinding.cartView) }
        val badgeDrawable = BadgeDrawable.create(toolbarPdpBinding.cartView.context)
        badgeDrawable.number = cartCount
        badgeDrawable.isVisible = cartCount > 0
        badgeDrawable.verticalOffset = toolbarPdpBinding.cartView.context.resources
            .getDimensionPixelOffset(R.dimen.cart_badge_vertical_offset)
        badgeDrawable.horizontalOffset = toolbarPdpBinding.cartView.context.resources
            .getDimensionPixelOffset(R.dimen.cart_badge_horizontal_offset)
        badgeDrawable.backgroundColor = ContextCompat.getColor(
            toolbarPdpBinding.cartView.context,
            R.color.cart_badge_background
        )
        badgeDrawable.badgeTextColor =
            ContextCompat.getColor(toolbarPdpBinding.cartView.context, R.color.cart_badge_text)
        BadgeUtils.attachBadgeDrawable(badgeDrawable, toolbarPdpBinding.cartView)
        cartBadge = badgeDrawable
        // The description is only written while the badge shows, so after the count drops to 0 the
        // cart view keeps the description from the last positive count.
        if (badgeDrawable.isVisible) {
            toolbarPdpBinding.cartView.contentDescription =
                context.getString(
                    R.string.cart_badge_content_description,
                    badgeDrawable.contentDescription
                )
        }
    }

    fun setCartIconVisibility(visibility: Int) {
        toolbarPdpBinding.cartView.visibility = visibility
    }

    fun setCloseImageVisibility(visibility: Int) {
        toolbarPdpBinding.ivClose.visibility = visibility
    }

    /**
     * Only the drawable changes; whether the icon is shown is controlled separately by
     * setFavoriteVisibility.
     */
    fun setFavorite(isFavorite: Boolean) {
        toolbarPdpBinding.favoriteView.setImageResource(
            if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        )
    }

    /**
     * Shares tvProductPrice with setSubTitle, so whichever of the two runs last decides the text
     * and description. The pair goes to ProductDetailUtil to build styled text, and the
     * description is ProductUtil.formatPriceRange applied to that text's plain string.
     */
    fun setProductPrice(productPrice: Pair<String, String>) {
        toolbarPdpBinding.tvProductPrice.visibility = View.VISIBLE
        val spannableBuilder = ProductDetailUtil.buildPriceSpannable(context, productPrice)
        toolbarPdpBinding.tvProductPrice.text = spannableBuilder
        toolbarPdpBinding.tvProductPrice.contentDescription = ProductUtil.formatPriceRange(
            spannableBuilder.toString()
        )
    }

    fun setSearchIconVisibility(visibility: Int) {
        toolbarPdpBinding.ivSearch.visibility = visibility
    }

    /**
     * Also makes the name view visible and reuses the title as its spoken description.
     */
    fun setToolbarTitle(title: String) {
        toolbarPdpBinding.tvProductName.visibility = View.VISIBLE
        toolbarPdpBinding.tvProductName.text = title
        toolbarPdpBinding.tvProductName.contentDescription = title
    }

    /**
     * Writes the same view as setProductPrice, but with plain text and a description given by the
     * caller.
     */
    fun setSubTitle(subTitle: String, contentDesc: String) {
        toolbarPdpBinding.tvProductPrice.visibility = View.VISIBLE
        toolbarPdpBinding.tvProductPrice.text = subTitle
        toolbarPdpBinding.tvProductPrice.contentDescription = contentDesc
    }

    /**
     * The heart icon and its text label are shown or hidden together, so they always match.
     */
    fun setFavoriteVisibility(visibility: Int) {
        toolbarPdpBinding.favoriteView.visibility = visibility
        toolbarPdpBinding.fwtvFavoriteText.visibility = visibility
    }

    companion object {

        /**
         * Assigns all six fields on every call, so any listener left out takes its null default
         * and clears what was set before. For example, passing only backClickListener removes the
         * other five.
         */
        fun setClickListeners(
            productDetails: ToolbarProductDetails,
            backClickListener: View.OnClickListener? = null,
            cartClickListener: View.OnClickListener? = null,
            favoriteClickListener: View.OnClickListener? = null,
            closeClickListener: View.OnClickListener? = null,
            searchClickListener: View.OnClickListener? = null,
            shareClickListener: View.OnClickListener? = null
        ) {
            productDetails.backClickListener = backClickListener
            productDetails.cartClickListener = cartClickListener
            productDetails.favoriteClickListener = favoriteClickListener
            productDetails.closeClickListener = closeClickListener
            productDetails.searchClickListener = searchClickListener
            productDetails.shareClickListener = shareClickListener
        }
    }
}
