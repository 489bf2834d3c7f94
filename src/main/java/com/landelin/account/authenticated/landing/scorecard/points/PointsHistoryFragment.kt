/*
 * Shows a user's points history as a Compose page inside a fragment, redrawing whenever the view
 * model's state flow emits a new PointsHistoryState. Dependencies are injected in onAttach, the
 * view model is built lazily from the injected factory, and onViewCreated logs the screen and
 * starts the load. The page switches on the state: data or no points earned shows the history
 * screen, an authorization failure shows an error view that pops back, and
 * OnNavigateToCreditAccount starts navigation from an effect. The toolbar is set in onStart and
 * handed back in onStop, and its info action sets the view model's isLoading flag, which the page
 * reads to open a dialog.
 */
package com.landelin.account.authenticated.landing.scorecard.points

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.account.authenticated.landing.scorecard.points.ui.LegalView
import com.landelin.account.authenticated.landing.scorecard.points.ui.PointHistoryScreen
import com.landelin.account.authenticated.landing.scorecard.points.ui.PointsHistoryLoadingScreen
import com.landelin.account.authenticated.landing.scorecard.points.viewmodel.PointsHistoryState
import com.landelin.account.authenticated.landing.scorecard.points.viewmodel.PointsHistoryViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.ErrorDataView
import com.landelin.reusuableui.widget.showAlertDialog
import javax.inject.Inject

class PointsHistoryFragment : Fragment() {

    /**
     * All four fields are filled by inject(this) in onAttach, and reading any of them earlier
     * throws because a lateinit property is still unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    /**
     * The view model is built lazily so that viewModelFactory, injected in onAttach, is already
     * set on first use. ViewModelProvider scoped to this fragment returns the same instance across
     * configuration changes.
     */
    private val pointsHistoryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PointsHistoryViewModel::class.java)
    }

    /**
     * Injection runs after super.onAttach and needs the application to implement
     * AccountComponentProvider. Any other application type makes the cast throw
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // collectAsState subscribes the composition to the state flow, so each new state redraws
        // the whole page with the matching branch.
        return ComposeView(requireContext()).apply {
            setContent {
                RenderPointsHistoryPage(
                    pointsHistoryViewModel.state.collectAsState().value,
                    pointsHistoryViewModel.isLoading
                )
            }
        }
    }

    @Composable
    private fun RenderPointsHistoryPage(
        state: PointsHistoryState,
        isLoading: MutableState<Boolean>
    ) {
        // isLoading is a Compose MutableState, so setting it to true from the toolbar's info
        // action recomposes this page and shows the dialog. The dialog's event sets the flag back
        // to false, which removes the dialog on the next recomposition.
        if (isLoading.value) {
            showAlertDialog(
                stringResource(R.string.load_transaction_history_failed_title),
                stringResource(R.string.load_transaction_history_failed_message),
                "",
                stringResource(R.string.button_ok),
                event = {
                    pointsHistoryViewModel.isLoading.value = false
                })
        }

        PageView(
            modifier = Modifier.background(colorResource(id = R.color.white)),
            scrollable = false
        ) {
            Column(
                modifier = Modifier.padding(bottom = 64.dp)
            ) {

                // weight(1.0f) makes this row take the Column's remaining height, which keeps
                // LegalView below it whatever branch is drawn.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f), verticalAlignment = Alignment.CenterVertically
                ) {
                    when (state) {
                        is PointsHistoryState.OnDataReady -> {
                            PointHistoryScreen(
                                state.rewardPoints,
                                featureFlagRepository.isCreditMyAccountEnabled()
                            ) {
                                // The credit-account click logs an analytics event and then writes
                                // the state flow directly. The new OnNavigateToCreditAccount value
                                // recomposes the page into the navigation branch below.
                                pointsHistoryViewModel.analyticsManager.trackEvent("Account_PointsHistory_CreditAccount")
                                pointsHistoryViewModel.state.value =
                                    PointsHistoryState.OnNavigateToCreditAccount
                            }
                        }
                        is PointsHistoryState.OnNoRewardPointsEarned -> {
                            // When no points have been earned, the same screen is reused with an
                            // empty list and the same credit-account callback.
                            PointHistoryScreen(
                                emptyList(),
                                featureFlagRepository.isCreditMyAccountEnabled()
                            ) {
                                pointsHistoryViewModel.analyticsManager.trackEvent("Account_PointsHistory_CreditAccount")
                                pointsHistoryViewModel.state.value =
                                    PointsHistoryState.OnNavigateToCreditAccount
                            }
                        }
                        is PointsHistoryState.OnAuthorizationFailureRewardPointHistory -> {
                            // The message and button label come from the failure state itself. The
                            // button leaves this screen by popping the back stack.
                            ErrorDataView(
                                messageResId = state.errorMsgRes,
                                iconResId = R.drawable.no_connection,
                                buttonLabelResId = state.actionButtonRes,
                                onButtonClick = {
                                    this@PointsHistoryFragment.findNavController().popBackStack()
                                }
                            )
                        }
                        is PointsHistoryState.Loading -> {
                            PointsHistoryLoadingScreen()
                        }
                        is PointsHistoryState.OnError -> {}
                        is PointsHistoryState.OnNavigateToCreditAccount -> {
                            // Navigation starts from an effect keyed on the state, once the state
                            // becomes OnNavigateToCreditAccount.
                            LaunchedEffect(state) {
                                this@PointsHistoryFragment.findNavController()
                                    .navigate(
                                        ActionOnlyNavDirections(
                                            R.id.action_points_history_fragment_to_reward_credit_account_fragment
                                        )
                                    )
                            }
                        }
                    }
                }
                // LegalView is drawn under the row in every state, including OnError, where the
                // row itself is left empty.
                LegalView()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? BaseActivity)?.setToolbarContent {
            // This AppBar is composed into the activity's toolbar slot rather than into this
            // fragment's view. Its loading flag also collects the state flow, so the toolbar shows
            // loading exactly while the state equals Loading.
            AppBar(
                title = getString(R.string.points_history_title),
                navigationColor = colorResource(id = R.color.white),
                showBackButton = true,
                rightActionIcon = R.drawable.ic_info,
                onEvent = {
                    if (it == AppBarEvents.OnBackClickListener) {
                        this@PointsHistoryFragment.findNavController().popBackStack()
                    } else if (it == AppBarEvents.OnRightActionClickListener) {
                        // The info action only sets the shared flag. The dialog itself is shown by
                        // RenderPointsHistoryPage when it reads that flag.
                        pointsHistoryViewModel.isLoading.value = true
                    }
                },
                titleStyle = appFonts.headline1,
                actionTextStyle = appFonts.subTitle2,
                loading = pointsHistoryViewModel.state.collectAsState().value == PointsHistoryState.Loading
            )
        }
    }

    /**
     * onToolbarShown is called on the activity, pairing with setToolbarContent in onStart. The
     * cast is a safe call, so nothing happens when the host is not a BaseActivity.
     */
    override fun onStop() {
        super.onStop()
        (activity as? BaseActivity)?.onToolbarShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simpleName can be null for anonymous classes, so orEmpty passes an empty label in that
        // case.
        performanceMonitor.setSessionLabel(
            PointsHistoryFragment::class.simpleName.orEmpty(),
            "Points History"
        )
        (activity as? BaseActivity)?.setToolbarSticky(false)
        pointsHistoryViewModel.analyticsManager.trackScreen("Account_PointsHistory")
        // The load runs every time a view is created, so coming back to this fragment from the
        // back stack with a fresh view fetches the history again.
        pointsHistoryViewModel.loadPointsHistory()
    }
}
