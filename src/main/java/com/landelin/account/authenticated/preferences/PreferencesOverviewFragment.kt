/*
 * Shows the preference center as a Compose screen and routes both its UI events and the view
 * model's effects. Dependencies are injected in onAttach, before the lazily built view model is
 * first reached from onCreateView or onViewCreated. State flows from the view model into the
 * composable, and item clicks go back to the view model. The view model answers with a Navigate
 * effect that opens the brand, color or size screen. The host's bottom navigation is hidden while
 * this screen is resumed.
 */
package com.landelin.account.authenticated.preferences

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
import com.landelin.account.authenticated.preferences.viewmodel.OverviewEffect
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOverviewViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.navigate
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PageView
import javax.inject.Inject

class PreferencesOverviewFragment: Fragment() {

    /**
     * Built on first access, which must come after onAttach has injected viewModelFactory, or the
     * lateinit read throws.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[PreferencesOverviewViewModel::class.java] }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Throws ClassCastException if the application does not implement AccountComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes on each new state, but only while the lifecycle is at least STARTED.
                val viewState = viewModel.state.collectAsStateWithLifecycle().value
                PageView(scrollable = false) {
                    // App bar and dialog events both just navigate up, whatever event they wrap;
                    // an item click passes its categoryId to the view model as optionId.
                    PreferencesOverview(preferencesState = viewState) { event ->
                        when (event) {
                            is OverviewScreenEvent.AppBarEvent -> findNavController().navigateUp()
                            is OverviewScreenEvent.DialogEvent -> findNavController().navigateUp()
                            is OverviewScreenEvent.ItemClick -> viewModel.onPreferenceClicked(
                                preferenceId = event.preferenceId, optionId = event.categoryId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ((activity as? BaseActivity)?.setBottomNavVisibility(View.VISIBLE))
    }

    /**
     * Bottom navigation is hidden on every resume and shown again in onDestroy; if the host is not
     * a BaseActivity, both calls do nothing.
     */
    override fun onResume() {
        super.onResume()
        ((activity as? BaseActivity)?.setBottomNavVisibility(View.GONE))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load and records the screen view through the view model's analytics manager.
        viewModel.getAllOptionsAndPreferences()
        viewModel.analyticsManager.trackScreenView("Preference Center")
        // Effects are collected against the view lifecycle, with RESUMED as the given state.
        viewModel.effects.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { effect ->
            when (effect) {
                is OverviewEffect.Navigate -> {
                    val preferenceId = effect.preferenceId
                    val firstCategoryId = effect.firstCategoryId

                    val preferenceId2 = effect.preferenceId

                    // The id is compared with the values createPreferenceMap gives for Brand,
                    // Color and Size, in that order, and the map is rebuilt for each branch until
                    // one matches. For example, if Color maps to 5 and the effect carries 5, the
                    // color fragment opens with 5 and firstCategoryId. An id with no match, or a
                    // key missing from the map, leaves the effect ignored.
                    when (preferenceId) {
                        viewModel.createPreferenceMap()["Brand"] -> navigate(
                            PreferencesOverviewFragmentDirections.actionPreferencesOverviewFragmentToPreferencesBrandFragment(
                                preferenceId2, firstCategoryId
                            )
                        )

                        viewModel.createPreferenceMap()["Color"] -> navigate(
                            PreferencesOverviewFragmentDirections.actionPreferencesOverviewFragmentToPreferencesColorFragment(
                                preferenceId2, firstCategoryId
                            )
                        )

                        // The size destination takes only the preference id, so firstCategoryId is
                        // dropped.
                        viewModel.createPreferenceMap()["Size"] -> navigate(
                            PreferencesOverviewFragmentDirections.actionPreferencesOverviewFragmentToPreferencesSizeFragment(
                                preferenceId2
                            )
                        )

                        else -> return@collectWithLifecycle
                    }
                }
            }
        }
    }
}
