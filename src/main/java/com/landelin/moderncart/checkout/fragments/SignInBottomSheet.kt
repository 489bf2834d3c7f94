/*
 * Shows a sign-in sheet with a heading and a spinner, runs the app's authentication while its view
 * lives, and hands the outcome to the parent fragment manager as a fragment result. newInstance
 * stores the sign-in kind, onViewCreated reads it and starts the sign-in, and finish posts the
 * result and closes the sheet. The resultSent flag goes into saved state, so a recreated sheet
 * does not sign in again.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landelin.cart.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.repositories.di.RepositoriesDependencyProvider
import kotlinx.coroutines.launch

/**
 * The checkout's sign-in sheet: it runs the app's sign-in while it shows, then reports whether the
 * shopper signed in under [REQUEST_KEY] ([KEY_SIGNED_IN]) and closes.
 */
class SignInBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by finish. onSaveInstanceState writes it so that a recreated sheet can tell the
     * result already went out.
     */
    private var resultSent = false

    /**
     * Read from the arguments on each access. requireArguments throws if the sheet was made
     * without newInstance. A missing entry falls back to SignInBottomSheet, and an unknown name
     * makes valueOf throw IllegalArgumentException.
     */
    private val authenticationType: AuthenticationType
        get() = AuthenticationType.valueOf(
            requireArguments().getString(ARG_TYPE) ?: AuthenticationType.SignInBottomSheet.name
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 24 dp in pixels, truncated: at density 2.75 this is 66 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = getString(R.string.sign_in_to_checkout) })
            addView(ProgressBar(context))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated sheet (rotation) starts the sign-in again, as the old view's scope cancelled it, unless a result was already sent.
        if (savedInstanceState?.getBoolean(STATE_RESULT_SENT) == true) return
        val repository = authenticationRepository()
        // An application without this provider ends the sheet at once with a signed-out result.
        if (repository == null) {
            finish(false)
            return
        }
        // If the view is destroyed before authenticate returns, the scope is cancelled and finish
        // is not called here.
        viewLifecycleOwner.lifecycleScope.launch {
            // The sheet sign-in keeps the current session; a full sign-in starts a new one.
            val state = repository.authenticate(
                requireActivity(),
                authenticationType == AuthenticationType.SignIn
            )
            // Only LoginSuccess counts as signed in. Any other state reports false.
            finish(state is AuthenticationState.LoginSuccess)
        }
    }

    private fun authenticationRepository(): AuthenticationRepository? =
        (requireActivity().application as? RepositoriesDependencyProvider)?.getAuthenticationRepository()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_RESULT_SENT, resultSent)
    }

    private fun finish(signedIn: Boolean) {
        resultSent = true
        // Only a listener registered on the parent fragment manager under REQUEST_KEY receives
        // this bundle.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_SIGNED_IN to signedIn))
        // Dismisses even if the host has already saved its state, which a late sign-in can cause.
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "SignInBottomSheet"
        const val REQUEST_KEY = "SignInBottomSheet result request key"
        const val KEY_SIGNED_IN = "signedIn"
        private const val ARG_TYPE = "authenticationType"
        private const val STATE_RESULT_SENT = "resultSent"

        fun newInstance(type: AuthenticationType): SignInBottomSheet =
            SignInBottomSheet().apply { arguments = bundleOf(ARG_TYPE to type.name) }
    }
}
