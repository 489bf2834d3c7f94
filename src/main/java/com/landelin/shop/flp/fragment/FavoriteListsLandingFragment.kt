/*
 * Hosts the favorite lists landing screen as a Compose view inside a fragment, with its
 * dependencies injected from the application's shop component in onAttach, before anything else
 * here uses them. onCreateView draws the screen from the view model's uiState and passes all
 * screen actions to handleAction, which turns each one into a navigation call or a view model
 * refresh. onViewCreated seeds the view model state from the navigation argument and starts
 * tracing and analytics. It then launches view-lifecycle coroutines that may show an intro, set
 * bottom navigation visibility and react to a guest login result.
 */
package com.landelin.shop.flp.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateTo
import com.landelin.core.extensions.toStringValue
import com.landelin.core.extensions.withPaths
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.flp.ui.FavoriteListsLandingScreen
import com.landelin.shop.flp.viewmodel.FavoriteListScreenAction
import com.landelin.shop.flp.viewmodel.FavoriteListsLandingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoriteListsLandingFragment : Fragment() {

    private val args: FavoriteListsLandingFragmentArgs by navArgs()

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    //A lazy-initialized instance of FavoriteListsLandingViewModel
    val favoriteListsViewModel: FavoriteListsLandingViewModel by lazy {
        // This fragment is the ViewModelStoreOwner, so the instance is scoped to it. Because the
        // delegate is lazy, viewModelFactory must already be injected by onAttach when this is
        // first read.
        ViewModelProvider(
            this,
            viewModelFactory
        )[FavoriteListsLandingViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the Application to implement ShopComponentProvider, otherwise it
        // throws ClassCastException; inject fills the lateinit fields that onCreateView and
        // onViewCreated read.
        val appShopComponent = (requireActivity().application as ShopComponentProvider).shopComponent()
        appShopComponent.inject(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        // Ignores transit, enter and nextAnim, so every fragment transition here uses the same
        // fade_in animation.
        return AnimationUtils.loadAnimation(activity, R.anim.fade_in)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collects only while the lifecycle is at least STARTED, and each new state
                // recomposes FavoriteListsLandingScreen.
                val viewState by favoriteListsViewModel.uiState.collectAsStateWithLifecycle()
                FavoriteListsLandingScreen(favoriteListsUiState = viewState, actionEvents = ::handleAction)
            }
        }
    }

    override fun onResume() {
        // The safe cast makes the bottom navigation refresh a no-op when the host activity is not
        // a BaseActivity.
        super.onResume()
        (activity as? BaseActivity)?.updateBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.startScreenTrace(
            FavoriteListsLandingFragment::class.simpleName.orEmpty(),
            "Favorite Lists Landing Page"
        )
        // copy keeps every other field of the current state and changes only showUpButton, taken
        // from the navigation argument.
        favoriteListsViewModel.uiStateFlow.update { it.copy(showUpButton = args.backButtonVisibility) }
        favoriteListsViewModel.updateStoreModeState()
        favoriteListsViewModel.analyticsManager.trackScreen("Lists Landing Page")

        viewLifecycleOwner.lifecycleScope.launch {
            // The intro route depends on the current destination: the split host and the
            // standalone landing page each have their own action. For any other destination
            // nothing is navigated, yet markNewFavoritesScreenViewed still runs below.
            if (favoriteListsViewModel.shouldShowFavoriteIntro()) {
                when (findNavController().currentDestination?.id) {
                    R.id.favoriteSplitFragment -> findNavController().navigate(R.id.action_to_introFragment)
                    R.id.favoriteListsLandingFragment -> findNavController().navigate(R.id.action_to_landingIntroFragment)
                }
                favoriteListsViewModel.markNewFavoritesScreenViewed()
            }
        }
        // Runs in its own coroutine, so setting bottom nav visibility does not wait for the intro
        // check above.
        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? BaseActivity)?.setBottomNavVisibility(
                if (favoriteListsViewModel.shouldShowBottomNav()) View.VISIBLE else View.GONE,
            )
        }
        // Fires when a fragment result arrives under this request key. Only a LoginSuccess state
        // leads on to the sign-up destination, and every other authentication state ends without
        // navigation.
        setFragmentResultListener("On_Guest_Favorite_Login") { _, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                val authenticationState = authenticationRepository.authenticate(requireActivity(), false)
                if (authenticationState is AuthenticationState.LoginSuccess) {
                    navigateTo(FavoriteListsLandingFragmentDirections.actionToSignUpFragment())
                }
            }
        }
    }

    private fun handleAction(action: FavoriteListScreenAction) {
        // OnItemClick builds a URI from the favorite list deep link string resource and appends
        // two path segments: true as a string, then the clicked list's listServiceId.
        when (action) {
            is FavoriteListScreenAction.OnItemClick -> findNavController().navigate(
                Uri.parse(deepLinkNavigation.resourceProvider.getString(R.string.deeplink_favorite_list))
                    .withPaths(arrayListOf(true.toStringValue(), action.listServiceId)),
            )

            FavoriteListScreenAction.OnCreateANewListClick -> {
                // A guest who asks to create a list is sent to sign-up instead of the create flow.
                if (!authenticationRepository.isLoggedIn()) {
                    navigateTo(FavoriteListsLandingFragmentDirections.actionToSignUpFragment())
                } else {
                    navigateTo(FavoriteListsLandingFragmentDirections.actionToCreateNewFavoriteList())
                }
            }

            FavoriteListScreenAction.OnPullToRefresh -> favoriteListsViewModel.pullToRefreshFavoritesUpdate()
            FavoriteListScreenAction.NavigateToShortcuts -> findNavController().navigate(
                deepLinkNavigation.shortcutsDestination(),
            )

            is FavoriteListScreenAction.NavigateBack -> findNavController().navigateUp()
            is FavoriteListScreenAction.OnSearch -> {
                findNavController().navigate(
                    deepLinkNavigation.searchDestination(false),
                )
            }

            FavoriteListScreenAction.NavigateToGuestLogin -> {
                // The guest dialog gets a FavoriteProductGuestModel built with its default
                // constructor values, with no product data from the action.
                val model = FavoriteProductGuestModel()
                val action =
                    FavoriteListsLandingFragmentDirections.actionGuestFavoriteDialog(model)
                navigateTo(action)
            }
        }
    }
}
