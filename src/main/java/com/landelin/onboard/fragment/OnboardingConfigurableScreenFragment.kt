/*
 * Shows one configured onboarding page built in code: a title, a description, a main button and,
 * when the page allows skipping, a not-now button. SkipNextClickListener handles both buttons,
 * each given a different number. The page and its index come from the arguments written by
 * newInstance. skipMoveWithUs stores the index after this page, moveWithUsTask hands the page to
 * the activity's OnBoardTabNavigationListener, and permission results go to
 * OnboardingResultCallback.
 */
package com.landelin.onboard.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.onboard.R
import com.landelin.onboard.di.OnboardingComponentProvider
import com.landelin.onboard.listener.OnBoardTabNavigationListener
import com.landelin.onboard.model.DynamicPage
import com.landelin.repositories.registration.DeviceRegistrationRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * One remotely configured onboarding page (location, notifications or "move with us"): its
 * title, description, and skip / next buttons handled by [SkipNextClickListener].
 */
class OnboardingConfigurableScreenFragment : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var deviceRegistrationRepository: DeviceRegistrationRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal var currentPage: DynamicPage? = null
    /**
     * Null when the activity does not implement OnBoardTabNavigationListener; moveWithUsTask then
     * only tracks the event.
     */
    var tabNavigationListener: OnBoardTabNavigationListener? = null

    /** Parent of the background work of the "move" page; cancelled with the view. */
    val job = Job()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; the result goes to OnboardingResultCallback with this fragment.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        OnboardingResultCallback(this)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set again on every attach, so a new host activity replaces the previous one.
        tabNavigationListener = activity as? OnBoardTabNavigationListener
        (requireActivity().application as OnboardingComponentProvider).onboardingComponent()
            .injectOnboardingConfigurableScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 and later use the class-typed getParcelable; older versions use the
        // deprecated untyped one. A missing argument leaves currentPage null, and the view then
        // shows empty texts.
        currentPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_PAGE, DynamicPage::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_PAGE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = currentPage
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = resources.getDimensionPixelSize(R.dimen.onboarding_page_padding)
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = page?.title.orEmpty()
                textSize = 24f
            })
            addView(TextView(context).apply { text = page?.description.orEmpty() })
            addView(Button(context).apply {
                // A null or empty buttonText falls back to btn_continue.
                text = page?.buttonText?.takeIf { it.isNotEmpty() } ?: getString(R.string.btn_continue)
                setOnClickListener(SkipNextClickListener(this@OnboardingConfigurableScreenFragment, 1))
            })
            // Only allowSkip true adds the skip button; false or null leaves a single button.
            if (page?.allowSkip == true) {
                addView(Button(context).apply {
                    text = getString(R.string.not_now)
                    setOnClickListener(SkipNextClickListener(this@OnboardingConfigurableScreenFragment, 0))
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen name falls back to "" when simpleName is null, and the page type is "" when
        // there is no page.
        performanceMonitor.trackScreen(
            OnboardingConfigurableScreenFragment::class.simpleName ?: "",
            "Onboarding ${currentPage?.type.orEmpty()} page"
        )
    }

    override fun onDestroy() {
        // Cancelled in onDestroy, so coroutines that have job as parent stop when the fragment
        // itself is destroyed.
        job.cancel()
        super.onDestroy()
    }

    fun trackEvent(event: String) {
        analyticsManager.trackEvent(event)
    }

    /**
     * "Move with us" declined: the onboarding page index is kept so the flow resumes after it.
     */
    suspend fun skipMoveWithUs() {
        // Stores the index after this page; for example, the page at index 2 stores 3.
        datastoreManager.saveIntValue(currentPageIndex() + 1)
    }

    /**
     * "Move with us" accepted: tracked, then the flow moves on from this page on the main thread.
     */
    suspend fun moveWithUsTask() {
        // The event is tracked on the caller's dispatcher; only the host call moves to the main
        // thread. Nothing is passed on when currentPage is null.
        trackEvent("Onboarding:MOVE_Next")
        withContext(Dispatchers.Main) {
            currentPage?.let { tabNavigationListener?.onPageAdvanced(it) }
        }
    }

    /**
     * getInt gives 0 for a missing key, and null arguments also give 0.
     */
    private fun currentPageIndex(): Int = arguments?.getInt(ARG_INDEX) ?: 0

    companion object {
        const val ARG_PAGE = "page"
        const val ARG_INDEX = "page_index"

        /**
         * Writes the two arguments that onCreate and currentPageIndex read back.
         */
        internal fun newInstance(page: DynamicPage, index: Int) = OnboardingConfigurableScreenFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PAGE, page)
                putInt(ARG_INDEX, index)
            }
        }
    }
}
