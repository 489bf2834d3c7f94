/*
 * Serves as one focus listener for many unrelated targets, with type choosing how the untyped
 * target is cast and handled. A type paired with the wrong kind of target throws
 * ClassCastException at the cast. Each branch works only from the focus flag, the view and the
 * target, and keeps no state between calls.
 */
package com.landelin.reusuableui.widget

import android.view.View
import android.widget.EditText
import com.landelin.shop.bopisonmyway.fragment.CurbsideTabFragment
import com.landelin.reusuableui.utils.hideKeyboard
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import com.obrito.plugin.i0
import com.obrito.plugin.q4

/**
 * Dispatches focus changes to the handler selected by [type].
 */
class FocusChangeDispatcher(
    val target: Any,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            // The menu is hidden only when focus is lost and the menu is open. Gaining focus does
            // nothing.
            6 -> (target as AttachmentMenu).let { attachMenu ->
                if (!hasFocus) {
                    if (attachMenu.isOpen) {
                        attachMenu.hide()
                    }
                }
            }
            3 -> SearchBarWidget.updateHintColor(target as SearchBarWidget, hasFocus)
            // The date fields' auto-hide: the keyboard hides once none of the fields has focus.
            5 -> if ((target as Array<EditText?>).none { it?.hasFocus() == true }) v?.let { hideKeyboard(it) }
            // Passes the target, view and focus flag on unchanged.
            7 -> i0.j(target as i0, v, hasFocus)
            4 -> (target as CurbsideTabFragment).let {
                if (hasFocus) {
                    // On gaining focus, scrolls the root so the vehicle info container's top is in
                    // view. The !! throws if binding is null when focus arrives.
                    it.binding!!.curbsideRoot.smoothScrollTo(0, it.binding!!.vehicleInfoContainer.root.top)
                }
            }
            // A color of -0x1 counts as unset. For example, with secondaryColor set, gaining focus
            // applies it and returns. Losing focus, or gaining it while secondaryColor is -0x1,
            // applies hintColor unless that is -0x1 too. A view that is not an
            // EditTextKeyboardListenerWidget gets no change.
            0 -> (target as EditTextWidget).let { widget ->
                if (hasFocus && widget.secondaryColor != -0x1) {
                    (v as? EditTextKeyboardListenerWidget)?.setHintTextColor(widget.secondaryColor)
                    return
                }
                if (widget.hintColor != -0x1) {
                    (v as? EditTextKeyboardListenerWidget)?.setHintTextColor(widget.hintColor)
                }
            }
            // A null callback makes this a no-op.
            1 -> (target as FormInputWidget).onFocusChange?.invoke(hasFocus)
            // A null focusChangeListener makes this a no-op.
            2 -> (target as InputTextFieldWithErrorWidget).focusChangeListener?.invoke(hasFocus)
            else -> q4.a(target as q4, v, hasFocus)
        }
    }
}
