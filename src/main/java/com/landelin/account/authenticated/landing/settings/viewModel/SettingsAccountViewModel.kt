/*
 * Loads the account's subscription settings, turns them into one screen state, and sends changes
 * to the mail, email, text and rewards preferences back through the repositories.
 * getAccountSettingsInfo is meant to run first: it caches an UpdateSubscriptionRequest built from
 * the fetched settings, and each mail or email change edits that cached request and resends it
 * whole, so the untouched fields keep their last known values. Results leave through two LiveData
 * event streams, a loading StateFlow and an email label StateFlow. Coroutines run on a main scope
 * and an IO scope that share one SupervisorJob, which onCleared cancels.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.account.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.subscriptioninfo.repository.TextProgramEnrollment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class SettingsAccountViewModel @Inject constructor(
	private val subscriptionInfoRepository: SubscriptionInfoRepository,
	val resourceProvider: ResourceProvider,
	val analyticsManager: AnalyticsManager,
	val remoteConfigManager: RemoteConfigManager,
	private val brandsRepository: BrandsRepository,
	private val athleteManagementRepository: AthleteManagementRepository,
	private val phoneUtils: PhoneUtils,
	@MainDispatcher mainDispatcher: CoroutineDispatcher,
	@IoDispatcher ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

	/**
	 * A SupervisorJob keeps one failed coroutine from cancelling its siblings or the other scope,
	 * and cancelling it stops work in both scopes at once.
	 */
	private val job = SupervisorJob()
	private val mainScope = CoroutineScope(mainDispatcher + job)
	private val ioScope = CoroutineScope(ioDispatcher + job)

	/**
	 * States are sent with postValue, because several of them are produced inside IO-scope
	 * coroutines.
	 */
	private val _events = MutableLiveData<EventWrapper<AccountSettingsState>>()
	val events: LiveData<EventWrapper<AccountSettingsState>> = _events

	val mutableSecondaryEvents = MutableLiveData<EventWrapper<AccountSettingsSideEffect>>()
	val secondaryEvents: LiveData<EventWrapper<AccountSettingsSideEffect>> = mutableSecondaryEvents

	private val _loading = MutableStateFlow(false)
	val loading: StateFlow<Boolean> = _loading.asStateFlow()
	/**
	 * Null until getAccountSettingsInfo receives settings. Mail and email updates edit it before
	 * sending, and a text update writes it only after the enrollment succeeds.
	 */
	private var subscriptionRequest: UpdateSubscriptionRequest? = null

	/**
	 * Holds an empty string whenever the stored email preference has no label.
	 */
	private val _emailText = MutableStateFlow("")
	val emailText: StateFlow<String> = _emailText.asStateFlow()

	override fun onCleared() {
		job.cancel()
		super.onCleared()
	}

	/**
	 * Builds the OnDataReady state from the fetched settings, the remote config, the integer
	 * resource and the current identity.
	 */
	private suspend fun setupDataReady(subscriptionResponse: SubscriptionResponse) {
		val manageShortcutsVisible = resourceProvider.getInt(R.integer.dsApi) == 0

		val configResponse = remoteConfigManager.accountConfig?.settingsConfig?.deleteAccountConfig?.deleteAccountLink
		// My-app data shows either when shortcuts show or when remote config supplies a
		// delete-account link.
		val myAppDataVisible = manageShortcutsVisible || configResponse != null

		// first() suspends until the identity flow emits, then takes that single value and stops
		// collecting.
		val identityInfo = athleteManagementRepository.observeIdentity().first()

		// Four result kinds carry an identity. Any other result gives null, so the phone number in
		// the state is null too.
		val identity = when (identityInfo) {
			is CustomerIdentityInfoResult.IdentityInfoSuccess -> identityInfo.customerIdentity
			is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> identityInfo.customerIdentity
			is CustomerIdentityInfoResult.PartialIdentityInfo -> identityInfo.customerIdentity
			is CustomerIdentityInfoResult.IdentityInfoExpired -> identityInfo.customerIdentity
			else -> null
		}

		// The email label is worked out twice: emailText falls back to "", while the state below
		// keeps null for an unlabelled value.
		_emailText.value = getEmailFrequencyLabel(
			subscriptionResponse.subscriptionSettings.emailSubscription,
		) ?: ""
		// Each flag is true unless its value equals the "off" constant. For example, reward method
		// 2 gives rewardsOptionSelected true and 1 gives false; mail subscription 2 gives true and
		// 1 gives false.
		_events.postValue(
			EventWrapper(
				AccountSettingsState.OnDataReady(
					rewardsOptionSelected = subscriptionResponse.rewardDeliverySettings.rewardDeliveryMethod != REWARD_PREFERENCE_PAPER_AND_PAPERLESS,
					mailOptionSelected = subscriptionResponse.subscriptionSettings.mailSubscription != ACCOUNT_SETTING_DISABLED,
					emailOptionSelected = getEmailFrequencyLabel(
						subscriptionResponse.subscriptionSettings.emailSubscription,
					),
					myAppVisible = myAppDataVisible,
					manageShortcutsVisible = manageShortcutsVisible,
					deleteAccountLink = configResponse,
					phoneNumber = identity?.phoneNumber?.let {
						phoneUtils.formatPhoneNumber(it)
					},
					textAlertEnabled = subscriptionResponse.subscriptionSettings.textSubscription != ACCOUNT_SETTING_DISABLED,
				),
			),
		)
	}

	/**
	 * Only 2, 3 and 4 have labels. For example, 3 returns the once-a-month string, while 1 (no
	 * emails), 0 or any other value returns null.
	 */
	fun getEmailFrequencyLabel(emailSubscriptionPreference: Int): String? {
		return when (emailSubscriptionPreference) {
			EMAIL_OPTION_ALL -> resourceProvider.getString(R.string.account_settings_all_emails)
			EMAIL_OPTION_MONTH -> resourceProvider.getString(R.string.account_settings_once_a_month)
			EMAIL_OPTION_WEEK -> resourceProvider.getString(R.string.account_settings_once_a_week)
			else -> null
		}
	}

	/**
	 * Posts Initialising first. If the response or its settings are null, only OnNoDataFound
	 * follows and the cached request stays as it was.
	 */
	fun getAccountSettingsInfo() {
		ioScope.launch {
			_events.postValue(EventWrapper(AccountSettingsState.Initialising))
			val subscriptionResponse = subscriptionInfoRepository.getSubscriptionFrequency()
			subscriptionResponse?.subscriptionSettings?.let { subscriptionSettings ->
				subscriptionRequest = UpdateSubscriptionRequest(
					mailSubscription = subscriptionSettings.mailSubscription,
					emailSubscription = subscriptionSettings.emailSubscription,
					textSubscription = subscriptionSettings.textSubscription,
				)
				setupDataReady(subscriptionResponse)
			} ?: run {
				_events.postValue(EventWrapper(AccountSettingsState.OnNoDataFound))
			}
		}
	}

	/**
	 * The option is matched against the same resource strings that getEmailFrequencyLabel returns,
	 * so the UI has to pass back one of those exact labels. Any other text gives an empty
	 * analytics step.
	 */
	fun onUpdateEmailOffersPreference(selectedOption: String) {
		val analyticsStep = when (selectedOption) {
			resourceProvider.getString(R.string.account_settings_all_emails) -> {
				"MyAccount_Settings_EmailFrequency_AllEmails"
			}
			resourceProvider.getString(R.string.account_settings_once_a_month) -> {
				"MyAccount_Settings_EmailFrequency_OnceaMonth"
			}
			resourceProvider.getString(R.string.account_settings_once_a_week) -> {
				"MyAccount_Settings_EmailFrequency_OnceaWeek "
			}
			else -> ""
		}
		analyticsManager.clearAthleteId(analyticsStep)
		// An unmatched option is stored as 1 (no emails). The cached request is changed before
		// sending and keeps the new value even if the update fails.
		subscriptionRequest?.emailSubscription = when (selectedOption) {
			resourceProvider.getString(R.string.account_settings_all_emails) -> EMAIL_OPTION_ALL
			resourceProvider.getString(R.string.account_settings_once_a_month) -> EMAIL_OPTION_MONTH
			resourceProvider.getString(R.string.account_settings_once_a_week) -> EMAIL_OPTION_WEEK
			else -> EMAIL_OPTION_NONE
		}
		// Loading is set before the launch and cleared inside the coroutine after either outcome.
		_loading.value = true
		val request = subscriptionRequest ?: UpdateSubscriptionRequest(1, 1, 1)
		mainScope.launch {
			val didSucceed = subscriptionInfoRepository.updateSubscriptionFrequency(request)
			if (didSucceed != null && didSucceed) {
				// The label is read back from the cached request. When that request is null, 0 is
				// used, which has no label, so the text becomes "".
				_emailText.value = getEmailFrequencyLabel(
					subscriptionRequest?.emailSubscription ?: 0,
				) ?: ""
			} else {
				_events.postValue(EventWrapper(AccountSettingsState.OnUpdateEmailFailure))
			}
			_loading.value = false
		}
	}

	fun onUpdateMailOffersPreference(isEnabled: Boolean) {
		analyticsManager.clearAthleteId(
			if (isEnabled) "MyAccount_Settings_MailOffers_On" else "MyAccount_Settings_MailOffers_Off",
		)
		_loading.value = true
		// ACCOUNT_SETTING_ENABLED is 2 and ACCOUNT_SETTING_DISABLED is 1. The email and text
		// values already cached are sent along unchanged.
		subscriptionRequest?.mailSubscription = if (isEnabled) {
			ACCOUNT_SETTING_ENABLED
		} else {
			ACCOUNT_SETTING_DISABLED
		}
		val request = subscriptionRequest ?: UpdateSubscriptionRequest(1, 1, 1)
		mainScope.launch {
			val didSucceed = subscriptionInfoRepository.updateSubscriptionFrequency(request)
			// Only true counts as success. Null and false both post the failure event.
			if (didSucceed != true) {
				_events.postValue(EventWrapper(AccountSettingsState.OnUpdateMailFailure))
			}
			_loading.value = false
		}
	}

	/**
	 * Rewards are not part of the cached request. They go out as their own RewardDeliverySettings,
	 * so a failure here leaves the mail, email and text state untouched.
	 */
	fun onUpdateRewardsPreference(isEnabled: Boolean) {
		analyticsManager.clearAthleteId(
			if (isEnabled) {
				"MyAccount_Settings_Paperless_Rewards_On"
			} else {
				"MyAccount_Settings_Paperless_Rewards_Off"
			},
		)
		_loading.value = true
		mainScope.launch {
			val didSucceed =
				subscriptionInfoRepository.updateRewardsSubscription(
					RewardDeliverySettings(
						rewardDeliveryMethod = if (isEnabled) {
							// Enabled sends 2 (paperless). Disabled sends 1, the same value
							// setupDataReady reads as "not selected".
							REWARD_PREFERENCE_PAPERLESS
						} else {
							REWARD_PREFERENCE_PAPER_AND_PAPERLESS
						},
					),
				)
			// Only true counts as success. Null and false both post the failure event.
			if (didSucceed != true) {
				_events.postValue(EventWrapper(AccountSettingsState.OnUpdateRewardsFailure))
			}
			_loading.value = false
		}
	}

	/**
	 * Unlike the mail and email updates, this runs on the IO scope and sets loading inside the
	 * coroutine.
	 */
	fun updateTextAlertPreference(enableTextMessages: Boolean) {
		ioScope.launch {
			_loading.value = true

			val request = if (enableTextMessages) {
				TextProgramEnrollment.JoinTextProgram
			} else {
				TextProgramEnrollment.LeaveTextProgram
			}

			val success = subscriptionInfoRepository.enrollTextProgram(request)

			// Only true counts as success. Null and false both post the failure event. A success is
			// kept in the cached request, which each later mail or email update resends.
			if (success != true) {
				_events.postValue(EventWrapper(AccountSettingsState.OnUpdateTextAlertFailure))
			} else {
				subscriptionRequest?.textSubscription = if (enableTextMessages) {
					ACCOUNT_SETTING_ENABLED
				} else {
					ACCOUNT_SETTING_DISABLED
				}
			}

			_loading.value = false
		}
	}

	/**
	 * Each call wraps the repository flow in a new cold flow, so the mapping runs separately for
	 * every collector.
	 */
	fun getConnectedBrandsText(): Flow<BrandConnectionStatus> {
		return ConnectedBrandsTextFlow(
			brandsRepository.observeConnectedBrands(),
			this,
		)
	}

	// Maps each brand connection status to the header and subtitle shown in settings.
	private class ConnectedBrandsTextFlow(
		private val source: Flow<BrandConnectedStatus>,
		private val viewModel: SettingsAccountViewModel,
	) : Flow<BrandConnectionStatus> {
		/**
		 * Each value from the repository flow is passed through ConnectedBrandsCollector to the
		 * downstream collector, in the order it arrives.
		 */
		override suspend fun collect(collector: FlowCollector<BrandConnectionStatus>) {
			source.collect(
				ConnectedBrandsCollector(collector, viewModel),
			)
		}
	}

	private class ConnectedBrandsCollector(
		private val collector: FlowCollector<BrandConnectionStatus>,
		private val viewModel: SettingsAccountViewModel,
	) : FlowCollector<BrandConnectedStatus> {
		/**
		 * The remote config is read again for every emitted value, so a changed config affects the
		 * next status. Each header and subtitle falls back to its string resource on its own when
		 * the config field is null.
		 */
		override suspend fun emit(value: BrandConnectedStatus) {
			val remoteConfigSettings = viewModel.remoteConfigManager.accountConfig?.settingsConfig?.connectedAccounts

			collector.emit(
				when (value) {
					// The unavailable and failure statuses carry no text, and the header resource
					// is shared by both connected states.
					BrandConnectedStatus.NikeFeatureUnavailable -> {
						BrandConnectionStatus.NikeUnavailable
					}
					BrandConnectedStatus.NikeConnected -> {
						BrandConnectionStatus.NikeConnected(
							header = remoteConfigSettings?.nike?.header ?: viewModel.resourceProvider.getString(R.string.brands_header),
							subheader = remoteConfigSettings?.nike?.connectedSubtitle ?: viewModel.resourceProvider.getString(R.string.nike_connect_subtitle),
						)
					}
					BrandConnectedStatus.NikeNotConnected -> {
						BrandConnectionStatus.NikeNotConnected(
							header = remoteConfigSettings?.nike?.header ?: viewModel.resourceProvider.getString(R.string.brands_header),
							subheader = remoteConfigSettings?.nike?.notConnectedSubtitle ?: viewModel.resourceProvider.getString(R.string.nike_connect_subtitle_2),
						)
					}
					BrandConnectedStatus.Failure -> BrandConnectionStatus.Failure
				},
			)
		}
	}

	/**
	 * Email preference values run from 1 (none) to 4 (weekly). Account settings and reward
	 * preferences each use 1 and 2, with 1 read as off or paper-and-paperless.
	 */
	companion object {
		private const val EMAIL_OPTION_NONE = 1
		private const val EMAIL_OPTION_ALL = 2
		private const val EMAIL_OPTION_MONTH = 3
		private const val EMAIL_OPTION_WEEK = 4
		private const val ACCOUNT_SETTING_DISABLED = 1
		private const val ACCOUNT_SETTING_ENABLED = 2
		private const val REWARD_PREFERENCE_PAPER_AND_PAPERLESS = 1
		private const val REWARD_PREFERENCE_PAPERLESS = 2
	}
}
