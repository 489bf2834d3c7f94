package com.landelin.shop.flp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.shop.databinding.BottomSheetFavoriteIntroBinding

class FavoriteIntroBottomSheet : BaseBottomSheetFragment() {
    private var binding: BottomSheetFavoriteIntroBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment attaches the returned root itself.
        binding = BottomSheetFavoriteIntroBinding.inflate(inflater, container, false)
        // The !! holds because binding was set on the line above.
        binding!!.composeView.apply {
            setContent {
                FavoriteIntroDialog(
                    onDismiss = { dismiss() }
                )
            }
        }
        return binding?.root
    }
}
