/*
 * Hosts a Compose screen for editing a color preference, driven by PreferencesOptionViewModel. The
 * fragment is injected from the application's account component in onAttach, and the view model is
 * then built with the injected factory. onCreateView renders the view model state together with
 * the navigation arguments. onViewCreated loads the option list, logs an edit event and listens
 * for view effects, navigating up on back, save success or dialog dismissal. Each resume hides the
 * host activity's bottom navigation.
 */
package com.landelin.account.authenticated.preferences.color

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

class PreferencesColorFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    private val args: PreferencesColorFragmentArgs by navArgs()

    /**
     * Lazy so the lateinit factory is read only on first use, which must come after onAttach has
     * injected it, or the access throws.
     */
    private val viewModel: PreferencesOptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PreferencesOptionViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().application as AccountComponentProvider).getAccountComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes the screen on each new state, and collection pauses while the
                // lifecycle is below STARTED.
                val uiState by viewModel.state.collectAsStateWithLifecycle()

                PreferencesColorScreen(
                    preferencesState = uiState,
                    sheetState = args.preferenceId,
                    preferencesType = PreferencesType.PREFERENCE_COLOR,
                    categoryId = args.categoryId,
                    selectedItems = viewModel.selectedOptions,
                    onEvent = viewModel::handlePreferenceEvent
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.apply {
            setBottomNavVisibility(View.GONE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        performanceMonitor.trackScreen(
            name = PreferencesColorFragment::class.simpleName.orEmpty(),
            description = "Preference Color Fragment"
        )

        viewModel.apply {
            // Runs on every view creation, so a recreated view requests the options for the same
            // preferenceId again.
            getOptionList(preferencesId = args.preferenceId)
            logEditEvent(preferencesType = PreferencesType.PREFERENCE_COLOR)
            // Tied to the view lifecycle at STARTED, so effects are handled only while the view is
            // visible, and the collector ends when the view is destroyed.
            viewModel.viewEffects.collectWithLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) { viewEffect ->
                // Leave the screen on back, successful save or dialog dismissal
                when (viewEffect) {
                    PreferenceViewEffect.OnAppBarBackArrowClicked,
                    PreferenceViewEffect.OnSaveSuccess,
                    PreferenceViewEffect.OnDialogDismissButtonClicked -> findNavController().navigateUp()
                    else -> Unit
                }
            }
        }

    }

}
