/*
 * Hosts a Compose screen for editing a size preference inside a Fragment. Dependencies come from
 * the application's account component in onAttach, which must run before the lazily built view
 * model is first read. onCreateView renders PreferencesSizeScreen from the view model's state
 * flow, passes the preferenceId from the navigation arguments, and sends UI events back to the
 * view model. onViewCreated records the screen with the performance monitor and asks the view
 * model to load expanded categories and log an edit event. It then collects view effects, tied to
 * the view lifecycle at STARTED, and turns them into back navigation or a move to the category
 * screen.
 */
package com.landelin.account.authenticated.preferences.size

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.landelin.core.extensions.navigateTo
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseActivity
import javax.inject.Inject

class PreferencesSizeFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * The view model is created on first access, after onAttach has set viewModelFactory. Reading
     * it earlier would hit the uninitialized lateinit factory and throw.
     */
    val viewModel: PreferencesOptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PreferencesOptionViewModel::class.java]
    }

    private val navArgs by navArgs<PreferencesSizeFragmentArgs>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application does not implement
        // AccountComponentProvider, so every host app must provide the account component.
        val authenticatedComponent =
            (requireActivity().application as AccountComponentProvider).getAccountComponent()
        authenticatedComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // collectAsStateWithLifecycle recomposes the screen each time the view model's state
        // emits. The selected options and the event handler go straight from the view model, so
        // the screen holds no state of its own.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state.collectAsStateWithLifecycle()
                PreferencesSizeScreen(state.value,
                   PreferenceSizeParams(
                       preferenceId = navArgs.preferenceId,
                       preferencesType = PreferencesType.PREFERENCE_SIZE
                   ), viewModel.selectedOptions,
                    onEvent = viewModel::handlePreferenceEvent)
            }
        }

        return composeView
    }

    override fun onResume() {
        // The bottom navigation is hidden again on every resume. The safe cast means a host that
        // is not a BaseActivity leaves it unchanged.
        super.onResume()
        (activity as? BaseActivity)?.setBottomNavVisibility(View.GONE)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(
            PreferencesSizeFragment::class.simpleName ?: "",
            "Preference Size Fragment"
        )

        // Reading navArgs parses the argument Bundle here. A missing preferenceId throws
        // IllegalArgumentException from fromBundle.
        viewModel.getExpandedCategories(navArgs.preferenceId)
        viewModel.logEditEvent(PreferencesType.PREFERENCE_SIZE)
        // Observe and process view events.
        viewModel.viewEffects.collectWithLifecycle(
            viewLifecycleOwner ,
            Lifecycle.State.STARTED
        ) { event ->
            when (event) {
               // Back arrow, successful save and dialog dismissal all pop this screen. Navigate
               // opens the category screen with its ids and name, and any other effect is ignored.
               PreferenceViewEffect.OnAppBarBackArrowClicked,
               PreferenceViewEffect.OnDoneSuccess,
               PreferenceViewEffect.OnDialogDismissButtonClicked -> {
                    findNavController().navigateUp()
                }
                is PreferenceViewEffect.Navigate -> navigateTo(
                    PreferencesSizeFragmentDirections.actionPreferencesSizeFragmentToPreferencesCategoryFragment(
                        event.preferenceId,
                        event.categoryId,
                        event.subCategoryId,
                        event.subCategoryName
                    )
                )
                else -> Unit
            }
        }
    }
}
