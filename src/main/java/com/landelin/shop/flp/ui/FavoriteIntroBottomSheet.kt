/*
 * Shows the favorites intro as Compose content inside a bottom sheet fragment. onAttach injects
 * viewModelFactory before anything reads it, and the lazily built view model is first touched
 * inside setContent. The intro state is collected into FavoriteIntroDialog, and both of its close
 * actions dismiss the sheet. The binding is only valid between onCreateView and onDestroyView.
 */
package com.landelin.shop.flp.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landelin.core.di.ViewModelFactory
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.shop.databinding.BottomSheetFavoriteIntroBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.flp.viewmodel.FavoriteIntroViewModel
import javax.inject.Inject

class FavoriteIntroBottomSheet : BaseBottomSheetFragment() {
    private var binding: BottomSheetFavoriteIntroBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * by lazy delays reading viewModelFactory until first use, which comes after onAttach has
     * injected it.
     */
    private val favoriteIntroViewModel: FavoriteIntroViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoriteIntroViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetFavoriteIntroBinding.inflate(inflater, container, false)
        binding!!.composeView.apply {
            setContent {
                // Collection pauses while the lifecycle is below STARTED, and each new value
                // recomposes the dialog.
                val introData by favoriteIntroViewModel.introDataState.collectAsStateWithLifecycle()
                FavoriteIntroDialog(
                    introData = introData,
                    onDismiss = { dismiss() }
                )
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }
}
