/*
 * Loads the user's preferences with their options from the repository on the injected IO
 * dispatcher and condenses them into OverviewCategory entries published through a state flow.
 * getAllOptionsAndPreferences moves state from Loading to Success, NoNetwork or Error. It keeps
 * only preferences whose ids come from createPreferenceMap. Each preference carries the joined
 * selected names of its top-level categories plus a subList built from deeper levels, while clicks
 * go out separately as one-shot Navigate effects on a shared flow.
 */
package com.landelin.account.authenticated.preferences.viewmodel

import com.landelin.account.authenticated.preferences.util.PreferenceUtil
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.preferences.repository.PreferencesRepository
import com.landelin.repositories.preferences.repository.models.Options
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PreferencesOverviewViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val repository: PreferencesRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /**
     * Not assigned in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Work launched here runs on the IO dispatcher and is tied to the job returned by
     * viewModelJob().
     */
    val scope = CoroutineScope(ioDispatcher + viewModelJob())

    /**
     * Starts at Loading, so a collector subscribing before the first load sees the loading state.
     */
    private val mutableState = MutableStateFlow<OverviewState>(OverviewState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<OverviewEffect>()
    val effects = mutableEffects.asSharedFlow()

    fun getAllOptionsAndPreferences() {

        // Set before launching so a reload shows Loading right away, even if an earlier result was
        // on screen.
        mutableState.value = OverviewState.Loading

        scope.launch {
            // Get user preferences and options
            var hasPreferences = false
            val result = repository.getMergedPreferencesAndOptions(true)

            if (result is PreferencesRepository.PreferenceState.Success) {
                // Keeps only preferences whose id is one of the values from createPreferenceMap;
                // for ids 3, 7 and 9, a preference with id 5 is dropped. A null response leaves
                // options null and ends in the empty Success below.
                val options = result.response?.let { response ->
                    val preferences = response.preferences?.filter {
                        createPreferenceMap().values.contains(it?.id)
                    }
                    Options(response.chain, preferences)
                }
                options?.let {
                    it.preferences?.filterNotNull()?.let { preferences ->

                        val oCategories = mutableListOf<OverviewCategory>()

                        // Each remaining preference yields exactly one top-level entry, even when
                        // nothing in it is selected.
                        for (i in preferences) {

                            // Selected names of this preference's top-level categories that have
                            // their own options; the subcategory path leaves it untouched.
                            val selectedOptions = mutableListOf<String>()
                            // Entries for second-level categories, which become this preference's
                            // subList.
                            val categories = mutableListOf<OverviewCategory>()

                            // A top-level category with its own options feeds the preference's
                            // summary; one without options is searched one and two levels deeper
                            // instead.
                            i.categories?.filterNotNull()?.forEach { c1 ->
                                if (c1?.options?.filterNotNull()?.toMutableList().orEmpty().isNotEmpty()) {
                                    PreferenceUtil.selectedNames(c1.options).apply {
                                        if (isNotEmpty()) {
                                            selectedOptions.addAll(this)
                                        }
                                    }
                                } else {
                                    // Subcategories with own options are listed directly,
                                    // otherwise the options of their subcategories are collected
                                    c1.categories?.filterNotNull()?.forEach { c2 ->
                                        if (c2.options?.filterNotNull().orEmpty().isNotEmpty()) {
                                            PreferenceUtil.selectedNames(c2.options).apply {
                                                if (isNotEmpty()) {
                                                    // A second-level category holding options becomes
                                                    // one sub-entry of its selected names; with none
                                                    // selected, no entry is added.
                                                    val sValue = PreferenceUtil.joinValues(toMutableList())
                                                    categories.add(
                                                        OverviewCategory(
                                                            id = c2.id,
                                                            name = c2.description,
                                                            preferenceId = i.id,
                                                            options = sValue
                                                        )
                                                    )
                                                }
                                            }
                                            // Ends only this subcategory's lambda, so its
                                            // third-level categories are skipped and the loop
                                            // moves to the next sibling.
                                            return@forEach
                                        }

                                        // Shadows the outer list and gathers selected names from
                                        // every third-level category under this subcategory into
                                        // one sub-entry.
                                        val selectedOptions = mutableListOf<String>()
                                        c2.categories?.filterNotNull()?.forEach { c3 ->
                                            selectedOptions.addAll(
                                                PreferenceUtil.selectedNames(
                                                    c3.options
                                                )
                                            )
                                        }

                                        // If two third-level categories have "Red" and "Blue"
                                        // selected, this subcategory gets one entry holding both
                                        // names joined by joinValues.
                                        if (selectedOptions.isNotEmpty()) {
                                            val value = PreferenceUtil.joinValues(selectedOptions)
                                            categories.add(
                                                OverviewCategory(
                                                    id = c2.id,
                                                    name = c2.description,
                                                    preferenceId = i.id,
                                                    options = value
                                                )
                                            )
                                        }

                                        selectedOptions.clear()
                                    }
                                }


                            }

                            // Joins only names from top-level categories; subcategory selections
                            // appear solely in subList.
                            val value = PreferenceUtil.joinValues(selectedOptions)

                            oCategories.add(
                                OverviewCategory(
                                    id = i.firstCategoryId,
                                    name = i.name,
                                    preferenceId = i.id,
                                    options = value,
                                    subList = categories.toList()
                                )
                            )

                        }

                        // Set once the preference list is non-null, so an empty filtered list
                        // still yields Success here rather than through the fallback below.
                        hasPreferences = true
                        mutableState.value =
                            OverviewState.Success(data = oCategories.toList())
                    }

                }

                // No preferences selected by user
                if (!hasPreferences) {
                    // Reached when the response or its preference list is null.
                    mutableState.value = OverviewState.Success(data = emptyList())
                }


            } else if (result is PreferencesRepository.PreferenceState.NoNetwork) {
                // The shown code sets no state for any other result type, which leaves state at
                // Loading.
                mutableState.value = OverviewState.NoNetwork
            } else if (result is PreferencesRepository.PreferenceState.ServiceFailure) {
                mutableState.value = OverviewState.Error
            }
        }
    }

    fun onPreferenceClicked(preferenceId: Int, optionId: Int) {
        // Launched because emit is a suspending call.
        scope.launch {
            mutableEffects.emit(OverviewEffect.Navigate(preferenceId, optionId))
        }
    }

    /**
     * Pairs "Brand", "Size" and "Color" with the resource ids by position, in insertion order.
     * getPreferenceIds must return at most three ids, since keys[index] throws past that. The map
     * is rebuilt on every call, including once per preference in the filter above.
     */
    fun createPreferenceMap(): LinkedHashMap<String, Int> {
        val keys = listOf("Brand", "Size", "Color")
        return LinkedHashMap<String, Int>().also { map ->
            resourceProvider.getPreferenceIds().mapIndexed { index, i ->
                map.put(keys[index], i)
            }
        }
    }
}
