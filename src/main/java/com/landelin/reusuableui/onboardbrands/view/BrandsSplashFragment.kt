/*
 * Shows a full-screen dialog that plays an animated splash confirming a brands connection, built
 * with Compose inside a fragment. Dependencies are injected in onAttach, so performanceMonitor is
 * ready before onViewCreated logs a tracking event. When the animation finishes, control passes to
 * the optional navigationListener, which receives this fragment. The dialog also closes itself
 * whenever the fragment pauses.
 */
package com.landelin.reusuableui.onboardbrands.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.R
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.onboardbrands.listener.OnBoardBrandsNavigationListener
import javax.inject.Inject

class SuccessfulBrandsConnectionSplashFragment : DialogFragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    var navigationListener: OnBoardBrandsNavigationListener? = null

    /**
     * Injection has to happen here, before onViewCreated reads performanceMonitor; the cast throws
     * if the application does not implement ReusableUIComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // The fragment does not dismiss itself when the animation ends; it hands itself to
                // the listener, and if no listener is set nothing further happens.
                BrandsSplashAnimatedWidget(Modifier, onDismiss = {
                    navigationListener?.onNextRequested(this@SuccessfulBrandsConnectionSplashFragment)
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always closes the dialog, so the splash is not shown again when the user
        // returns.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simpleName is nullable in Kotlin, hence the elvis fallback.
        performanceMonitor.trackEvent(
            SuccessfulBrandsConnectionSplashFragment::class.simpleName ?: "",
            "Successful Brands Connection Splash Fragment"
        )
    }

    companion object
}
