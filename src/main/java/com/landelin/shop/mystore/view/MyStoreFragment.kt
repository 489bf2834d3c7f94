/*
 * Shows a centred Compose column with a title, a description and a button; the button logs an
 * event and navigates to the store locator destination. Dependencies are injected in onAttach,
 * which runs before onCreateView reads the performance monitor. The screen view is logged on every
 * onResume, so coming back from the locator logs it again.
 */
package com.landelin.shop.mystore.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject

/**
 * The store tab while the user has no store: says so and opens the store locator, where the
 * chosen store becomes the user's store (the tab then switches to that store's page).
 */
class MyStoreFragment : Fragment() {

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Injection has to follow super.onAttach and finish before onCreateView. Reading a
        // lateinit field before it is injected throws UninitializedPropertyAccessException.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The class's simple name is the label key, with an empty string if the name is
        // unavailable.
        performanceMonitor.setSessionLabel(MyStoreFragment::class.simpleName ?: "", "My Store Fragment")
        // Returns a ComposeView instead of an inflated layout; setContent only registers the UI,
        // which is composed once the view is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = stringResource(R.string.my_store_title), textAlign = TextAlign.Center)
                    Text(text = stringResource(R.string.my_store_description), textAlign = TextAlign.Center)
                    Button(onClick = { openStoreLocator() }) {
                        Text(text = stringResource(R.string.my_store_find_store))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume rather than once per view, so returning to this tab counts as a
        // new screen view.
        analyticsManager.trackScreen("Home_StoreTab_NoStore")
    }

    private fun openStoreLocator() {
        analyticsManager.trackEvent("Home_StoreTab_FindStore")
        // Navigates by destination id. NavController throws IllegalArgumentException if that
        // destination can't be reached from the current one.
        findNavController().navigate(R.id.storeLocatorFragment)
    }
}
