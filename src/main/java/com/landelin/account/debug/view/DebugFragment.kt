/*
 * Shows a debug screen with the push token and store name as selectable text, and starts an
 * analytics session when the user types an id and presses Enter. Dependencies are injected in
 * onAttach, so they are set before onViewCreated reads them. onViewCreated builds the toolbar,
 * fills the token in a lifecycle-bound coroutine, and attaches the key listener.
 */
package com.landelin.account.debug.view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landelin.account.R
import com.landelin.account.databinding.FragmentDebugBinding
import com.landelin.account.di.AccountComponentProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.tracker.InStoreTracker
import com.landelin.notifications.PushNotificationManager
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.widget.AppToolbarWidget
import javax.inject.Inject
import kotlinx.coroutines.launch

class DebugFragment: Fragment(R.layout.fragment_debug) {
    private lateinit var binding: FragmentDebugBinding
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager
    @Inject
    lateinit var inStoreTracker: InStoreTracker
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * The cast throws ClassCastException if the application does not implement
     * AccountComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDebugBinding.bind(view)
        AppToolbarWidget(requireContext()).apply {
            (activity as? BaseActivity)?.setToolbarContainer(this, false)
            setTitle(this@DebugFragment.context?.getString(R.string.com_landelin_home_debug_title))
            setUpArrowVisible(true)
            setActionButtonVisible(false)
            setOnUpArrowClickListener {
                requireActivity().onBackPressed()
            }
        }

        // The coroutine runs in lifecycleScope, so it is cancelled when the fragment is destroyed
        // and will not write to a dead view.
        lifecycleScope.launch {
            binding.pushTokenValue.let {
                it.setText(pushNotificationManager.getToken())
                it.setTextIsSelectable(true)
            }
        }

        binding.storeNameValue.let {
            it.setText(inStoreTracker.storeName)
        }
        binding.pushTokenValue.setTextIsSelectable(true)
        binding.storeNameValue.setTextIsSelectable(true)

        binding.sessionInput.let { editText ->
            // Pressing Enter starts an analytics session with the entered id
            editText.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                if ((event.action == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    val trackerId = editText.text.toString()
                    // An empty field is ignored, so pressing Enter with no text does nothing.
                    if (trackerId.isNotEmpty()) {
                        analyticsManager.startAssuranceSession(trackerId)
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles Enter
                // itself.
                false
            })
        }
    }
}
