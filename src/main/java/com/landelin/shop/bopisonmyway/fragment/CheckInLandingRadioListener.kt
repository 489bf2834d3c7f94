/*
 * Reacts to a change of the checked radio button, and how it reads the untyped target depends on
 * mode. In mode 0 the target must be the check-in landing binding: the checked button gets the
 * selected style and the pager moves to the matching tab. Any other mode casts the target to g0
 * and passes the group and checked id to g0.l.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.children
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentCheckInLandingBinding
import com.obrito.plugin.g0

class CheckInLandingRadioListener(
    val target: Any,
    val mode: Int
): RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, radioId: Int) {
        when (mode) {
            0 -> {
                val binding = this.target as FragmentCheckInLandingBinding
                // reset every option to the unselected style, then highlight the checked one
                for (child in radioGroup.children) {
                    (child as? AppCompatRadioButton)?.setTextAppearance(R.style.CheckInTabUnselected)
                }
                radioGroup.findViewById<AppCompatRadioButton>(radioId)?.setTextAppearance(R.style.CheckInTabSelected)
                // A checked id that matches neither button is still restyled, but the current page
                // stays as it is.
                if (radioId == R.id.curbsideRadioButton) {
                    binding.viewPager.currentItem = 0
                } else if (radioId == R.id.inStoreRadioButton) {
                    binding.viewPager.currentItem = 1
                }
            }
            else -> {
                g0.l(
                    this.target as g0,
                    radioGroup,
                    radioId
                )
            }
        }
    }
}
