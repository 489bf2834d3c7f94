/*
 * Loads a user's preference data from the repository, turns it into screen states (loading, flat
 * option list, expanded category summaries, checkbox groups, failure) and tracks the user's picks
 * as category and option id pairs. Each loader runs in its own coroutine: it fetches the merged
 * preferences and options, finds the preference by id, emits a state and then rebuilds
 * selectedOptions. User events go through handlePreferenceEvent, which toggles entries in
 * selectedOptions, and saving turns that same list into an upsert request. One-off results such as
 * navigation and save success go out through viewEffects, and selectedOptions is locked on itself
 * wherever it is rebuilt or toggled.
 */
package com.landelin.account.authenticated.preferences.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.landelin.account.authenticated.preferences.util.PreferenceUtil
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.preferences.repository.PreferencesRepository
import com.landelin.repositories.preferences.repository.PreferencesRepository.PreferenceState
import com.landelin.repositories.preferences.repository.models.Category
import com.landelin.repositories.preferences.repository.models.Option
import com.landelin.repositories.preferences.repository.models.UpsertPreference
import com.landelin.repositories.preferences.repository.models.UpsertPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PreferencesOptionViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val repository: PreferencesRepository,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {
    /**
     * Every launch in this class runs on the injected IO dispatcher.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob())
    /**
     * Stays OnLoading until one of the loader methods emits its first result.
     */
    private val mutableState = MutableStateFlow<PreferencesState>(PreferencesState.OnLoading)
    val state = mutableState.asStateFlow()
    /**
     * Holds categoryId and optionId pairs. In the expanded-categories view, an entry with optionId
     * 0 marks a category that should start expanded, not a chosen option.
     */
    val selectedOptions = SnapshotStateList<CategoryOption>()

    /**
     * This flow is built with no replay, so an effect emitted while nothing is collecting is
     * dropped.
     */
    private val mutableViewEffects = MutableSharedFlow<PreferenceViewEffect>()
    val viewEffects = mutableViewEffects.asSharedFlow()

    companion object

    /**
     * Options with selected true are moved to the front; the sort is stable, so [A false, B true,
     * C false] becomes [B, A, C]. The selection is then replaced with pairs that use the given
     * categoryId for every option.
     */
    private suspend fun initCategoryOptions(options: List<Option?>?, categoryId: Int) {
        val optionsList = options?.filterNotNull()?.sortedByDescending { it.selected } ?: emptyList()
        // The list state is emitted before the selection is rebuilt.
        mutableState.emit(PreferencesState.OnOptionsDataReady(optionsList))
        synchronized(selectedOptions) {
            selectedOptions.clear()
            val selectedList = optionsList.filter { it.selected == true }.map { CategoryOption(categoryId, it.id) }
            selectedOptions.addAll(selectedList)
        }
    }

    /**
     * Puts the screen into OnSaveButton first. On success only a view effect is sent and the state
     * is left as is; any other response switches the state to OnServiceFailure.
     */
    private suspend fun updatePreferences(preferencesId: Int) {
        mutableState.emit(PreferencesState.OnSaveButton)
        // UpsertPreference takes the option id first and the category id second.
        val updatePreferences = selectedOptions.map { UpsertPreference(it.optionId, it.categoryId) }.let {
            UpsertPreferences(it)
        }
        val response = repository.updatePreferences(preferencesId, updatePreferences)
        if (response is PreferenceState.Success) {
            mutableViewEffects.emit(PreferenceViewEffect.OnSaveSuccess)
        }
        else mutableState.emit(PreferencesState.OnServiceFailure)
    }

    fun getExpandedCategories(
        preferencesId: Int,
    ) {
        scope.launch {
            val response = repository.getMergedPreferencesAndOptions(true)
            if (response !is PreferenceState.Success) {
                mutableState.emit(PreferencesState.OnServiceFailure)
                return@launch
            }

            val data = response.response

            // A missing preference or a null category list counts as a failure. An empty list does
            // not, and it yields no categories and an empty selection.
            val categoryList = data?.preferences?.find { it?.id == preferencesId }?.categories?.filterNotNull()
            if (categoryList == null) {
                mutableState.emit(PreferencesState.OnServiceFailure)
                return@launch
            }

            //We make a list of Expand Categories to show in the UI
            val expandedCategories = mutableListOf<ExpandedCategory>()

            //Categories with selected options in their sub categories start expanded
            val firstSubCatListToExpand = mutableListOf<CategoryOption>()

            // This one buffer is reused and cleared for each subcategory, so the names joined at
            // 102 belong only to the current subcategory.
            val optionsSelectedList = mutableListOf<String>()
            categoryList.forEach { cat ->
                val subCategoryList = mutableListOf<ExpandedSubCategory>()

                cat.categories?.filterNotNull()?.forEach { subCat ->
                    optionsSelectedList.clear()
                    val options = subCat.options?.filterNotNull() ?: emptyList()
                    // Direct options win. Only when a subcategory has none are the selected names
                    // gathered from its nested categories, one level deep.
                    if (options.isNotEmpty()) optionsSelectedList.addAll(PreferenceUtil.selectedNames(options))
                    else {
                        subCat.categories?.filterNotNull()?.forEach {
                            optionsSelectedList.addAll(PreferenceUtil.selectedNames(it.options))
                        }
                    }

                    if (optionsSelectedList.isNotEmpty()) {
                        // The marker is added once per subcategory that has picks. For example,
                        // category 5 with two such subcategories gets CategoryOption(5, 0) twice,
                        // and distinct at 117 leaves one.
                        firstSubCatListToExpand.add(CategoryOption(cat.id, 0))
                    }
                    val selectedNames = PreferenceUtil.joinValues(optionsSelectedList)
                    subCategoryList.add(ExpandedSubCategory(subCat.id, subCat.name, selectedNames))
                }
                expandedCategories.add(ExpandedCategory(cat.name, cat.id, subCategoryList.toList()))
            }

            //If nothing is selected, the first category is expanded
            val firstCategoryId = expandedCategories.firstOrNull()?.id
            // If no category has any picks, the first category is marked so that one section still
            // opens.
            val optionsToSelect = if (firstSubCatListToExpand.isEmpty() && firstCategoryId != null) {
                listOf(CategoryOption(firstCategoryId, 0))
            } else {
                firstSubCatListToExpand
            }
            // The selection is replaced wholesale with expansion markers, which discards any
            // option pairs from an earlier loader call.
            synchronized(selectedOptions) {
                selectedOptions.clear()
                selectedOptions.addAll(optionsToSelect.distinct())
            }

            mutableState.emit(PreferencesState.OnExpandedCategoriesDataReady(expandedCategories.toList()))
        }
    }

    /**
     * Only the first category of the matching preference is shown. A missing preference or an
     * empty category list emits OnServiceFailure.
     */
    fun getOptionList(preferencesId: Int) {
        scope.launch {
            val response = repository.getMergedPreferencesAndOptions(true)
            if (response !is PreferenceState.Success) {
                mutableState.emit(PreferencesState.OnServiceFailure)
                return@launch
            }

            val data = response.response

            val category = data?.preferences?.find { it?.id == preferencesId }?.categories?.firstOrNull()
            if (category == null) mutableState.emit(PreferencesState.OnServiceFailure)
            else initCategoryOptions(category.options, category.id)
        }
    }

    fun getOptionListMultiCategory(
        preferencesId: Int,
        expandedCategory: Int,
        subCategoryId: Int
    ) {
        scope.launch {
            val response = repository.getMergedPreferencesAndOptions(true)
            if (response !is PreferenceState.Success) {
                mutableState.emit(PreferencesState.OnServiceFailure)
                return@launch
            }

            //Clear the selected options for filters
            selectedOptions.clear()

            val data = response.response

            // orEmpty lets a missing preference fall through to the null subCat check below, which
            // reports it as a failure.
            val categoryList = data?.preferences?.find { it?.id == preferencesId }?.categories.orEmpty()
            val subCat = categoryList.firstOrNull { it?.id == expandedCategory }?.categories?.firstOrNull { it?.id == subCategoryId }
            if (subCat == null) {
                mutableState.emit(PreferencesState.OnServiceFailure)
                return@launch
            }

            //For buttons
            val options = subCat.options?.filterNotNull() ?: emptyList()

            //If are sub sub category we enter here otherwise we use the buttons
            val subSubCatList = subCat.categories?.filterNotNull() ?: emptyList()
            // Nested categories are shown as checkbox groups. Without them, the subcategory's own
            // options are shown as buttons.
            if (subSubCatList.isNotEmpty()) {
                val subSubCatListForCheckBoxes = mutableListOf<Category>()
                subSubCatList.forEach{
                    val optionList = it.options?.filterNotNull() ?: emptyList()
                    // Each nested category is copied with its null options removed and its own
                    // child categories passed through unchanged.
                    subSubCatListForCheckBoxes.add(Category(
                        it.id, it.name, it.description, optionList.toMutableList<Option?>(), it.categories
                    ))
                }
                mutableState.emit(PreferencesState.OnCategoriesDataReady(subSubCatListForCheckBoxes.toList()))
            }
            else {
                mutableState.emit(PreferencesState.OnOptionsDataReady(options))
            }

            // Picks are gathered from every category of the preference, not just the one shown.
            // Each pick is keyed by the category that directly holds the option, so option 7 in
            // nested category 30 under subcategory 20 becomes CategoryOption(30, 7).
            val selectedOptionsList = mutableListOf<CategoryOption>()
            //We always need to check every category in order to add the selected values to the filter
            categoryList.filterNotNull().forEach { cat ->
                (cat.categories?.filterNotNull() ?: emptyList()).forEach { subCat ->
                    selectedOptionsList.addAll(
                        (subCat.options?.filterNotNull() ?: emptyList())
                            .filter { it.selected == true }
                            .map { CategoryOption(subCat.id, it.id) }
                    )
                    // The lambda parameter shadows the outer subCat and refers to the nested
                    // category here.
                    subCat.categories?.filterNotNull()?.forEach { subCat ->
                        selectedOptionsList.addAll(
                            (subCat.options?.filterNotNull() ?: emptyList())
                                .filter { it.selected == true }
                                .map { CategoryOption(subCat.id, it.id) }
                        )
                    }
                }
            }
            synchronized(selectedOptions) {
                // Pairs already present are skipped, so repeated loads do not stack duplicates.
                selectedOptions.addAll(selectedOptionsList.filterNot { it in selectedOptions })
            }
        }
    }

    fun handlePreferenceEvent(preferencesEvent: PreferencesEvent) {
        // Handling runs inside a coroutine because the emits to the shared flow can suspend.
        scope.launch {
            when (preferencesEvent) {
                is PreferencesEvent.OnOptionClicked -> {
                    synchronized(selectedOptions) {
                        // Toggles the pair: it is removed if it is present and added if it is
                        // absent. Presence is decided by CategoryOption's equals.
                        if (selectedOptions.contains(preferencesEvent.categoryOption)) selectedOptions.remove(preferencesEvent.categoryOption)
                        else selectedOptions.add(preferencesEvent.categoryOption)
                    }
                }
                is PreferencesEvent.OnCategoryClicked -> {
                    mutableViewEffects.emit(PreferenceViewEffect.Navigate(preferencesEvent.preferenceId, preferencesEvent.categoryId, preferencesEvent.subCategoryId, preferencesEvent.subCategoryName))
                }

                is PreferencesEvent.OnSaveButtonClicked -> {
                    // The analytics event is recorded before the save request starts, so it is
                    // logged even if the save fails.
                    analyticsManager.trackAction("Preferences Saved: " + preferencesEvent.preferencesType.value)
                    updatePreferences(preferencesEvent.preferenceId)
                }

                is PreferencesEvent.OnAppBarBackButtonClicked -> {
                    mutableViewEffects.emit(PreferenceViewEffect.OnAppBarBackArrowClicked)
                }

                is PreferencesEvent.OnDialogDismissButtonClicked -> {
                    mutableViewEffects.emit(PreferenceViewEffect.OnDialogDismissButtonClicked)
                }

                // This event is matched by value rather than by type.
                PreferencesEvent.OnDoneButtonClicked -> {
                    mutableViewEffects.emit(PreferenceViewEffect.OnDoneSuccess)
                }

                else -> Unit
            }
        }
    }

    /**
     * Runs on the caller's thread, outside the coroutine scope.
     */
    fun logEditEvent(preferencesType: PreferencesType) {
        analyticsManager.trackState("Preference Center: Edit " + preferencesType.value)
    }
}
