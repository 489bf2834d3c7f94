/*
 * Builds a horizontally scrolling filter bar by inflating its layout, looking up its child views
 * and wrapping them in a binding object held for the life of the widget. Callers drive it through
 * setters. The availability setters record a hidden flag, animate visibility changes of the other
 * fulfilment buttons and restyle buttons. The result-count setters keep filterResultCount and the
 * filter button's text, colors and icon in step. Store texts and store-info visibility change only
 * after setFilterItems has set bopisEnabled to true. Clicks and toggle changes go to listener
 * objects built in init with this widget and a number.
 */
package com.landelin.shop.widget

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.landelin.shop.R
import com.landelin.shop.databinding.FilterbarWidgetBinding
import app.widget.listeners.CheckedChangeDispatcher

/**
 * Takes a non-null AttributeSet, so it is built by XML inflation or by callers that supply
 * attributes.
 */
class FilterBarWidget constructor(
    context: Context,
    attrs: AttributeSet
) : HorizontalScrollView(context, attrs) {

    /**
     * Assigned once in init after every required child is found, so any method reading it relies
     * on construction having finished.
     */
    lateinit var filterBarWidgetBinding: FilterbarWidgetBinding

    /**
     * Each flag holds the inverse of the last value passed to the matching set...Available method.
     * setPickupAvailable reads all three flags to restyle every fulfilment button.
     */
    var shipToMeHidden = false
    var pickupHidden = false
    var inStoreHidden = false

    /**
     * Count of active filters last accepted by setFilterResultCount, where zero means none. It is
     * exposed as a plain field to Java callers, so writes made there skip the button update.
     */
    @JvmField
    var filterResultCount = 0

    var inStoreClickListener: View.OnClickListener? = null
    var bopisToggleListener: View.OnClickListener? = null
    var filterChangeCallback: ((Boolean) -> Unit)? = null
    var shipToMeClickListener: View.OnClickListener? = null
    var pickupClickListener: View.OnClickListener? = null
    var storeInfoClickListener: View.OnClickListener? = null
    /**
     * Set by setFilterItems. The store count, store info and store mode text setters do nothing
     * while it is false.
     */
    var bopisEnabled = false

   /**
    * One 200 ms auto transition shared by all availability setters. Each passes it to
    * beginDelayedTransition so the next visibility changes in the container animate.
    */
   private val visibilityTransition: TransitionSet =
        AutoTransition().setDuration(200L)

    /**
     * Uses the filled style (blue background, white bold text) when isZeroResult is true, and
     * otherwise a white background with dark gray light text. Whatever button is passed, the
     * filter button's icon is also refreshed from filterResultCount: above zero it gets
     * ic_filter_filter, otherwise ic_filter.
     */
    fun applyButtonStyle(button: AppCompatButton, isZeroResult: Boolean) {
        val context = context
        if (isZeroResult) {
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.rebranding_blue))
            button.setTextColor(ContextCompat.getColor(context, R.color.white))
            button.typeface = ResourcesCompat.getFont(context, R.font.pp_neue_montreal_bold)
        } else {
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            button.setTextColor(ContextCompat.getColor(context, R.color.gray_darker))
            button.typeface = ResourcesCompat.getFont(context, R.font.pp_neue_montreal_light)
        }

        if (filterResultCount > 0) {
            filterBarWidgetBinding.productFilterButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_filter_filter,
                0,
                0,
                0
            )
        } else {
            filterBarWidgetBinding.productFilterButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_filter, 0, 0, 0
            )
        }
    }

    /**
     * Clears the count before styling, so applyButtonStyle sees zero and picks the plain ic_filter
     * icon.
     */
    fun resetFilterButton() {
        filterResultCount = 0
        filterBarWidgetBinding.productFilterButton.setText(
            "Filter "
        )
        applyButtonStyle(filterBarWidgetBinding.productFilterButton, false)
    }
    /**
     * beginDelayedTransition must run before the visibility writes so they are captured and
     * animated. For example, false sets inStoreHidden to true, makes the pickup and ship-to-me
     * buttons GONE and gives the in-store button the filled style.
     */
    fun setInStoreAvailable(enable: Boolean) {
        inStoreHidden = !enable
        TransitionManager.beginDelayedTransition(filterBarWidgetBinding.productFilterContainer, visibilityTransition)
        val visibility = if (inStoreHidden) GONE else VISIBLE
        filterBarWidgetBinding.productPickupButton.visibility = visibility
        filterBarWidgetBinding.productShipToMeButton.visibility = visibility
        applyButtonStyle(filterBarWidgetBinding.productInStoreButton, inStoreHidden)
    }

    
    /**
     * Follows the same pattern as setInStoreAvailable, but restyles all three fulfilment buttons
     * from their current flags, so styles set by the other two setters are reapplied here.
     */
    fun setPickupAvailable(enable: Boolean) {
        pickupHidden = !enable
        TransitionManager.beginDelayedTransition(filterBarWidgetBinding.productFilterContainer, visibilityTransition)
        val visibility = if (pickupHidden) GONE else VISIBLE
        filterBarWidgetBinding.productInStoreButton.visibility = visibility
        filterBarWidgetBinding.productShipToMeButton.visibility = visibility
        applyButtonStyle(filterBarWidgetBinding.productPickupButton, pickupHidden)
        applyButtonStyle(filterBarWidgetBinding.productShipToMeButton, shipToMeHidden)
        applyButtonStyle(filterBarWidgetBinding.productInStoreButton, inStoreHidden)
    }

    /**
     * Mirrors setInStoreAvailable for the ship-to-me flag: false makes the pickup and in-store
     * buttons GONE.
     */
    fun setShipToMeAvailable(enable: Boolean) {
        shipToMeHidden = !enable
        TransitionManager.beginDelayedTransition(filterBarWidgetBinding.productFilterContainer, visibilityTransition)
        val visibility = if (shipToMeHidden) GONE else VISIBLE
        filterBarWidgetBinding.productPickupButton.visibility = visibility
        filterBarWidgetBinding.productInStoreButton.visibility = visibility
        applyButtonStyle(filterBarWidgetBinding.productShipToMeButton, shipToMeHidden)
    }

    
    /**
     * Touches only the three fulfilment buttons. The filter button and toggle keep their state.
     */
    fun setFilterBarButtonsEnabled(isEnabled: Boolean) {
        filterBarWidgetBinding.productInStoreButton.isEnabled = isEnabled
        filterBarWidgetBinding.productShipToMeButton.isEnabled = isEnabled
        filterBarWidgetBinding.productPickupButton.isEnabled = isEnabled
    }

    /**
     * Must be called with true before the store text and store-info setters have any effect.
     */
    fun setFilterItems(isBopisEnabled: Boolean) {
        bopisEnabled = isBopisEnabled
        filterBarWidgetBinding.bopisRoot.visibility = if (isBopisEnabled) VISIBLE else GONE
    }

    /**
     * Zero or negative counts fall through to resetFilterButton. With 3, filterResultCount becomes
     * 3 and the button text reads "3". Because the count is set before applyButtonStyle, the
     * button gets the filled style and the ic_filter_filter icon.
     */
    fun setFilterResultCount(filterCount: Int) {
        if (filterCount > 0) {
            filterResultCount = filterCount
            filterBarWidgetBinding.productFilterButton.text = filterResultCount.toString()
            applyButtonStyle(filterBarWidgetBinding.productFilterButton, true)
        } else {
            resetFilterButton()
        }
    }

    /**
     * Dropped silently while bopisEnabled is false.
     */
    fun setStoreAndProductCount(storeAndProduct: String) {
        if (bopisEnabled) {
            filterBarWidgetBinding.storeCountText.text = storeAndProduct
        }
    }

    /**
     * Ignored while bopisEnabled is false, so the group keeps its previous visibility.
     */
    fun setStoreInfoVisibility(shouldShow: Boolean) {
        if (bopisEnabled) {
            if (shouldShow) {
                filterBarWidgetBinding.storeInfoLayout.visibility = VISIBLE
            } else {
                filterBarWidgetBinding.storeInfoLayout.visibility = GONE
            }
        }
    }

    /**
     * Like setStoreAndProductCount, but writes the store-mode text and is gated the same way.
     */
    fun setStoreModeStoreInfo(storeAndProduct: String) {
        if (bopisEnabled) {
            filterBarWidgetBinding.storeModeInfoText.text = storeAndProduct
        }
    }

    
    /**
     * Not gated on bopisEnabled. It leaves only one of the store-mode and BOPIS groups visible,
     * and turning store mode on also clears the container background.
     */
    fun setStoreModeStoreInfoVisibility(isStoreModeEnabled: Boolean) {
        if (isStoreModeEnabled) {
            filterBarWidgetBinding.storeMode.visibility = VISIBLE
            filterBarWidgetBinding.bopisRoot.visibility = GONE
            filterBarWidgetBinding.productFilterContainer.background = null
        } else {
            filterBarWidgetBinding.storeMode.visibility = GONE
            filterBarWidgetBinding.bopisRoot.visibility = VISIBLE
        }
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to the widget, so
     * the lookups below search them.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.filterbar_widget, this)
        val rootView = this
        // Fails the same way generated view binding code does when a child is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Each lookup throws if its child is absent, so a layout missing any of these ids fails at
        // construction rather than on first use.
        val pickUpStoreText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.pickUpStoreText)
            ?: throw missingView(R.id.pickUpStoreText)
        val bopisRoot = ViewBindings.findChildViewById<Group>(this, R.id.bopisRoot)
            ?: throw missingView(R.id.bopisRoot)
        val productFilterButton = ViewBindings.findChildViewById<AppCompatButton>(this, R.id.productFilterButton)
            ?: throw missingView(R.id.productFilterButton)
        val productFilterContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.productFilterContainer)
            ?: throw missingView(R.id.productFilterContainer)
        val productInStoreButton = ViewBindings.findChildViewById<AppCompatButton>(this, R.id.productInStoreButton)
            ?: throw missingView(R.id.productInStoreButton)
        val bopisToggle = ViewBindings.findChildViewById<SwitchCompat>(this, R.id.bopisToggle)
            ?: throw missingView(R.id.bopisToggle)
        val productPickupButton = ViewBindings.findChildViewById<AppCompatButton>(this, R.id.productPickupButton)
            ?: throw missingView(R.id.productPickupButton)
        val productShipToMeButton = ViewBindings.findChildViewById<AppCompatButton>(this, R.id.productShipToMeButton)
            ?: throw missingView(R.id.productShipToMeButton)
        val storeCountText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.storeCountText)
            ?: throw missingView(R.id.storeCountText)
        val storeInfoLayout = ViewBindings.findChildViewById<Group>(this, R.id.storeInfoLayout)
            ?: throw missingView(R.id.storeInfoLayout)
        val storeMode = ViewBindings.findChildViewById<Group>(this, R.id.storeMode)
            ?: throw missingView(R.id.storeMode)
        val storeModeInfoText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.storeModeInfoText)
            ?: throw missingView(R.id.storeModeInfoText)
        // The widget itself is passed as the binding's root view.
        filterBarWidgetBinding =
            FilterbarWidgetBinding(
                rootView,
                pickUpStoreText,
                bopisRoot,
                productFilterButton,
                productFilterContainer,
                productInStoreButton,
                bopisToggle,
                productPickupButton,
                productShipToMeButton,
                storeCountText,
                storeInfoLayout,
                storeMode,
                storeModeInfoText
            )
        setHorizontalScrollBarEnabled(false)
        setVerticalScrollBarEnabled(false)
        // fillViewport stretches the content to the scroll view's width when the content is
        // narrower, keeping the bar full width.
        setFillViewport(true)

        // Each listener gets this widget and a different number. The number is the only thing that
        // differs between these registrations.
        filterBarWidgetBinding.productShipToMeButton.setOnClickListener(
            FilterBarClickListener(
                this,
                1
            )
        )
        filterBarWidgetBinding.productInStoreButton.setOnClickListener(
            FilterBarClickListener(
                this,
                4
            )
        )
        filterBarWidgetBinding.bopisToggle.setOnCheckedChangeListener(
            CheckedChangeDispatcher(
                this,
                6
            )
        )
        filterBarWidgetBinding.productPickupButton.setOnClickListener(
            FilterBarClickListener(
                this,
                0
            )
        )
        filterBarWidgetBinding.productFilterButton.setOnClickListener(
            FilterBarClickListener(
                this,
                2
            )
        )
        filterBarWidgetBinding.pickUpStoreText.setOnClickListener(
            FilterBarClickListener(
                this,
                3
            )
        )
    }
}
