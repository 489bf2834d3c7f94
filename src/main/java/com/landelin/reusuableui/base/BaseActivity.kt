package com.landelin.reusuableui.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

abstract class BaseActivity : AppCompatActivity() {
    var toolBarContainer: View? = null
    private var toolBarContent: (@Composable () -> Unit)? = null

    /**
     * Only the container is stored here; isSticky is left for overriding classes to act on.
     */
    open fun setToolbarContainer(toolBar: ViewGroup, isSticky: Boolean) {
        this.toolBarContainer = toolBar
    }

    open fun setToolbarContent(toolBar: @Composable () -> Unit) {
        this.toolBarContent = toolBar
    }

    /**
     * The sticky, height and shown/hidden hooks do nothing here and exist for subclasses to
     * override.
     */
    open fun makeToolbarAsSticky(toolBar: View) {}
    open fun setToolbarSticky(sticky: Boolean) {}

    open fun setToolbarHeight(height: Int) {}

    open fun onToolbarShown() {}

    open fun onToolbarHidden() {}

    open fun setFragmentVisible(visible: Boolean) {}

    /** Whether a screen asked for the activity's loading state; subclasses show or hide their indicator. */
    var isLoading: Boolean = false
        private set

    open fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    open fun hideLoading() = setLoading(false)

    /** A screen's own toolbar view becomes the activity's toolbar container. */
    open fun setToolbar(toolBar: View, isSticky: Boolean = true) {
        this.toolBarContainer = toolBar
        setToolbarSticky(isSticky)
    }

    /** Visibility of the bottom navigation (View.VISIBLE / GONE); subclasses with a bottom bar act on it. */
    open fun setBottomNavVisibility(visibility: Int) {}

    open fun setBottomNavVisibility(isVisible: Boolean, isCustomBackIconVisible: Boolean = false) =
        setBottomNavVisibility(if (isVisible) View.VISIBLE else View.GONE)

    /** Re-reads the bottom navigation's items and selection; subclasses with a bottom bar act on it. */
    open fun updateBottomNavigation() {}
}
