// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by any registry): only the
// members this app calls, plus typed reads. There is no back end: values come from the in-app
// defaults (a map or an XML defaults resource) and from values handed to fetch, which activate()
// makes readable.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private var defaults: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()
    private var fetched: Map<String, String>? = null
    private val listeners = CopyOnWriteArrayList<ConfigUpdateListener>()

    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        // Only stored here: fetch never reads the interval or the timeout, whereas Firebase
        // throttles and times out its fetches by them; the returned task is already complete.
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(lock) {
            this.defaults = defaults.mapValues { (_, value) ->
                if (value is ByteArray) String(value) else value.toString()
            }
        }
        return Tasks.forResult(null)
    }

    /**
     * Reads a defaults XML resource of the form
     * `<defaultsMap><entry><key>k</key><value>v</value></entry>…</defaultsMap>`.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parsed = parseDefaults(applicationContext().resources.getXml(resourceId))
        synchronized(lock) { defaults = parsed }
        return Tasks.forResult(null)
    }

    /**
     * Completes with whether activate() changed the active values. With no back end, the values
     * fetched are those last handed to [fetch] with a map, if not yet activated.
     */
    fun fetchAndActivate(): Task<Boolean> = activate()

    /**
     * Takes [values] as the latest fetched template (not yet active) and tells the registered
     * update listeners which keys differ from the active values.
     */
    fun fetch(values: Map<String, Any>): Task<Void> {
        val changed: Set<String>
        synchronized(lock) {
            val template = values.mapValues { (_, value) -> value.toString() }
            fetched = template
            changed = (template.keys + active.keys).filterTo(HashSet()) { template[it] != active[it] }
        }
        if (changed.isNotEmpty()) {
            // Listeners run at once on the thread calling fetch; Firebase instead gets updates
            // from its servers in real time.
            listeners.forEach { it.onUpdate(ConfigUpdate(changed)) }
        }
        return Tasks.forResult(null)
    }

    fun activate(): Task<Boolean> {
        val changed = synchronized(lock) {
            val template = fetched ?: return@synchronized false
            fetched = null
            val differs = template != active
            active = template
            differs
        }
        return Tasks.forResult(changed)
    }

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners.add(listener)
        return ConfigUpdateListenerRegistration { listeners.remove(listener) }
    }

    fun getString(key: String): String = value(key) ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean {
        val value = value(key)?.trim() ?: return DEFAULT_VALUE_FOR_BOOLEAN
        return when {
            TRUE_PATTERN.matches(value) -> true
            FALSE_PATTERN.matches(value) -> false
            else -> DEFAULT_VALUE_FOR_BOOLEAN
        }
    }

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = value(key)?.trim()?.toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    private fun value(key: String): String? = synchronized(lock) { active[key] ?: defaults[key] }

    private fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        parser.use {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = it.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = it.name
                    XmlPullParser.END_TAG -> {
                        if (it.name == "entry") {
                            if (key != null && value != null) result[key!!] = value!!
                            key = null
                            value = null
                        }
                        tag = null
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = it.text
                        "value" -> value = it.text
                    }
                }
                event = it.next()
            }
        }
        return result
    }

    private fun applicationContext(): Context {
        val app = try {
            FirebaseApp.getInstance().applicationContext
        } catch (e: IllegalStateException) {
            null
        }
        return app ?: Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60L
        const val DEFAULT_FETCH_TIMEOUT_IN_SECONDS = 60L

        private val TRUE_PATTERN = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)
        private val FALSE_PATTERN = Regex("^(0|false|f|no|n|off|)$", RegexOption.IGNORE_CASE)

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        /**
         * One shared instance is made with no FirebaseApp, unlike Firebase, whose getInstance
         * throws IllegalStateException when the default FirebaseApp is not initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance
    }
}
