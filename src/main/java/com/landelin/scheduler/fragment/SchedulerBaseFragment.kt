/*
 * Defines an open base fragment for scheduler screens. It passes the layout id to Fragment's
 * constructor, so the view is inflated without overriding onCreateView. showToolbar builds an
 * AppToolbarWidget and hands it to the host activity. The cancel action button and the up arrow
 * both go to showExitConfirmationDialog, so leaving the flow always asks for confirmation first.
 * Both methods call requireContext, so they must run while the fragment is attached.
 */
package com.landelin.scheduler.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.AppToolbarWidget
import com.landelin.scheduler.R

open class SchedulerBaseFragment<T : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    /**
     * If the host activity is not a BaseActivity, the safe cast yields null and the toolbar is
     * built but never shown.
     */
    fun showToolbar(title: String, showTopArrow: Boolean) {
        val context = requireContext()

        // Create and configure the toolbar
        val toolbar = AppToolbarWidget(context).apply {
            setTitle(title)
            showMenuIcons(false)
            showActionButton(true)
            setTextToActionButton(getString(R.string.button_cancel))
            // Handle action button click
            setOnActionClickListener { t ->
                showExitConfirmationDialog()
            }
            setOnUpArrowClickListener {
                showExitConfirmationDialog()
            }
            // The up-arrow listener is set either way; this flag only decides whether the arrow is
            // visible.
            showUpArrow(showTopArrow)
        }
        (activity as? BaseActivity)?.setToolbarContainer(toolBar = toolbar, isSticky = false)
    }

    fun showExitConfirmationDialog() {
        val context = requireContext()
        // Only the confirm block navigates: it pops back to the scheduler's first screen (the
        // store search) and keeps it (inclusive is false).
        AlertDialogUtil.showConfirmationWidgetDialog(
            context,
            getString(R.string.exit_confirmation_msg),
            getString(R.string.exit_without_saving),
            getString(R.string.exit_cta),
            getString(R.string.cancel_cta),
            R.color.text_primary_color,
            R.color.text_primary_color,
            positiveCallback = {
                findNavController().popBackStack(
                    R.id.schedulerContentFragment,
                    false
                )
            })
    }

}
