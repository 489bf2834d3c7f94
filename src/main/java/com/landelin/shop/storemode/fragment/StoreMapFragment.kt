/*
 * Hosts the store map as a Compose screen inside a Fragment and turns the screen's events into
 * navigation, feedback forms, reloads and analytics. Its dependencies are injected in onAttach
 * from the application's shop component, and the view model is built lazily from the injected
 * factory. Each screen event goes to StoreMapViewModel.onEvent, which may return a StoreMapEffect
 * that handleStoreMapAction carries out. onViewCreated labels the performance session and starts
 * the first map load. onResume puts a toolbar whose subtitle follows the view model into a
 * BaseActivity host, and onPause calls onToolbarShown on that host.
 */
package com.landelin.shop.storemode.fragment

import com.landelin.core.remote_config.getFeedbackConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.AppToolbarWidgetCompose
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.storemode.view.StoreMapEffect
import com.landelin.shop.storemode.view.StoreMapScreen
import com.landelin.shop.storemode.viewmodel.StoreMapViewModel
import javax.inject.Inject

class StoreMapFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * The factory is read only on first access, so this must not be touched before onAttach has
     * injected viewModelFactory, or the lateinit read throws.
     */
    private val storeMapViewModel: StoreMapViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StoreMapViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement ShopComponentProvider, or the cast throws
        // ClassCastException. Injection runs here, before onCreateView and onViewCreated read the
        // injected fields.
        requireActivity().application.let {
            (it as ShopComponentProvider).provideShopComponent()
                .inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
               PageView{
                   // State is collected inside the composition, so each new uiState value
                   // recomposes StoreMapScreen.
                   val storeMapState by storeMapViewModel.uiState.collectAsState()
                   Column(
                       modifier = Modifier.Companion.fillMaxSize()
                           .background(colorResource(R.color.splash_text_color)),
                       verticalArrangement = Arrangement.Center,
                       horizontalAlignment = Alignment.Start
                   ) {
                       // A null result from onEvent means the fragment has nothing to do for that
                       // event.
                       StoreMapScreen(uiState = storeMapState, onEventListener = { event ->
                           storeMapViewModel.onEvent(event)?.let { action -> handleStoreMapAction(action) }
                       })
                   }
               }
            }
        }
    }

    private fun handleStoreMapAction(action: StoreMapEffect) {
        when (action) {
            is StoreMapEffect.OnNavigateToFeedBack -> {
                // If the config is null or lacks the chosen form id, the let block is skipped and
                // no form or dialog is shown.
                val feedBackConfig = remoteConfigManager.getFeedbackConfig()
                if (action.isPositive) {
                    // Success is ignored. On any error, a phone-call dialog is shown instead,
                    // using the two customer-service number strings.
                    feedBackConfig?.positiveFeedbackFormId?.let { url ->
                        supportAndFeedbackManager.showFeedbackFormWithNoParams(url,
                            { }
                        ) { err ->
                            AlertDialogUtil.showPhoneCallDialog(
                                requireContext(),
                                getString(R.string.feedback_form_customer_service_number),
                                getString(R.string.feedback_form_customer_service_number_formatted)
                            )
                        }
                    }
                } else {
                    // Same flow as the positive branch, but it uses the negative form id.
                    feedBackConfig?.negativeFeedbackFormId?.let { url ->
                        supportAndFeedbackManager.showFeedbackFormWithNoParams(url,
                            { }
                        ) { err ->
                            AlertDialogUtil.showPhoneCallDialog(
                                requireContext(),
                                getString(R.string.feedback_form_customer_service_number),
                                getString(R.string.feedback_form_customer_service_number_formatted)
                            )
                        }
                    }
                }
            }

            StoreMapEffect.OnReloadMap -> {
                // This reuses the load that onViewCreated starts, so a reload takes the same path
                // as the first load.
                storeMapViewModel.loadStoreMap()
            }
            // A selected tab is tracked with a 1-based floor number, so index 0 sends the screen
            // name StoreMode_StoreMap_Floor1.
            StoreMapEffect.OnNavigateBack -> findNavController().popBackStack()
            is StoreMapEffect.OnTabSelected -> storeMapViewModel.analytics.trackScreen(
                "StoreMode_StoreMap_Floor${action.index + 1}"
            )

        }
    }

    override fun onPause() {
        super.onPause()
        // This hands the toolbar back to the host activity. It pairs with onResume, which replaces
        // the toolbar content, and does nothing when the host is not a BaseActivity.
        if (activity is BaseActivity) {
            (activity as BaseActivity).onToolbarShown()
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity is BaseActivity) {
            (activity as BaseActivity).setToolbarContent{
                // The subtitle is collected inside the toolbar composable, so it updates whenever
                // toolbarSubtitle emits.
                val storeMapUiState by storeMapViewModel.toolbarSubtitle.collectAsState()
                    AppToolbarWidgetCompose(
                        title = getString(R.string.store_map_tile_name),
                        subTitle = storeMapUiState,
                        headingTextAppearance = appFonts.headline1,
                        subTextAppearance = appFonts.subTitle2,
                        toolbarTextColor = colorResource(R.color.splash_text_color),
                        isLogoLeadingVisible = true,
                        isLogoTrailingVisible = false,
                        onClickBackButton = { event ->
                            when (event) {
                                // Only the back-click event is handled, and it pops the nav back
                                // stack. Every other AppBarEvents value is ignored.
                                AppBarEvents.OnBackClickListener -> findNavController().popBackStack()
                                else -> {}
                            }
                        })
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // simpleName is null for anonymous classes, so in that case the label falls back to an
        // empty string.
        performanceMonitor.setSessionLabel(
            this::class.simpleName ?: "",
            "Store Map Fragment"
        )

        if (activity is BaseActivity) {
            requireActivity().let { (it as BaseActivity).setToolbarHeight(8) }
        }
        // This runs each time the view is created, so returning to this fragment from the back
        // stack loads the map again.
        storeMapViewModel.loadStoreMap()
    }
    companion object {
        const val defaultIndex = 0
    }

}
