/*
 * Shows a size chart as a full-screen dialog. A web view loads the URL from the navigation
 * arguments, and a SizeChartWebViewClient receives the shop's CSS template filled with the size
 * chart styles. Dependencies are injected in onAttach, before onViewCreated reads the performance
 * monitor. The cancel button dismisses through DialogDismissClickListener with action 1, which is
 * the branch that casts to SizeChartFragment.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentSizeChartBinding
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject

class SizeChartFragment : DialogFragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    private lateinit var fragmentSizeChartBinding: FragmentSizeChartBinding
    private val args by navArgs<SizeChartFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application) as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the full-screen theme applies to it.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentSizeChartBinding = FragmentSizeChartBinding.inflate(inflater, container, false)
        return fragmentSizeChartBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; it makes the dialog fill the
        // screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(SizeChartFragment::class.simpleName.orEmpty(), "Size Chart")
        // Shop template filled with the size chart CSS
        val sizeChartCss = getString(R.string.javascript_inject_css, getString(R.string.size_chart_css))
        with(fragmentSizeChartBinding) {
            cancelButton.setOnClickListener(DialogDismissClickListener(this@SizeChartFragment, 1))
            // The progress indicator is made visible before the page starts loading.
            progressIndicator.visibility = View.VISIBLE
            contentWebView.let { webView ->
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(args.sizeChart)
                webView.webViewClient = SizeChartWebViewClient(webView, sizeChartCss, this@SizeChartFragment)
            }
        }
    }
}
