/*
 * Shows a web page in a full-screen dialog and picks its source from the fragment arguments:
 * inline HTML first, then a URL, then a content page name resolved through ContentRepository.
 * Dependencies are injected in onAttach, the views are built in code in onCreateView, and loading
 * starts in onViewCreated, so the injected fields and both views exist before any load. Page
 * states come from a flow collected within the view lifecycle. Each state either loads into the
 * WebView or swaps it for the error text. Dismissal posts an empty fragment result under TAG.
 */
package com.landelin.reusuableui.customtabs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.model.ContentPageState
import com.landelin.reusuableui.R
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Full-screen web view dialog. It shows either a plain [ARG_URL] (the fallback for links when no
 * Custom Tabs browser is installed) or the content page [ARG_PAGE_NAME] of the content service,
 * which comes as a URL or as HTML. A failed content load shows an error text instead.
 */
class CustomWebviewDialogFragment : DialogFragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var contentRepository: ContentRepository

    private var webView: WebView? = null
    private var errorView: TextView? = null

    /**
     * Injection happens here, before onCreate, so resourceProvider is already set when
     * onCreateView reads it. The application object must implement ReusableUIComponentProvider, or
     * the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate for the
        // full-screen theme to apply.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_FullScreenDialog)
    }

    /**
     * JavaScript and DOM storage are on for every page loaded here. The plain WebViewClient keeps
     * link taps inside this WebView instead of handing them to another app.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val web = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
        // The error text starts hidden and lies on top of the WebView in the same FrameLayout.
        // showError is the only place that makes it visible.
        val error = TextView(context).apply {
            text = resourceProvider.getString(R.string.webview_content_error)
            visibility = View.GONE
        }
        // Kept in fields so that showContent and showError, which may run later from the
        // collecting coroutine, can reach the views. onDestroyView clears them.
        webView = web
        errorView = error
        return FrameLayout(context).apply {
            addView(web, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            addView(error, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(
            CustomWebviewDialogFragment::class.simpleName ?: "",
            "Custom Webview Dialog Fragment"
        )
        val url = arguments?.getString(ARG_URL)
        // Screens that open it as a navigation destination name the page by PAGE_TYPE, and may
        // hand the page's HTML along as STATIC_HTML_DATA.
        val pageName = arguments?.getString(ARG_PAGE_NAME) ?: arguments?.getString(ARG_PAGE_TYPE)
        val staticHtml = arguments?.getString(ARG_STATIC_HTML_DATA)
        // Non-empty static HTML wins over a URL, and a URL wins over a page name. For example,
        // arguments holding both url and STATIC_HTML_DATA show the HTML and never load the URL.
        // With none of the three, the error text shows at once.
        when {
            !staticHtml.isNullOrEmpty() -> webView?.loadDataWithBaseURL(null, staticHtml, "text/html", "UTF-8", null)
            !url.isNullOrEmpty() -> webView?.loadUrl(url)
            // The collection is cancelled when the view is destroyed. States are handled one after
            // another, so a later state replaces whatever an earlier one loaded.
            !pageName.isNullOrEmpty() -> viewLifecycleOwner.lifecycleScope.launch {
                contentRepository.getCustomWebviewContent(pageName).collect(::showContent)
            }
            else -> showError()
        }
    }

    /**
     * A URL state whose url is null or empty falls back to the error text, the same as an API or
     * network error. An HTML state is loaded as given.
     */
    private fun showContent(state: ContentPageState) {
        when (state) {
            is ContentPageState.UrlContent ->
                state.url?.takeIf { it.isNotEmpty() }?.let { webView?.loadUrl(it) } ?: showError()
            is ContentPageState.HtmlContent ->
                webView?.loadDataWithBaseURL(null, state.html, "text/html", "UTF-8", null)
            ContentPageState.ApiError, ContentPageState.NetworkError -> showError()
        }
    }

    private fun showError() {
        webView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    /**
     * The result is set only while the fragment is still added, because parentFragmentManager
     * throws once the fragment is detached. Listeners registered under TAG receive an empty
     * bundle.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Closing the page is the return from it, as a screen's resume is from a Custom Tab.
        if (isAdded) parentFragmentManager.setFragmentResult(TAG, Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    /**
     * The WebView is destroyed before its field is cleared to release its resources. A later
     * onCreateView builds fresh views.
     */
    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        errorView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_PAGE_NAME = "pageName"
        const val ARG_PAGE_TYPE = "PAGE_TYPE"
        const val ARG_STATIC_HTML_DATA = "STATIC_HTML_DATA"
        const val TAG = "CustomWebviewDialogFragment"

        /**
         * Sets only url and pageName. PAGE_TYPE and STATIC_HTML_DATA are not set here, so HTML
         * loading needs a caller-built bundle. A null argument is stored as null and read back as
         * absent by the when in onViewCreated.
         */
        fun newInstance(url: String? = null, pageName: String? = null) = CustomWebviewDialogFragment().apply {
            arguments = bundleOf(ARG_URL to url, ARG_PAGE_NAME to pageName)
        }
    }
}
