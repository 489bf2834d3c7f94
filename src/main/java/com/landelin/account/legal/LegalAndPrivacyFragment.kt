/*
 * Lists the legal subjects and opens the one tapped. Injection runs in initViews through the
 * application's account component, and it must happen before the lazily created view model is
 * first read in onViewCreated. Subject lists flow from the view model's LiveData into the adapter.
 * Taps route to a custom tab or to the web view dialog.
 */
package com.landelin.account.legal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.landelin.account.R
import com.landelin.account.databinding.FragmentLegalAndPrivacyBinding
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.providers.ResourceProvider
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.base.BaseFragment
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import javax.inject.Inject

/**
 * Lists the legal subjects. A subject whose detail is a web address opens in a custom tab; any
 * other detail names a content page, shown in the web view dialog.
 */
class LegalAndPrivacyFragment :
    BaseFragment<FragmentLegalAndPrivacyBinding>(R.layout.fragment_legal_and_privacy) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Built on first access. Reading it before inject has set viewModelFactory throws, because
     * that lateinit property is still unset.
     */
    private val legalAndPrivacyViewModel: LegalAndPrivacyViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LegalAndPrivacyViewModel::class.java]
    }

    /**
     * The cast requires the application to implement AccountComponentProvider; otherwise it throws
     * ClassCastException.
     */
    override fun initViews() {
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun createBinding(view: View): FragmentLegalAndPrivacyBinding =
        FragmentLegalAndPrivacyBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.onToolbarShown()
        // A null subject from the adapter is ignored.
        val adapter = LegalSubjectListAdapter(resourceProvider) { subject ->
            subject?.let { openSubject(it) }
        }
        binding.legalRecyclerView.adapter = adapter
        // Observed with viewLifecycleOwner so the observer ends with the view. Each list is also
        // set as subjectsLiveData's value before the adapter shows it.
        legalAndPrivacyViewModel._legalAndPrivacySubjects.observe(viewLifecycleOwner) { subjects ->
            legalAndPrivacyViewModel.subjectsLiveData.value = subjects
            adapter.submitList(subjects)
        }
    }

    private fun openSubject(subject: LegalAndPrivacySubject) {
        if (subject.isStaticWebPage) {
            // Here detail serves as the web address to open.
            CustomTabsWebViewUtility.openCustomTab(this, subject.detail)
        } else {
            // Here detail serves as the page name. The dialog is shown on the child fragment
            // manager under its TAG.
            CustomWebviewDialogFragment.newInstance(pageName = subject.detail)
                .show(childFragmentManager, CustomWebviewDialogFragment.TAG)
        }
    }
}
