/*
 * Builds the product-details toolbar: each constructor inflates the toolbar_pdp layout into this
 * ConstraintLayout, checks that every required child view exists, and wraps those views in a
 * ToolbarPdpBinding that all the public setters use. Taps are routed through
 * ToolbarProductDetailsClickListener objects registered once during setup, each built with this
 * widget and its own integer. The caller's handlers live separately in the internal listener
 * fields, which setClickListener replaces as a group. The remaining methods each change the
 * visibility, text, image or Compose content of one or more bound views, and they rely on setup
 * having already run.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.a_2
import androidx.viewbinding.ViewBindings
import com.landelin.repositories.utils.ProductUtil
import com.landelin.shop.R
import com.landelin.shop.databinding.ToolbarPdpBinding
import com.landelin.shop.utils.PriceInfo
import com.landelin.shop.utils.ProductDetailUtil
import java.util.concurrent.TimeUnit

class ToolbarProductDetailsWidget : ConstraintLayout {

    /**
     * All three constructors call initViews, so the binding and the view listeners exist before
     * any setter can be reached.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * These are internal so that helper classes in the module, such as FavoriteButtonClickAction,
     * can read the current handler when a tap happens; null leaves that button without a handler.
     */
    internal var backButtonClickListener: OnClickListener? = null
    internal var shareButtonClickListener: OnClickListener? = null
    internal var favoriteButtonClickListener: OnClickListener? = null
    internal var closeButtonClickListener: OnClickListener? = null
    internal var searchButtonClickListener: OnClickListener? = null
    internal var cartButtonClickListener: OnClickListener? = null

    /**
     * This is assigned only in initViews; because every constructor calls initViews, the setters
     * never see it uninitialized.
     */
    private lateinit var toolbarPdpBinding: ToolbarPdpBinding

    private fun initViews() {
        // Passing this as the root attaches the inflated views as children of the widget, which is
        // where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.toolbar_pdp, this)

        // Every view of the layout is required.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup throws at once with the resource name when a view is absent, so a layout
        // that lacks any of these IDs fails during construction rather than on a later setter
        // call.
        val backArrow = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.toolbar_pdp_iv_back_arrow)
            ?: throw missingView(R.id.toolbar_pdp_iv_back_arrow)
        val cartButton = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.toolbar_pdp_image_cart)
            ?: throw missingView(R.id.toolbar_pdp_image_cart)
        val closePage = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.toolbar_pdp_image_close)
            ?: throw missingView(R.id.toolbar_pdp_image_close)
        val separator = ViewBindings.findChildViewById<View>(this, R.id.toolbar_pdp_divider)
            ?: throw missingView(R.id.toolbar_pdp_divider)
        val toolbarImageFavorite = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.toolbar_pdp_img_favorite)
            ?: throw missingView(R.id.toolbar_pdp_img_favorite)
        val toolbarSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.toolbar_pdp_tv_subtitle)
            ?: throw missingView(R.id.toolbar_pdp_tv_subtitle)
        val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.img_share)
            ?: throw missingView(R.id.img_share)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.toolbar_pdp_title)
            ?: throw missingView(R.id.toolbar_pdp_title)
        // This view is looked up only to confirm it exists; the result is neither stored nor
        // passed to the binding.
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.toolbar_pdp_tv_secondary)
            ?: throw missingView(R.id.toolbar_pdp_tv_secondary)
        val searchIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.toolbar_pdp_image_search)
            ?: throw missingView(R.id.toolbar_pdp_image_search)
        val titleView = ViewBindings.findChildViewById<ComposeView>(this, R.id.title_compose)
            ?: throw missingView(R.id.title_compose)
        val titleContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.title_container)
            ?: throw missingView(R.id.title_container)

        // The arguments are positional, so their order must match the binding's constructor
        // parameters, with the widget itself as the root.
        toolbarPdpBinding = ToolbarPdpBinding(
            this,
            backArrow,
            cartButton,
            closePage,
            separator,
            toolbarImageFavorite,
            toolbarSubtitle,
            shareIcon,
            titleText,
            searchIcon,
            titleView,
            titleContainer
        )

        // Only the back arrow gets a content description here; the title and subtitle get theirs
        // from their setters.
        backArrow.contentDescription = context.getString(R.string.back_button)

        // Set click actions to buttons.
        toolbarPdpBinding.toolbarPdpIvBackArrow.setOnClickListener(
            ToolbarProductDetailsClickListener(
                this,
                1
            )
        )
        toolbarPdpBinding.imgShare.setOnClickListener(
            ToolbarProductDetailsClickListener(
                this,
                5
            )
        )
        // This schedules ToolbarProductDetailsDelayedAction on the back arrow's queue, to run one
        // second (1000 ms) after setup posts it.
        toolbarPdpBinding.toolbarPdpIvBackArrow.postDelayed(
            ToolbarProductDetailsDelayedAction(this),
            TimeUnit.SECONDS.toMillis(1)
        )
        toolbarPdpBinding.toolbarPdpImgFavorite.setOnClickListener(
            ToolbarProductDetailsClickListener(
                this,
                0
            )
        )
        toolbarPdpBinding.toolbarPdpImageClose.setOnClickListener(
            ToolbarProductDetailsClickListener(
                this,
                4
            )
        )
        toolbarPdpBinding.toolbarPdpImageSearch.setOnClickListener(
            ToolbarProductDetailsClickListener(
                this,
                3
            )
        )
        toolbarPdpBinding.toolbarPdpImageCart.setOnClickListener(
            ToolbarProductDetailsClickListener(
                this,
                2
            )
        )
    }

    // Method to set visibility of action icons including favorite and share buttons.
    fun setActionIconsVisibility(iconsVisibility: Int) {
        // Favorite and share always take the same value, so neither can be shown while the other
        // is hidden through this method.
        toolbarPdpBinding.toolbarPdpImgFavorite.visibility = iconsVisibility
        toolbarPdpBinding.imgShare.visibility = iconsVisibility
    }

    // Set visibility of back button.
    fun setBackArrowImageVisibility(visibility: Int) {
        toolbarPdpBinding.toolbarPdpIvBackArrow.visibility = visibility
    }

    // Method to set cart count.
    fun setCartCount(cartCount: Int) {
        // Posting defers a_2 until the cart view's queue runs it, instead of running it on this
        // call.
        toolbarPdpBinding.toolbarPdpImageCart.post(
            a_2(cartCount, 4, this)
        )
    }

    // Method to set visibility of cart icon.
    fun setCartIconVisibility(visibility: Int) {
        toolbarPdpBinding.toolbarPdpImageCart.visibility = visibility
    }

    // Method to set click listeners to buttons.
    fun setClickListener(
        onBackButtonClickListener: OnClickListener? = null,
        onShareButtonClickListener: OnClickListener? = null,
        onFavoriteButtonClickListener: OnClickListener? = null,
        onCloseButtonClickListener: OnClickListener? = null,
        onSearchButtonClickListener: OnClickListener? = null,
        onCartButtonClickListener: OnClickListener? = null
    ) {
        // All six fields are overwritten on every call, and omitted arguments default to null, so
        // setClickListener(onBackButtonClickListener = x) also clears any share, favorite, close,
        // search or cart handler set earlier.
        this.backButtonClickListener = onBackButtonClickListener
        this.shareButtonClickListener = onShareButtonClickListener
        this.favoriteButtonClickListener = onFavoriteButtonClickListener
        this.closeButtonClickListener = onCloseButtonClickListener
        this.searchButtonClickListener = onSearchButtonClickListener
        this.cartButtonClickListener = onCartButtonClickListener
    }

    // Set visibility of close button.
    fun setCloseImageVisibility(visibility: Int) {
        toolbarPdpBinding.toolbarPdpImageClose.visibility = visibility
    }

    // Set visibility of divider.
    fun setDividerVisibility(show: Boolean) {
        // False uses GONE, so the divider stops taking up space, unlike
        // setTitleContainerVisibility, which keeps its space with INVISIBLE.
        toolbarPdpBinding.toolbarPdpDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setFavorite(isFavorite: Boolean) {
        // Only the drawable changes; the favorite state is not stored, so callers must pass it
        // again on every update.
        toolbarPdpBinding.toolbarPdpImgFavorite.setImageResource(
            if (isFavorite)
                R.drawable.favorite_circle_selected
            else
                R.drawable.favorite_circle_unselected
        )
    }

    fun setPaddingSpace(width: Int = 36) {
        // Each call replaces the Compose content with a single horizontal Spacer; with the default
        // of 36, the gap is 36dp wide.
        toolbarPdpBinding.titleCompose.apply {
            setContent {
                Spacer(Modifier.width(width.dp))
            }
        }
    }

    // Set product price to toolbar.
    fun setProductPrice(productPrice: PriceInfo) {
        // The subtitle is made visible before its text is set, so it shows even if it was hidden
        // by layout default.
        toolbarPdpBinding.toolbarPdpTvSubtitle.setVisibility(View.VISIBLE)
        val spannableStringBuilder =
            ProductDetailUtil.buildPriceSpannable(context, productPrice)

        toolbarPdpBinding.toolbarPdpTvSubtitle.text = spannableStringBuilder
        // The accessibility text comes from the plain characters of the built price, since
        // toString drops the spans, and is then passed through
        // ProductUtil.formatContentDescription.
        toolbarPdpBinding.toolbarPdpTvSubtitle.contentDescription =
            ProductUtil.formatContentDescription(spannableStringBuilder.toString())
    }

    fun setProductTitleAndPriceLeftAligned() {
        // START gravity moves the title and subtitle inside the container to its leading edge.
        toolbarPdpBinding.titleContainer.gravity = Gravity.START
    }

    // Set visibility of search button.
    fun setSearchIconVisibility(visibility: Int) {
        toolbarPdpBinding.toolbarPdpImageSearch.visibility = visibility
    }

    // Set visibility of title container.
    fun setTitleContainerVisibility(show: Boolean) {
        // INVISIBLE keeps the container's space in the layout, so hiding it does not shift the
        // other toolbar views.
        toolbarPdpBinding.titleContainer.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    // Set toolbar subtitle text.
    fun setToolbarSubtitle(subTitle: String, contentDesc: String) {
        // Unlike setProductPrice, the caller supplies the accessibility text separately instead of
        // deriving it from the shown text.
        toolbarPdpBinding.toolbarPdpTvSubtitle.visibility = View.VISIBLE
        toolbarPdpBinding.toolbarPdpTvSubtitle.text = subTitle
        toolbarPdpBinding.toolbarPdpTvSubtitle.contentDescription = contentDesc
    }

    // Set toolbar Title
    fun setToolbarTitle(title: String) {
        // The title is also used as its own content description, so screen readers read it exactly
        // as shown.
        toolbarPdpBinding.toolbarPdpTitle.visibility = View.VISIBLE
        toolbarPdpBinding.toolbarPdpTitle.text = title
        toolbarPdpBinding.toolbarPdpTitle.contentDescription = title
    }
}
