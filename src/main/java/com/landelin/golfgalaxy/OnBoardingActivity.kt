/*
 * Drives the onboarding flow. Once the view model emits a loaded page configuration, stored
 * datastore flags pick the first page to show: the intro pager, a numbered get-started page or the
 * sign-in page. Pages then report progress through the listener callbacks. These turn the reported
 * page into a 1-based position, show the next page or, at the last one, finish or ask to sign in,
 * and persist that position. The configuration kept from the view model is shared state that every
 * later navigation step reads, so callbacks before it arrives see null. Completion always starts
 * the home screen and closes this activity.
 */
package com.landelin.golfgalaxy

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.landelin.core.extensions.orZero
import com.landelin.core.extensions.viewModelFactory
import com.landelin.core.preference.DatastoreManager
import com.landelin.golfgalaxy.di.ApplicationComponentProvider
import com.landelin.onboard.fragment.GetStartedFragment
import com.landelin.onboard.fragment.OnBoardingFragment
import com.landelin.onboard.fragment.SignInSignUpFragment
import com.landelin.onboard.listener.OnBoardNavigationListener
import com.landelin.onboard.listener.OnBoardTabNavigationListener
import com.landelin.onboard.model.DynamicPage
import com.landelin.onboard.model.OnboardingPageConfig
import com.landelin.onboard.repository.OnboardingConfigRepository
import com.landelin.onboard.viewmodel.OnboardingConfigState
import com.landelin.onboard.viewmodel.OnboardingConfigViewModel
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.fragments.AdditionalAccountInformationFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OnBoardingActivity() : BaseActivity(), OnBoardNavigationListener, OnBoardTabNavigationListener {
    /**
     * Filled by injectOnBoardingActivity in onCreate. The view model factory reads two of these,
     * so injection must run before viewModel is first touched by the state observer.
     */
    lateinit var onboardingConfigRepository: OnboardingConfigRepository
    lateinit var datastoreManager: DatastoreManager
    lateinit var brandsRepository: BrandsRepository
    /**
     * Null until the first OnDataReady state. Read by showFragment and by both page callbacks.
     */
    var onboardingPageConfig: OnboardingPageConfig? = null

    /**
     * Kept in the activity's view model store, so it survives recreation, and the factory runs
     * only when no instance exists yet.
     */
    private val viewModel: OnboardingConfigViewModel by ViewModelLazy(
        OnboardingConfigViewModel::class,
        { viewModelStore },
        {
            viewModelFactory {
                OnboardingConfigViewModel(onboardingConfigRepository, brandsRepository)
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every page transaction below targets R.id.container from this layout.
        setContentView(R.layout.activity_on_boarding)
        (application as ApplicationComponentProvider).getApplicationComponent()
            ?.injectOnBoardingActivity(this)
        // A new account's additional information sheet (onNavigateBack) ends onboarding when it is done.
        supportFragmentManager.setFragmentResultListener(AdditionalAccountInformationFragment.DONE_REQUEST_KEY, this) { _, _ -> onOnboardingComplete() }
        // Runs on every OnDataReady emission, also the one replayed after recreation. Each run
        // launches its own coroutine; the intro page is added only to an empty container.
        viewModel.state.observe(this) { state ->
            if (state is OnboardingConfigState.OnDataReady) {
                onboardingPageConfig = state.config
                // Runs in lifecycleScope, so the datastore reads are cancelled if the activity is
                // destroyed.
                lifecycleScope.launch {
                    // A missing stored index counts as 0.
                    val storedIndex = datastoreManager.observeOnboardingPageIndex().first() ?: 0
                    val isOnBoardingComplete = datastoreManager.observeIntroCompleted().first()

                    // Compared with true so that a null flag counts as not completed.
                    if (isOnBoardingComplete == true) {
                        val isLoggedIn = datastoreManager.observeSignedIn().first()
                        // Example: with 3 dynamic pages, a signed-out user with stored index 3 has
                        // passed every page and gets the sign-in page. Index 1, or any signed-in
                        // user, resumes at GetStartedFragment with the stored index.
                        if (isLoggedIn == true || storedIndex != state.config.dynamicPages.size) {
                            showFragment(
                                GetStartedFragment.newInstance(storedIndex),
                                GetStartedFragment::class.java.simpleName
                            )
                        } else {
                            showFragment(
                                SignInSignUpFragment(), SignInSignUpFragment::class.java.simpleName
                            )
                        }
                    } else {
                        val fragment = OnBoardingFragment().apply {
                            arguments = Bundle().apply {
                                putInt("container_id", R.id.container)
                            }
                        }
                        // The datastore reads suspend, so the activity may be destroyed before
                        // this point; the transaction is skipped then. It is also skipped when the
                        // container already holds a page, such as one restored after recreation.
                        if (!isDestroyed && supportFragmentManager.findFragmentById(R.id.container) == null) {
                            supportFragmentManager.beginTransaction()
                                .add(R.id.container, fragment, OnBoardingFragment::class.java.simpleName)
                                .commit()
                        }
                    }
                }
            }
        }

        // Before Android 11 the window flag hides the status bar; from Android 11 on, the insets
        // controller does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        }
        supportActionBar?.hide()
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // The page is null when no config has arrived yet. The bundle is built for every fragment
        // but attached only to SignInSignUpFragment.
        val page = onboardingPageConfig?.authenticationPage
        val bundle = Bundle().apply {
            putParcelable("Page_Configuration", page)
        }
        if (fragment is SignInSignUpFragment) {
            fragment.arguments = bundle
        }
        supportFragmentManager.beginTransaction().apply {
            // One page at a time: the new page replaces the one shown.
            replace(R.id.container, fragment, tag)
                .commit()
        }
    }

    override fun onPageAdvanced(page: DynamicPage?) {
        // Gives the 1-based position of the page in the configured list, so the second page gives
        // 2. indexOf yields -1 for a page not in the list, making this 0. With no config, both
        // this and size are null.
        val type = onboardingPageConfig?.dynamicPages?.let {
            it.indexOf(page) + 1
        }
        val size = onboardingPageConfig?.dynamicPages?.size
        proceedToScreen(type, size, page?.type)
    }

    /**
     * Handled exactly like an advanced page: it leads to the same next screen and stores the same
     * position.
     */
    override fun onPageSkipped(page: DynamicPage?) {
        val type = onboardingPageConfig?.dynamicPages?.let {
            it.indexOf(page) + 1
        }
        val size = onboardingPageConfig?.dynamicPages?.size
        proceedToScreen(type, size, page?.type)
    }

    private fun proceedToScreen(type: Int?, size: Int?, pageType: String?) {
        // With 4 pages, position 2 shows GetStartedFragment(2), while position 4 takes the
        // last-page branch. Two nulls compare equal, so a missing config also takes that branch.
        if (type != size) {
            showFragment(
                GetStartedFragment.newInstance(type.orZero()),
                GetStartedFragment::class.simpleName.toString()
            )
        } else {
            // Last dynamic page reached: finish if already signed in, otherwise ask to sign in
            lifecycleScope.launch {
                val signInSignUpFragment = SignInSignUpFragment()
                val isLoggedIn = datastoreManager.observeSignedIn().first()
                if (isLoggedIn == true) {
                    datastoreManager.setOnboardingFinished()
                    onOnboardingComplete()
                } else {
                    showFragment(signInSignUpFragment, SignInSignUpFragment::class.simpleName.toString())
                }
            }
        }

        // Runs separately from the navigation above and saves the position passed through orZero.
        // clearKeys follows unless the page type is location, ignoring case. A null type is not
        // location, so it clears too.
        lifecycleScope.launch {
            datastoreManager.saveIntValue(type.orZero())
            if (pageType.equals("location", ignoreCase = true).not()) {
                datastoreManager.clearKeys()
            }
        }
    }

    override fun onNavigateBack() {
        // Shown over the current page under a fixed tag rather than replacing the container's
        // page.
        AdditionalAccountInformationFragment().show(
            supportFragmentManager,
            "additional_account_info_tag"
        )
    }

    override fun onOnboardingComplete() {
        // finish removes this activity, so Back from the home screen does not return to
        // onboarding.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

}
