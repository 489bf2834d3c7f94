/*
 * Shows a full-screen Compose dialog that collects a first and last name, a digits-only phone
 * number and a text-program opt-in, then writes them through the athlete management and
 * subscription repositories. onAttach injects the dependencies, and onViewCreated checks sign-in
 * and prefills the names from the first identity result. save runs the updates in a fixed order
 * and stops at the first failure. Form values live in Compose state on the fragment, so any write
 * from the UI or a coroutine recomposes the form.
 */
package com.landelin.reusuableui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneInfoResult
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.UpdateNameResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.subscriptioninfo.repository.TextProgramEnrollment
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Asks a newly signed-up member for the account details onboarding did not collect: first and
 * last name, mobile number and whether to join the text program. Fields start from the member's
 * identity; Save sends only what was filled in and closes on success, Skip closes at once; both
 * report [DONE_REQUEST_KEY] to the host.
 * Signed-out users never see it.
 */
class AdditionalAccountInformationFragment : DialogFragment() {

    /**
     * All six injected fields are lateinit and set by inject in onAttach. Reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var subscriptionInfoRepository: SubscriptionInfoRepository

    @Inject
    lateinit var athleteManagementRepository: AthleteManagementRepository

    /**
     * Compose state is held on the fragment instance, not in the saved instance state. It survives
     * the view being rebuilt, but a recreated fragment starts from empty fields.
     */
    private var firstName by mutableStateOf("")
    private var lastName by mutableStateOf("")
    private var phone by mutableStateOf("")
    private var joinTextProgram by mutableStateOf(false)
    private var errorMessage by mutableStateOf<String?>(null)
    /**
     * True while save's coroutine runs. It disables the Save button, so a second tap cannot start
     * overlapping updates.
     */
    private var isSaving by mutableStateOf(false)

    /**
     * Injection runs here, before onCreate and onViewCreated read the injected fields. The cast
     * requires the Application to implement ReusableUIComponentProvider and throws
     * ClassCastException otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which happens after onCreate, so it is
        // applied here.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        TextButton(onClick = ::done, modifier = Modifier.align(Alignment.End)) {
                            Text(text = resourceProvider.getString(R.string.additional_info_skip))
                        }
                        Text(text = resourceProvider.getString(R.string.additional_info_title), fontSize = 22.sp)
                        OutlinedTextField(
                            value = firstName,
                            onValueChange = { firstName = it },
                            label = { Text(resourceProvider.getString(R.string.additional_info_first_name)) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        OutlinedTextField(
                            value = lastName,
                            onValueChange = { lastName = it },
                            label = { Text(resourceProvider.getString(R.string.additional_info_last_name)) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // Non-digits are dropped as they are typed, so pasting "(555) 123-4567"
                        // stores 5551234567 and the value sent on save never holds separators.
                        OutlinedTextField(
                            value = phone,
                            onValueChange = { value -> phone = value.filter { it.isDigit() } },
                            label = { Text(resourceProvider.getString(R.string.additional_info_phone)) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = joinTextProgram, onCheckedChange = { joinTextProgram = it })
                            Text(text = resourceProvider.getString(R.string.additional_info_text_program))
                        }
                        errorMessage?.let { Text(text = it, color = androidx.compose.ui.graphics.Color.Red) }
                        Button(
                            onClick = ::save,
                            enabled = !isSaving,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(text = resourceProvider.getString(R.string.additional_info_save))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking runs before the sign-in check, so the screen is reported even when it closes at
        // once for a signed-out user.
        performanceMonitor.trackScreen(
            AdditionalAccountInformationFragment::class.simpleName ?: "",
            "Additional Account Information Fragment"
        )
        // Returning after dismiss keeps the identity request from starting for a signed-out user.
        if (!accountRepository.isLoggedIn()) {
            dismiss()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // first() takes only the first emitted result and stops collecting. Any result other
            // than the two success kinds leaves identity null, and the coroutine is cancelled if
            // the view is destroyed first.
            val identity = when (val result = athleteManagementRepository.observeIdentity().first()) {
                is CustomerIdentityInfoResult.IdentityInfoSuccess -> result.customerIdentity
                is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> result.customerIdentity
                else -> null
            }
            // Prefill only touches empty fields, so a name typed before the request returned is
            // kept. A null identity or name yields an empty string.
            if (firstName.isEmpty()) firstName = identity?.firstName.orEmpty()
            if (lastName.isEmpty()) lastName = identity?.lastName.orEmpty()
        }
    }

    private fun save() {
        isSaving = true
        errorMessage = null
        viewLifecycleOwner.lifecycleScope.launch {
            var failed = false
            // The name is sent only when both parts are non-blank, and then trimmed. For example,
            // first name "Ann " with an empty last name skips this step, and no name update is
            // sent.
            if (firstName.isNotBlank() && lastName.isNotBlank()) {
                val result = athleteManagementRepository.updateName(NameRequestDTO(firstName.trim(), lastName.trim()))
                if (result !is UpdateNameResult.UpdateNameSuccess) {
                    failed = true
                    errorMessage = resourceProvider.getString(R.string.additional_info_name_error)
                }
            }
            // Runs only if the name step did not fail, so a single failure shows one message and
            // later steps are not sent. An empty phone skips this step.
            if (!failed && phone.isNotEmpty()) {
                when (athleteManagementRepository.updatePhone(PhoneRequestDTO(phone))) {
                    is PhoneInfoResult.ChangePhoneInfoSuccess -> Unit
                    else -> {
                        failed = true
                        errorMessage = resourceProvider.getString(R.string.additional_info_phone_error)
                    }
                }
            }
            // Enrollment needs a non-empty phone as well as the checkbox. With the box ticked and
            // no phone, this step is skipped and save still finishes through done.
            if (!failed && joinTextProgram && phone.isNotEmpty()) {
                // Any result other than true, including null, counts as a failure.
                if (subscriptionInfoRepository.enrollTextProgram(TextProgramEnrollment.JoinTextProgram) != true) {
                    failed = true
                    errorMessage = resourceProvider.getString(R.string.additional_info_text_program_error)
                }
            }
            // Cleared on every path so the button comes back after a failure. On failure the
            // dialog stays open with the error shown.
            isSaving = false
            if (!failed) done()
        }
    }

    /** Skip or a finished save: tells the host the sheet is done, then closes it. */
    private fun done() {
        // The result is set before dismiss, and Bundle.EMPTY carries no data. The host learns only
        // that the flow ended, not which fields were saved.
        setFragmentResult(DONE_REQUEST_KEY, Bundle.EMPTY)
        dismiss()
    }

    companion object {
        /**
         * A host must register its fragment result listener with this exact key to hear when the
         * dialog finishes.
         */
        const val DONE_REQUEST_KEY = "additional_account_info_done"
    }
}
