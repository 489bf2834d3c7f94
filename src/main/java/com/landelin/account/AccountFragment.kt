package com.landelin.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.landelin.account.authenticated.landing.AuthenticatedAccountFragment
import com.landelin.account.di.AccountComponentProvider
import com.landelin.account.guest.GuestAccountFragment
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import javax.inject.Inject

/**
 * The account tab: hosts the guest landing or the signed-in landing, and swaps them when the
 * session changes (checked each time the tab resumes, e.g. after signing in or out).
 */
class AccountFragment : Fragment(R.layout.fragment_account) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java]
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(AccountFragment::class.simpleName.orEmpty(), "Account")
        accountViewModel.landing.observe(viewLifecycleOwner) { landing ->
            val landingClass = when (landing) {
                AccountLanding.SIGNED_IN -> AuthenticatedAccountFragment::class.java
                else -> GuestAccountFragment::class.java
            }
            val current = childFragmentManager.findFragmentById(R.id.account_landing_container)
            if (current == null || current::class.java != landingClass) {
                childFragmentManager.commit {
                    replace(R.id.account_landing_container, landingClass, null)
                }
            }
        }
        accountViewModel.trackAccountVisit()
    }

    /** Called by a landing when the user signed in or out, so the other landing replaces it. */
    fun onSessionChanged() {
        accountViewModel.refreshLanding()
    }

    override fun onResume() {
        super.onResume()
        accountViewModel.refreshLanding()
    }
}
