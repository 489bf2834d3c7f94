package com.landelin.golfgalaxy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landelin.golfgalaxy.R

/**
 * Container fragment for the shop tab.
 */
class ShopContainerFragment : Fragment() {

    /**
     * attachToRoot is false because FragmentManager attaches the returned view; true would give it
     * a parent twice.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Return the existing shop container layout
        return inflater.inflate(R.layout.fragment_container_shop, container, false)
    }
}
