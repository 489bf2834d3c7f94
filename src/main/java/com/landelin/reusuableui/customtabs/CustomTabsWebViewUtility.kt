/*
 * Opens a link in a Custom Tab. The chosen browser package is cached in
 * CustomTabsHelper.packageNameToUse for later calls. The link is first rewritten for this machine.
 * Package discovery runs only while that cache is null: it lists activities for a plain http view
 * intent, keeps those whose package also resolves the Custom Tabs service, and picks one. With no
 * pick, WebviewFallback opens the uri; otherwise the intent is pinned to that package and launched
 * from the host fragment's activity.
 */
package com.landelin.reusuableui.customtabs

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.landelin.core.logger.Logger
import com.landelin.core.network.NetworkClient
import com.landelin.reusuableui.R
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Provides Custom Tab utilities.
 */
object CustomTabsWebViewUtility {

    /**
     * Opens the provided [link] in a Custom Tab, or in the web view fallback when no installed
     * browser supports Custom Tabs.
     */
    fun openCustomTab(hostFragment: Fragment, link: String) {
        val builder = CustomTabsIntent.Builder()
        // The start animations give the tab fade_in and the host fade_out. The exit animations
        // pass the same two resources in swapped order.
        builder.setStartAnimations(
            hostFragment.requireContext(),
            R.anim.fade_in,
            R.anim.fade_out,
        )

        builder.setExitAnimations(
            hostFragment.requireContext(),
            R.anim.fade_out,
            R.anim.fade_in,
        )

        val activity: FragmentActivity? = hostFragment.requireActivity()
        val customTabsIntent = builder.build()

        // A page on this machine is served on the back end's port setting, in plain HTTP as the back end there serves it.
        val url = NetworkClient.onThisMachine(link).let { page ->
            page.toHttpUrlOrNull()?.takeIf { it.host in NetworkClient.LOCAL_HOSTS }?.newBuilder()?.scheme("http")?.build()?.toString() ?: page
        }
        // url is the onThisMachine result, with its scheme switched to http only when it parses as
        // an HttpUrl whose host is in LOCAL_HOSTS. An unparsable link or one with another host
        // passes through unchanged.
        val uri: Uri? = Uri.parse(url)
        val fallback = WebviewFallback()

        // Stays null unless the branch below resolves a package, and null sends the link to the
        // fallback.
        var packageName: String? = null
        if (activity != null) {
            // A cached package skips all discovery below.
            packageName = CustomTabsHelper.packageNameToUse
            if (packageName == null) {
                val pm = activity.packageManager
                // A generic http view intent finds apps able to show web pages. resolveActivity
                // gives the default handler, or null when none resolves.
                val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
                val defaultViewHandlerPackageName: String? =
                    if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null

                // Browsers that can handle the intent and also offer a Custom Tabs service
                val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
                val packagesSupportingCustomTabs = ArrayList<String>()
                // Each resolved activity's package is tested for the Custom Tabs service action. A
                // package listed by several activities is added once per activity.
                for (resolveInfo in resolvedActivityList) {
                    val serviceIntent = Intent()
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                    serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
                    if (pm.resolveService(serviceIntent, 0) != null) {
                        packagesSupportingCustomTabs.add(resolveInfo.activityInfo.packageName)
                    }
                }

                // An empty list leaves the cache null, so the next call searches again. A single
                // candidate is taken directly.
                if (packagesSupportingCustomTabs.isEmpty()) {
                    CustomTabsHelper.packageNameToUse = null
                } else if (packagesSupportingCustomTabs.size == 1) {
                    CustomTabsHelper.packageNameToUse = packagesSupportingCustomTabs[0]
                } else {
                    var useDefaultHandler = false
                    // The default handler is considered only when its package name is non-empty.
                    if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                        // An app with a specialized handler for the URL takes precedence over the default browser
                        var hasSpecializedHandler = false
                        try {
                            val handlers = activity.packageManager
                                .queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER)
                            for (handler in handlers) {
                                val filter: IntentFilter? = handler.filter
                                // A handler counts as specialized when its resolved filter has at
                                // least one data authority and one data path and it has
                                // activityInfo. The first such handler ends the loop.
                                if (filter == null || filter.countDataAuthorities() == 0 ||
                                    filter.countDataPaths() == 0 || handler.activityInfo == null
                                ) {
                                    continue
                                }
                                hasSpecializedHandler = true
                                break
                            }
                        } catch (e: RuntimeException) {
                            // On failure, hasSpecializedHandler stays false, so the default
                            // handler can still be chosen.
                            Logger.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                        }
                        // Example: candidates [A, B] with default B and no specialized handler
                        // pick B. A default C that lacks Custom Tabs falls through to the fixed
                        // list.
                        useDefaultHandler = !hasSpecializedHandler &&
                            packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
                    }

                    if (useDefaultHandler) {
                        CustomTabsHelper.packageNameToUse = defaultViewHandlerPackageName
                    } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                        CustomTabsHelper.packageNameToUse = "com.android.chrome"
                    } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                        CustomTabsHelper.packageNameToUse = "com.chrome.beta"
                    } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                        CustomTabsHelper.packageNameToUse = "com.chrome.dev"
                    } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                        CustomTabsHelper.packageNameToUse = "com.google.android.apps.chrome"
                    }
                }
                packageName = CustomTabsHelper.packageNameToUse
            }
        }

        if (packageName == null) {
            fallback.openUri(activity, uri)
        } else {
            // Pinning the package sends the launch to the chosen browser. The launch is skipped
            // when uri is null.
            customTabsIntent.intent.setPackage(packageName)
            if (uri != null) {
                customTabsIntent.launchUrl(activity!!, uri)
            }
        }
    }
}
