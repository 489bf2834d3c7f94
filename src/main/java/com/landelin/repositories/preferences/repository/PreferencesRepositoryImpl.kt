/*
 * Implements the repository on top of PreferencesService and turns each APIResponse into a
 * PreferenceState. Loading combines two calls. Options are fetched on every call, while saved
 * preferences come from the service only when nothing is cached or a refresh is asked for. The
 * saved choices are then written into the option objects as selected flags. The cachedPreferences
 * field is shared between calls and is filled only by a successful preferences fetch.
 */
package com.landelin.repositories.preferences.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.preferences.repository.PreferencesRepository.PreferenceState
import com.landelin.repositories.preferences.repository.models.Category
import com.landelin.repositories.preferences.repository.models.Options
import com.landelin.repositories.preferences.repository.models.Preferences
import com.landelin.repositories.preferences.repository.models.UpsertPreferences
import com.landelin.repositories.preferences.service.PreferencesService
import com.landelin.repositories.preferences.service.models.toPreference

class PreferencesRepositoryImpl(
    private val service: PreferencesService
) : PreferencesRepository {

    /**
     * Holds the last preferences returned by a successful fetch. While it is null, getPreferences
     * goes to the service whatever refresh says.
     */
    private var cachedPreferences: Preferences? = null

    // Replaces the matching option of the matching category with a copy flagged as selected.
    private fun List<Category?>?.markOptionSelected(categoryId: Int, optionId: Int?) {
        // A null list, no category with that id or null options ends the call with no change. Only
        // the first category with a matching id is touched.
        val categories = this ?: return
        val category = categories.find { it?.id == categoryId } ?: return
        val options = category.options ?: return
        val idx = options.indexOfFirst { it?.id == optionId }
        // idx is -1 when no option matches, so nothing is flagged. A match replaces the element in
        // place, which changes the caller's options object.
        if (idx >= 0) {
            val option = options[idx]
            options[idx] = option?.copy(selected = true)
        }
    }

    /**
     * Exception and Failure both become ServiceFailure. A successful save carries no payload,
     * hence Success(null).
     */
    override suspend fun updatePreferences(
        customerId: Int,
        preferences: UpsertPreferences,
    ): PreferenceState<Nothing?> =
        when (val result = service.updatePreference(customerId, upsertPreferences = preferences)) {
            is APIResponse.Exception,
            is APIResponse.Failure -> PreferenceState.ServiceFailure

            is APIResponse.NoNetworkException -> PreferenceState.NoNetwork
            is APIResponse.Success -> PreferenceState.Success(null)
        }


    /**
     * Options are fetched first, and a failure there is returned without asking for preferences.
     * refresh only decides whether cached preferences are reused.
     */
    override suspend fun getMergedPreferencesAndOptions(refresh: Boolean): PreferenceState<Options> {
        return when (val optionsResponse = getOptions()) {
            PreferenceState.NoNetwork,
            PreferenceState.ServiceFailure -> optionsResponse

            is PreferenceState.Success -> {
                val preferenceResponse = getPreferences(refresh)
                // A failed preferences fetch is not reported: the options still come back as
                // Success, with nothing flagged.
                if (preferenceResponse is PreferenceState.Success) {
                    // Flag every option the user has saved as selected within the available options.
                    preferenceResponse.response?.preferences?.forEach { savedPreference ->
                        savedPreference?.categories?.forEach { savedCategory ->
                            savedCategory?.options?.forEach { savedOption ->
                                optionsResponse.response.preferences
                                    ?.find { it?.id == savedPreference.id }
                                    ?.also { matchingPreference ->
                                        matchingPreference.categories.markOptionSelected(
                                            savedCategory.id,
                                            savedOption?.id
                                        )
                                        // Marking is repeated on child categories and their
                                        // children, so a saved category id is matched at any of
                                        // three levels. For example, saved preference 1, category
                                        // 5, option 9 flags option 9 wherever category 5 sits
                                        // inside preference 1 of the options.
                                        matchingPreference.categories?.forEach { category ->
                                            category?.categories.markOptionSelected(
                                                savedCategory.id,
                                                savedOption?.id
                                            )
                                            category?.categories?.forEach { subCategory ->
                                                subCategory?.categories.markOptionSelected(
                                                    savedCategory.id,
                                                    savedOption?.id
                                                )
                                            }
                                        }
                                    }
                            }
                        }
                    }
                }
                optionsResponse
            }
        }
    }

    private suspend fun getOptions(): PreferenceState<Options> =
        when (
            val result = service.getOptions()
        ) {
            is APIResponse.Exception,
            is APIResponse.Failure -> PreferenceState.ServiceFailure

            is APIResponse.NoNetworkException -> PreferenceState.NoNetwork
            is APIResponse.Success -> {
                // A null body gives ServiceFailure through the elvis below. Null entries in the
                // preferences list are kept here, unlike in getPreferences.
                result.body?.let { optionsDTO ->
                    val preferences = optionsDTO.preferences?.map { it?.toPreference() }
                    val options = Options(
                        chain = optionsDTO.chain,
                        preferences = preferences,
                    )

                    // An empty preferences list counts as failure, while a null list still gives
                    // Success.
                    if (preferences?.isEmpty() == true) {
                        PreferenceState.ServiceFailure
                    } else {
                        PreferenceState.Success(options)
                    }
                } ?: PreferenceState.ServiceFailure
            }
        }

    private suspend fun getPreferences(refresh: Boolean): PreferenceState<Preferences?> {
        cachedPreferences?.let {
            if (!refresh) {
                return PreferenceState.Success(cachedPreferences)
            }
        }
        // Clearing the cache before the call means a failed fetch leaves nothing cached, so the
        // next call goes to the service again.
        cachedPreferences = null
        return when (val result = service.getPreferences()) {
            is APIResponse.Exception,
            is APIResponse.Failure -> PreferenceState.ServiceFailure

            is APIResponse.NoNetworkException -> PreferenceState.NoNetwork
            is APIResponse.Success -> {
                val response = result.body?.let { preferencesDTO ->
                    val mappedPreferences =
                        preferencesDTO.preferences?.mapNotNull { it?.toPreference() }
                    Preferences(mappedPreferences)
                }
                // A null body is cached as null, so the next call fetches again even though this
                // call reports Success.
                cachedPreferences = response
                PreferenceState.Success(response)
            }
        }
    }
}
