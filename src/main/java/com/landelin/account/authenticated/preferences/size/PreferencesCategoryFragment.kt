/*
 * Hosts the preference category screen in a ComposeView and wires it to
 * PreferencesOptionViewModel. onAttach injects the factory and the monitor. onViewCreated starts a
 * trace, requests the option list and listens for view effects. The composable content renders the
 * view model's state and sends user events back to it. Three of those effects leave the screen
 * through navigateUp.
 */
package com.landelin.account.authenticated.preferences.size

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.landelin.account.authenticated.preferences.viewmodel.PreferenceViewEffect
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOptionViewModel
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseActivity
import javax.inject.Inject

/**
 * Fragment for the preference category screen; navigates back on the app bar back arrow, a successful save
 * or a dismissed dialog.
 */

class PreferencesCategoryFragment : Fragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var performanceMonitor: ApplicationPerformanceMonitor

    val args: PreferencesCategoryFragmentArgs by navArgs()

    /**
     * Created on first access, which must come after onAttach has set viewModelFactory; the
     * provider keeps the same instance for this fragment across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory,
        )[PreferencesOptionViewModel::class.java]
    }

    /**
     * The application must implement AccountComponentProvider, or the cast throws. Injecting here
     * sets both lateinit fields before onCreateView or onViewCreated reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider)
            .getAccountComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected only while the lifecycle is at least STARTED; each new value
                // recomposes the screen.
                val state by viewModel.state.collectAsStateWithLifecycle()
                // The type is fixed to PREFERENCE_CATEGORY, and subCategoryName becomes the
                // toolbar title.
                PreferencesCategoryScreen(
                    preferencesState = state,
                    preferenceCategoryParams =
                        PreferenceCategoryParams(
                            args.preferenceId,
                            PreferencesType.PREFERENCE_CATEGORY,
                            args.subCategoryId,
                            args.subCategoryName,
                        ),
                    currentSelectedOptions = viewModel.selectedOptions,
                    onEvent = viewModel::handlePreferenceEvent,
                )
            }
        }
    }

    /**
     * Runs on every resume, so the bottom navigation is hidden again after returning to this
     * screen; a host that is not a BaseActivity is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.setBottomNavVisibility(View.GONE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.startTrace(this::class.simpleName.orEmpty(), "Preferences Category Fragment")
        // Called each time the view is created, so coming back from the back stack requests the
        // list again.
        viewModel.getOptionListMultiCategory(args.preferenceId, args.categoryId, args.subCategoryId)
        viewModel.viewEffects.collectWithLifecycle(
            owner = viewLifecycleOwner,
            state = Lifecycle.State.STARTED,
        ) { effect ->
            when (effect) {
                // These three effects pop the screen; any other effect is ignored here.
                PreferenceViewEffect.OnAppBarBackArrowClicked,
                PreferenceViewEffect.OnSaveSuccess,
                PreferenceViewEffect.OnDialogDismissButtonClicked,
                -> {
                    findNavController().navigateUp()
                }

                else -> {}
            }
        }
    }
}
