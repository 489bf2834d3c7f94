/*
 * Inflates the cart tab's container layout through view binding and returns its root, keeping no
 * state.
 */
package com.landelin.golfgalaxy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landelin.golfgalaxy.databinding.FragmentContainerCartBinding

/**
 * Container fragment for the cart tab.
 */
class CartContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the view unattached, because the fragment manager adds the returned
        // view itself.
        val binding = FragmentContainerCartBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
