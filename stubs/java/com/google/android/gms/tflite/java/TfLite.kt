// Stand-in for Google Play services' TensorFlow Lite entry point com.google.android.gms.tflite.java.TfLite
// (not served by any registry): only the members this app calls.
package com.google.android.gms.tflite.java

import android.content.Context
import com.google.android.gms.tflite.client.TfLiteClient

object TfLite {
    /** Client naming the TFLite optional module, for ModuleInstallClient availability checks. */
    @JvmStatic
    fun getClient(context: Context): TfLiteClient = TfLiteClient(context.applicationContext ?: context)
}
