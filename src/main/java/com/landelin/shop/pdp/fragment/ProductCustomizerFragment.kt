/*
 * Shows a product customizer web page in a full-screen dialog and returns the design the page
 * reports to the caller as a fragment result. The page is loaded from the navigation argument URL
 * with JavaScript on and a bridge object the page calls when it finishes. That call comes off the
 * main thread, so the bridge posts it to the view, where the JSON is parsed into a
 * ProductCustomizerSummary, sent under REQUEST_KEY, and the dialog closes. The view binding only
 * exists between onCreateView and onDestroyView.
 */
package com.landelin.shop.pdp.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.pdp.model.ProductCustomizerData
import com.landelin.repositories.pdp.model.ProductCustomizerSummary
import com.landelin.shop.databinding.FragmentProductCustomizerBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.CustomProductViewModel
import javax.inject.Inject
import org.json.JSONObject

/**
 * Full-screen dialog with the product customizer page. When the page reports the finished design,
 * it goes back to the product page as a [ProductCustomizerData] fragment result and the dialog
 * closes.
 */
class ProductCustomizerFragment : DialogFragment() {

    /**
     * Filled by the shop component in onAttach; reading it before then throws.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Supplies the title and the page URL; reading it throws if the destination was opened without
     * them.
     */
    private val args: ProductCustomizerFragmentArgs by navArgs()
    /**
     * Cleared in onDestroyView; the binding getter throws after that, so late callbacks go through
     * this field with safe calls.
     */
    private var _binding: FragmentProductCustomizerBinding? = null
    private val binding: FragmentProductCustomizerBinding
        get() = _binding!!

    val customProductViewModel: CustomProductViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CustomProductViewModel::class.java]
    }

    /**
     * Injection runs on attach, before onCreate and the lazy view model, both of which need the
     * injected fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().injectProductCustomizerFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate, so it
        // cannot move to a later callback.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductCustomizerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing the window in onStart, after the dialog exists, makes it fill the screen; when
        // there is no dialog window the safe calls skip this.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(ProductCustomizerFragment::class.simpleName.orEmpty(), "Product Customizer")
        binding.titleText.text = args.productName
        // Action 0 makes the shared dismiss listener treat this fragment as the customizer.
        binding.cancelButton.setOnClickListener(DialogDismissClickListener(this, DialogDismissClickListener.defaultIndex))
        // Stays visible until the web view reports the page finished.
        binding.progressIndicator.visibility = View.VISIBLE
        binding.contentWebView.apply {
            // Required so the page's script can reach the bridge added on the next line.
            settings.javaScriptEnabled = true
            // Exposes the bridge to the page under BRIDGE_NAME; the page must use that exact name.
            addJavascriptInterface(CustomizerBridge(), BRIDGE_NAME)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The binding may already be cleared when the page finishes, so this goes
                    // through the nullable field.
                    _binding?.progressIndicator?.visibility = View.GONE
                }
            }
            loadUrl(args.url)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Hands the customizer's design to the product page and closes. The page reports it as JSON:
     * designId, totalPrice, data (option by attribute), sku (attribute values) and imageURLs.
     */
    fun onCustomizationDone(design: String) {
        // The text must be a JSON object; JSONObject throws JSONException for anything else.
        val json = JSONObject(design)
        // Turns each key into its optString value, so non-string values become text, e.g.
        // {"qty":2} gives "qty" to "2".
        fun JSONObject.toStringMap(): Map<String, String> = keys().asSequence().associateWith { optString(it) }
        // Null when "imageURLs" is absent or not an array; otherwise each entry becomes a string,
        // in order.
        val images = json.optJSONArray("imageURLs")?.let { array -> List(array.length()) { array.optString(it) } }
        // optString gives an empty string for a missing key, and takeIf turns that into null so
        // absent fields stay null in the summary.
        val summary = ProductCustomizerSummary(
            designId = json.optString("designId").takeIf { it.isNotEmpty() },
            totalPrice = json.optString("totalPrice").takeIf { it.isNotEmpty() },
            data = json.optJSONObject("data")?.toStringMap(),
            sku = json.optJSONObject("sku")?.toStringMap(),
            imageURLs = images
        )
        // The product page receives this through its listener for the same request key.
        setFragmentResult(REQUEST_KEY, bundleOf(RESPONSE_KEY to ProductCustomizerData(summary)))
        // Closes only after the result is set, so the listener gets the design before this dialog
        // goes away.
        dismiss()
    }

    /**
     * Inner so the page's calls can reach this fragment's view and onCustomizationDone.
     */
    private inner class CustomizerBridge {
        /**
         * Only methods carrying this annotation can be called from the page's script.
         */
        @JavascriptInterface
        fun onCustomizationComplete(design: String) {
            // Bridge calls arrive on a WebView background thread, so the work is posted to the
            // main thread; with no view the design is dropped.
            view?.post { onCustomizationDone(design) }
        }
    }

    companion object {
        /**
         * PRODUCT_CUSTOMIZER_RESULT in ProductDetailsFragment reuses this value, so both sides
         * agree on the key.
         */
        const val REQUEST_KEY = "product_customizer_result"
        const val RESPONSE_KEY = "product_customizer_result_response_key"
        /**
         * The page's script sees the bridge as a global object with this name.
         */
        const val BRIDGE_NAME = "ProductCustomizer"
    }
}
