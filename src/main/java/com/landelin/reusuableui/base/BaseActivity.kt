package com.landelin.reusuableui.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

abstract class BaseActivity : AppCompatActivity() {
    private var toolBarContainer: View? = null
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
}
