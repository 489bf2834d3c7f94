package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R

/**
 * The app's view-based toolbar: up arrow, optional logo, title and subtitle, search and cart icons
 * (with a count badge), a text action button, a profile icon and a progress bar. Taps are handed
 * to the listener properties through AppToolbarClickListener: the up arrow to
 * navigationClickListener, the cart and its badge to primaryActionClickListener, search to
 * secondaryActionClickListener and the action button and profile icon to
 * tertiaryActionClickListener.
 */
class AppToolbarWidget : ConstraintLayout {

    var navigationClickListener: View.OnClickListener? = null
    var primaryActionClickListener: View.OnClickListener? = null
    var secondaryActionClickListener: View.OnClickListener? = null
    var tertiaryActionClickListener: View.OnClickListener? = null

    private lateinit var upArrow: ImageView
    private lateinit var logo: ImageView
    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var searchIcon: ImageView
    private lateinit var cartIcon: ImageView
    private lateinit var cartBadge: TextView
    private lateinit var actionButton: TextView
    private lateinit var profileIcon: ImageView
    private lateinit var progressBar: ProgressBar

    /** Whether the up arrow is shown; the same switch as setBackVisible and showBackButton. */
    var backButtonVisibility: Boolean
        get() = upArrow.visibility == View.VISIBLE
        set(value) {
            upArrow.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.app_toolbar_widget, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.app_toolbar_height)
        )
        upArrow = findViewById(R.id.appToolbarUpArrow)
        logo = findViewById(R.id.appToolbarLogo)
        titleView = findViewById(R.id.appToolbarTitle)
        subTitleView = findViewById(R.id.appToolbarSubtitle)
        searchIcon = findViewById(R.id.appToolbarSearch)
        cartIcon = findViewById(R.id.appToolbarCart)
        cartBadge = findViewById(R.id.appToolbarCartBadge)
        actionButton = findViewById(R.id.appToolbarAction)
        profileIcon = findViewById(R.id.appToolbarProfile)
        progressBar = findViewById(R.id.appToolbarProgress)
        upArrow.setOnClickListener(AppToolbarClickListener(this, 0))
        cartIcon.setOnClickListener(AppToolbarClickListener(this, 1))
        cartBadge.setOnClickListener(AppToolbarClickListener(this, 2))
        searchIcon.setOnClickListener(AppToolbarClickListener(this, 3))
        actionButton.setOnClickListener(AppToolbarClickListener(this, 4))
        profileIcon.setOnClickListener(AppToolbarClickListener(this, 5))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    /** Sets and shows the subtitle. */
    fun setSubTitle(subTitle: String) {
        subTitleView.text = subTitle
        subTitleView.visibility = View.VISIBLE
    }

    fun setSubTitleVisible(visible: Boolean) {
        subTitleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackVisible(visible: Boolean) {
        backButtonVisibility = visible
    }

    fun setUpArrowVisible(visible: Boolean) {
        backButtonVisibility = visible
    }

    fun showUpArrow(show: Boolean) {
        backButtonVisibility = show
    }

    fun showBackButton(show: Boolean) {
        backButtonVisibility = show
    }

    /** Moves accessibility focus to the up arrow, so screen readers start from it. */
    fun setFocusOnBackButton() {
        upArrow.isFocusable = true
        upArrow.requestFocus()
        upArrow.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    fun setOnUpArrowClickListener(listener: View.OnClickListener?) {
        navigationClickListener = listener
    }

    fun setActionButtonVisible(visible: Boolean) {
        actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showActionButton(show: Boolean) {
        setActionButtonVisible(show)
    }

    fun setTextToActionButton(text: String) {
        actionButton.text = text
    }

    fun setOnActionClickListener(listener: View.OnClickListener?) {
        tertiaryActionClickListener = listener
    }

    /** Shows or hides both menu icons, search and cart (with its badge). */
    fun showMenuIcons(show: Boolean) {
        setSearchVisible(show)
        setCartVisible(show)
    }

    fun setSearchVisible(visible: Boolean) {
        searchIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hiding the cart hides its badge too; showing it brings the badge back only if it has text. */
    fun setCartVisible(visible: Boolean) {
        cartIcon.visibility = if (visible) View.VISIBLE else View.GONE
        cartBadge.visibility = if (visible && !cartBadge.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun showCartIcon(show: Boolean) {
        setCartVisible(show)
    }

    fun showLogo(show: Boolean) {
        logo.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showProfileIcon() {
        profileIcon.visibility = View.VISIBLE
    }

    fun showProgressBar(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }
}
