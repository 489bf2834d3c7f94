/*
 * Holds a stored preview date for a debug screen and lets the user set or clear it. The datastore
 * flow is mapped on each emission: the stored ISO-8601 string is parsed in New York time,
 * reformatted as a readable label, and paired with its Date in PreviewData. The result is shared
 * as a StateFlow that starts on first collection and begins with a default PreviewData(). Both
 * setters write through the datastore on the same scope.
 */
package com.landelin.account.debug.view

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.formatOrNull
import com.landelin.core.extensions.parseOrNull
import com.landelin.core.preference.DatastoreManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DebugViewModel @Inject constructor(
    @param:IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val datastoreManager: DatastoreManager,
) : BaseViewModel() {

    /**
     * Runs the previewData mapping and every datastore write on the injected IO dispatcher,
     * combined with the base coroutine context.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    // The stored ISO date is turned into a display string; an unparsable value falls back to now.
    val previewData: StateFlow<PreviewData> = datastoreManager.aemPreviewDateFlow()
        .map { storedDateString ->
            val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).apply {
                // Both formatters use New York time, matching the zone setAEMPreviewDate writes
                // with.
                timeZone = TimeZone.getTimeZone("America/New_York")
            }
            // Label gives weekday, abbreviated month, 12-hour time with AM/PM marker and zone
            // abbreviation.
            val displayFormatter = SimpleDateFormat("EEE, MMM dd yyyy hh:mma zzz", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }

            val date = parseOrNull(isoFormatter, storedDateString) ?: Date()
            // If formatting fails, the label is empty but the Date is still kept.
            val displayValue = formatOrNull(displayFormatter, date) ?: ""

            PreviewData(displayValue, date)
        }
        .stateIn(scope, SharingStarted.Lazily, PreviewData())

    fun resetAEMPreviewDate() {
        scope.launch {
            // Stores an empty string rather than removing the key.
            datastoreManager.setAemPreviewDate("")
        }
    }

    fun setAEMPreviewDate(selected: PreviewDateDataSelected) {
        scope.launch {
            // The calendar starts at the current time, and set() clears only the seconds; leftover
            // milliseconds are dropped because the ISO pattern has no milliseconds field.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
            // Calendar months are zero-based. The fields are read in New York time,
            // then written with a New York offset.
            cal.set(selected.year, selected.month, selected.day, selected.hour, selected.minutes, 0)

            val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }
            val dateValue = formatOrNull(isoFormatter, cal.time)
            // A failed format stores an empty string, the same value resetAEMPreviewDate writes.
            datastoreManager.setAemPreviewDate(dateValue ?: "")
        }
    }

    companion object
}
