/*
 * Runs the home screen. The layout supplies a navigation host whose graph is set in onCreate, and
 * the bottom navigation is bound to that host. The cart badge follows a LiveData count from
 * HomeViewModel, and a flow of store-mode effects rebuilds the graph when the mode changes. The
 * activity also supplies the base activity's toolbar hooks, placing either a View container in the
 * app bar or Compose content in a ComposeView. The injected fields are only set by the injection
 * call in onCreate, so nothing may read them, or the lazy view model, before it runs.
 */
package com.landelin.golfgalaxy

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.landelin.core.di.ViewModelFactory
import com.landelin.golfgalaxy.databinding.ActivityHomeBinding
import com.landelin.golfgalaxy.di.ApplicationComponentProvider
import com.landelin.golfgalaxy.viewModel.HomeViewModel
import com.landelin.golfgalaxy.viewModel.StoreModeEffect
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.InAppUpdateActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class HomeActivity : InAppUpdateActivity() {
    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository
    /**
     * Reads the injected repository, so reading this before injection throws
     * UninitializedPropertyAccessException.
     */
    override val isUpdateCheckEnabled: Boolean
        get() = featureFlagRepository.isUpdateCheckEnabled

    /**
     * Set in onCreate. Every hook below dereferences it, so none may run before onCreate.
     */
    lateinit var activityHomeBinding: ActivityHomeBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first access, which needs viewModelFactory already injected. The provider is scoped
     * to this activity, so a configuration change returns the same HomeViewModel.
     */
    val homeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(activityHomeBinding.root)
        (application as ApplicationComponentProvider).getApplicationComponent()?.injectHomeActivity(this)

        val navHostFragment = activityHomeBinding.fragmentContainer.getFragment<NavHostFragment>()
        // If the first assignment throws, the failure branch sets the stylist graph and then the
        // customer graph again. Unless that throws too, the customer graph is the one left set.
        runCatching {
            navHostFragment.navController.graph =
                navHostFragment.navController.navInflater.inflate(R.navigation.customer_navigation)
        }.onFailure {
            navHostFragment.navController.graph =
                navHostFragment.navController.navInflater.inflate(R.navigation.stylist_navigation)
            navHostFragment.navController.graph =
                navHostFragment.navController.navInflater.inflate(R.navigation.customer_navigation)
        }
        val navBar = activityHomeBinding.bottomNav
        navBar.setupWithNavController(
            navHostFragment.navController
        )
        val menuView = activityHomeBinding.bottomNav.menu
        // Each item's view gets a long-click listener returning true, which consumes the long
        // press so no other long-click handling runs.
        menuView.size().let {
            for (i in 0 until it) {
                menuView.getItem(i).itemId.let { id ->
                    activityHomeBinding.bottomNav.findViewById<View>(id).setOnLongClickListener {
                        true
                    }
                }
            }
        }
        // Replaces the selection listener set by setupWithNavController; reselecting a tab pops it to its root.
        val homeNavigationListener = HomeNavigationListener(this, navHostFragment)
        // Selecting a tab and reselecting it go to the same object.
        activityHomeBinding.bottomNav.setOnItemReselectedListener(homeNavigationListener)
        activityHomeBinding.bottomNav.setOnItemSelectedListener(homeNavigationListener)

        // Refreshes the count, then observes it with this activity as lifecycle owner, so the
        // badge updates only while the activity is alive.
        homeViewModel.refreshCartItemCount()
        homeViewModel._cartItemCountObservable.observe(this) {
            // A null count is treated as 0. For example, null or 0 hides the badge, while 3 shows
            // it with the number 3.
            val cartItemsCount = it ?: 0
            val badge: BadgeDrawable = activityHomeBinding.bottomNav.getOrCreateBadge(R.id.navigation_cart)
            badge.number = cartItemsCount
            badge.isVisible = cartItemsCount > 0
        }

        lifecycleScope.launchWhenCreated {
            // The result is discarded. The call runs on the IO dispatcher so it stays off the main
            // thread.
            withContext(Dispatchers.IO) { authenticationRepository.getCurrentUser() }
        }

        homeViewModel.fetchPromoSchedules()

        homeViewModel.checkFavoritesMigrationRetry()

        if (isUpdateCheckEnabled
        ) {
            checkForAppUpdate(false)
        }

        // Collect storeModeEffects to handle mode switch navigation.
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops. With collectLatest, a newer effect cancels the handling of an older one still
            // in progress.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.storeModeEffects.collectLatest { effect ->
                    when (effect) {
                        StoreModeEffect.NoActionRequired -> {
                        }

                        StoreModeEffect.OnChangeToShopMode -> {
                            // The first child fragment's view is hidden before the graph is
                            // replaced.
                            activityHomeBinding.fragmentContainer.getFragment<NavHostFragment>().let {
                                if (it.childFragmentManager.fragments.isNotEmpty()) {
                                    it.childFragmentManager.fragments[0]?.view?.visibility =
                                        View.INVISIBLE
                                }
                                it.navController.graph =
                                    it.navController.navInflater.inflate(R.navigation.customer_navigation)
                                // An equal graph keeps its back stack (and the hidden screen): the home starts again
                                // at its start destination.
                                it.navController.navigate(it.navController.graph.startDestinationId, null,
                                    navOptions { popUpTo(it.navController.graph.id) { inclusive = true } })
                            }
                        }
                    }
                }
            }
        }
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes later getIntent calls return the newest intent, not the one that created the
        // activity.
        setIntent(intent)
        // The splash's start (no link; PayPal's return has one): Home starts again at the shop's landing, which routes the
        // link the splash stored, as a new Home did before this activity was single task.
        if (intent.data == null) activityHomeBinding.fragmentContainer.getFragment<NavHostFragment>().navController.run {
            navigate(graph.startDestinationId, null, navOptions { popUpTo(graph.id) { inclusive = true } })
        }
    }

    /**
     * Runs on every return to the foreground, so the identity info and athlete id are refreshed
     * each time, not just once.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.refreshCustomerIdentityInfo()

        homeViewModel.getAthleteId()
    }

    fun listener(item: MenuItem) {
        //Navigate to MenuItem
        val navController = Navigation.findNavController(this, R.id.fragment_container)
        // Navigates to the destination matching the item's id. The Boolean result is ignored.
        NavigationUI.onNavDestinationSelected(item, navController)
    }

    class StartBottomNavigationDownToUpAnimation : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            throw NullPointerException()
        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    class StartBottomNavigationUpToDownAnimation : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            throw NullPointerException()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    override fun onToolbarHidden() {
        activityHomeBinding.fragmentContainer.getFragment<NavHostFragment>().let {
            // Assigning a graph replaces the navigation host's current graph and back stack with
            // the stylist graph.
            it.navController.graph =
                it.navController.navInflater.inflate(R.navigation.stylist_navigation)
        }
    }

    /**
     * Clears any View toolbar from the app bar and leaves the ComposeView hidden with its
     * composition disposed. Both setToolbar methods call this first, so a new toolbar never stacks
     * on an old one.
     */
    override fun onToolbarShown() {
        activityHomeBinding.appBarLayout.apply {
            if (childCount > 0) {
                removeAllViews()
            }
        }
        activityHomeBinding.composeView.setContent { HomeActivityCompose() }
        activityHomeBinding.composeView.visibility = View.GONE
        activityHomeBinding.composeView.disposeComposition()
    }

    override fun setToolbarSticky(sticky: Boolean) {
        // A non-sticky toolbar gets the default bottom-bar background, and a sticky one gets the
        // sticky background.
        if (!sticky) activityHomeBinding.bottomNav.background =
            ContextCompat.getDrawable(this, R.drawable.home_navigation_default_background)
        else activityHomeBinding.bottomNav.background =
            ContextCompat.getDrawable(this, R.drawable.home_navigation_sticky_background)
    }

    override fun setBottomNavVisibility(visibility: Int) {
        activityHomeBinding.bottomNav.visibility = visibility
    }

    override fun setToolbarHeight(height: Int) {
        activityHomeBinding.bottomNav.visibility = height
    }

    override fun setToolbarContent(toolBar: @Composable () -> Unit) {
        // After onToolbarShown clears the old toolbar, the given content is set again and the
        // ComposeView is shown.
        super.setToolbarContent(toolBar)
        onToolbarShown()
        activityHomeBinding.composeView.setContent { toolBar() }
        activityHomeBinding.composeView.visibility = View.VISIBLE
    }

    override fun setToolbarContainer(toolBar: ViewGroup, sticky: Boolean) {
        this@HomeActivity.toolBarContainer = toolBar
        onToolbarShown()
        // Expanding the app bar first makes the new toolbar visible even if the app bar was
        // scrolled away before.
        activityHomeBinding.appBarLayout.setExpanded(true)
        // Adding the view to the AppBarLayout gives it AppBarLayout.LayoutParams. The casts below
        // rely on that.
        activityHomeBinding.appBarLayout.addView(toolBar)
        if (!sticky) {
            if (activityHomeBinding.appBarLayout.childCount > 0) {
                (toolBar.layoutParams as AppBarLayout.LayoutParams?)?.let {
                    // SCROLL lets the toolbar scroll off with the content, and ENTER_ALWAYS brings
                    // it back on any downward scroll.
                    it.scrollFlags =
                        (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
                    toolBar.layoutParams = it
                }
            }
        } else makeToolbarAsSticky(toolBar)
    }

    override fun makeToolbarAsSticky(toolBar: View) {
        (toolBar.layoutParams as AppBarLayout.LayoutParams?)?.let {
            // Zero scroll flags pin the toolbar in place. Reassigning layoutParams makes the new
            // flags take effect.
            it.scrollFlags = 0
            toolBar.layoutParams = it
        }
    }

    override fun onUpdateDownloaded() {
        // LENGTH_INDEFINITE keeps the bar up until its action is tapped or it is dismissed. The
        // restart action is handed this activity.
        val snackbar: Snackbar = Snackbar.make(
                activityHomeBinding.root,
                getString(R.string.inAppUpdateSnackBarLabel),
                Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.inAppUpdateRestart), CompleteUpdateClickListener(this))
        // Passing a null theme resolves the color without theme attributes.
        snackbar.setActionTextColor(resources.getColor(R.color.action_orange, null))
        snackbar.show()
    }
}
