/*
 * Shows the brand preference editor as a Compose screen and connects it to the shared preference
 * option view model. Dependencies are injected in onAttach, before anything reads the lazily
 * created view model. onCreateView renders the view model's state together with the two navigation
 * ids and sends user events back to the view model. onViewCreated records the screen, loads the
 * options and logs the edit. It then watches one-off view effects and leaves the screen on back,
 * save success or dialog dismissal.
 */
package com.landelin.account.authenticated.preferences.brand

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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.account.authenticated.preferences.viewmodel.PreferenceViewEffect
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOptionViewModel
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PreferencesBrandFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<PreferencesBrandFragmentArgs>()
    /**
     * The view model is created lazily so the factory is read only after onAttach has injected it;
     * touching it earlier would throw because viewModelFactory is lateinit.
     */
    private val viewModel: PreferencesOptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PreferencesOptionViewModel::class.java]
    }

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * The application must implement AccountComponentProvider, or this cast throws
     * ClassCastException when the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().application as AccountComponentProvider)
            .getAccountComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The fragment's view is a ComposeView, so all layout comes from PreferencesBrandScreen.
        return ComposeView(requireContext()).apply {
            setContent {
                // The state is collected only while the lifecycle is at least STARTED, and each
                // new value recomposes the screen.
                val textInputUiStates by viewModel.state.collectAsStateWithLifecycle()
                val selectedPreferences = viewModel.selectedOptions

                // The type is fixed to PREFERENCE_BRAND, and both ids come from the navigation
                // arguments.
                PreferencesBrandScreen(
                    preferencesState = textInputUiStates,
                    preferenceId = navArgs.preferenceId,
                    preferencesType = PreferencesType.PREFERENCE_BRAND,
                    categoryId = navArgs.categoryId,
                    selectedItems = selectedPreferences,
                    onEventListener = viewModel::handlePreferenceEvent,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(
            name = PreferencesBrandFragment::class.simpleName.orEmpty(),
            description = "Preference Brand Fragment",
        )
        // This runs every time the view is created, so returning from the back stack with a fresh
        // view reloads the option list.
        viewModel.getOptionList(navArgs.preferenceId)
        viewModel.logEditEvent(PreferencesType.PREFERENCE_BRAND)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment pauses and restarts when it resumes, so effects
            // are handled only while it is RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.viewEffects.collectLatest {
                    // Only these three effects close the screen; all other effects are ignored
                    // here.
                    if (it == PreferenceViewEffect.OnAppBarBackArrowClicked ||
                        it == PreferenceViewEffect.OnSaveSuccess ||
                        it == PreferenceViewEffect.OnDialogDismissButtonClicked
                    ) {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
