/*
 * Launch screen that waits two seconds and then opens either the home or the onboarding screen,
 * depending on two stored onboarding flags, while it also records incoming deep links and an
 * identity id. onCreate injects dependencies, hides the status bar, starts the delayed routing
 * coroutine and then hands any pending or VIEW deeplink to the deeplink manager. onStart passes
 * the intent on only once a stored identity id exists. Otherwise it fetches an id from the Adobe
 * Identity extension and saves it.
 */
package com.landelin.golfgalaxy

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.extensions.viewModelBuilder
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.golfgalaxy.di.ApplicationComponentProvider
import com.landelin.golfgalaxy.viewModel.SplashViewModel
import com.landelin.notifications.PushNotificationManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.reusuableui.base.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var deeplinkManager: DeeplinkManager
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * The factory reads injected fields, so the view model is first used only after
     * injectSplashActivity has run in onCreate.
     */
    private val viewModel: SplashViewModel by viewModelBuilder {
        SplashViewModel(deeplinkManager, analyticsManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        (application as ApplicationComponentProvider).getApplicationComponent()
            ?.injectSplashActivity(this)

        performanceMonitor.setSessionLabel(SplashActivity::class.simpleName?:"", "Splash Activity")
        supportActionBar?.hide()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11 and above
            this.window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            // For lower versions
            @Suppress("DEPRECATION")
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // Runs off the main thread, pausing a fixed 2000 ms before it reads the first stored value
        // of each flag.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            val intent = Intent()
            // Home opens only when both flags are exactly true; false or null for either one sends
            // the user to onboarding.
            if (datastoreManager.observeOnboardingShown().first() == true
                && datastoreManager.observeOnboardingCompleted().first() == true) {
                intent.setComponent(ComponentName(this@SplashActivity, HomeActivity::class.java))
            } else {
                intent.setComponent(ComponentName(this@SplashActivity, OnBoardingActivity::class.java))
            }
            // Clearing the task means pressing back on the next screen cannot return here.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )

            // Starting the next activity and finishing this one are switched back to the main
            // thread.
            withContext(Dispatchers.Main) {
                startActivity(intent)
                // Zero resource ids turn off the transition animation.
                overridePendingTransition(0, 0)
                finish()
            }
        }
        // From here on, the code runs at once, without waiting for the routing coroutine above.
        pushNotificationManager.handleNotificationIntent(intent)
        var deeplink: String? = ""
        // A pending deeplink extra takes precedence; the intent's data is used only for
        // ACTION_VIEW intents, and only after validateUrl.
        if (!intent.getStringExtra("PendingDeeplinkKey").isNullOrBlank()) {
            deeplink = intent.getStringExtra("PendingDeeplinkKey")
        } else if (intent.action==Intent.ACTION_VIEW) {
            deeplink = deeplinkManager.validateUrl(intent.data.toString())
        }
        viewModel.analyticsManager.handleDeepLink(intent)
        // A null or empty result leaves the manager's current url unchanged.
        if (!deeplink.isNullOrEmpty()) {
            viewModel.deeplinkManager.setCurrentUrl(deeplink)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            datastoreManager.saveUserAgent(getString(R.string.header_user_agent))
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent is handed straight to the deeplink manager instead of going through
        // onCreate's parsing.
        deeplinkManager.handleIntent(this, intent)
    }

    override fun onStart() {
        super.onStart()
        MobileCore.lifecycleStart()
        lifecycleScope.launch {
            val identityId = datastoreManager.observeIdentityId().first()
            // With no stored id, this start only saves one, so handleSplashIntent runs on a later
            // onStart that finds it.
            if (identityId!=null) {
                deeplinkManager.handleSplashIntent(this@SplashActivity, intent, identityId)
            } else {
                // No stored id yet: ask the Adobe Identity extension and store what it returns
                Identity.getExperienceCloudId {
                    // The callback starts its own coroutine in this activity's lifecycle scope to
                    // store the returned id.
                    lifecycleScope.launch {
                        datastoreManager.saveIdentityId(it)
                    }
                }
            }

        }

    }

}
