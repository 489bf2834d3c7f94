// Stand-in for the feedback SDK's ZalbetiaDigital entry point (com.zalbetia is a renamed feedback SDK,
// not served by any registry): only the members this app calls. No form UI and no network: custom
// parameters are kept, and each form request is recorded with the parameters it was shown with so it
// can be read back.
package com.zalbetia.digital.mobilesdk

import java.util.Collections

object ZalbetiaDigital {

    /** A form request: the form id and the custom parameters set when it was asked for. */
    data class ShownForm(val formId: String, val customParameters: Map<String, String>)

    private val customParameters = Collections.synchronizedMap(LinkedHashMap<String, String>())
    private val shownForms = Collections.synchronizedList(mutableListOf<ShownForm>())

    /** Custom parameters now set, by name; a parameter set to "" counts as cleared and is left out. */
    @JvmStatic
    val formCustomParameters: Map<String, String>
        get() = synchronized(customParameters) { customParameters.toMap() }

    /** Forms asked for so far, oldest first. */
    @JvmStatic
    val formsShown: List<ShownForm>
        get() = synchronized(shownForms) { shownForms.toList() }

    /** The application the SDK was started with, or null before [init]. */
    @JvmStatic
    var application: android.app.Application? = null
        private set

    /** Starts the SDK for [application]; later calls keep the first application. */
    @JvmStatic
    fun init(application: android.app.Application) {
        if (this.application == null) this.application = application
    }

    /** Sets the custom parameter [name] sent with the next forms; an empty [value] clears it. */
    @JvmStatic
    fun setFormCustomParameter(value: String, name: String) {
        if (value.isEmpty()) customParameters.remove(name) else customParameters[name] = value
    }

    /**
     * Shows the form [formId] with the custom parameters now set. A blank id fails through
     * [MDResultCallback.onError]; otherwise the form is recorded and [MDResultCallback.onSuccess] is called.
     */
    @JvmStatic
    fun showForm(formId: String, callback: MDResultCallback?) {
        if (formId.isBlank()) {
            callback?.onError(MDExternalError(MDExternalError.FORM_NOT_FOUND, "No form with id \"$formId\""))
            return
        }
        shownForms.add(ShownForm(formId, formCustomParameters))
        callback?.onSuccess()
    }
}
