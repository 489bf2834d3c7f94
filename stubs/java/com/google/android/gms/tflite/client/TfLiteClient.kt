// Stand-in for Google Play services' TensorFlow Lite client (not served by any registry): only what
// this app uses, i.e. passing it to ModuleInstallClient as the optional module to look for.
package com.google.android.gms.tflite.client

import android.content.Context
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi

class TfLiteClient(val context: Context) : OptionalModuleApi {
    override fun getOptionalFeatures(): Array<Feature> = arrayOf(Feature(FEATURE_NAME, FEATURE_VERSION))

    companion object {
        const val FEATURE_NAME = "tflite_dynamite"
        const val FEATURE_VERSION = 1L
    }
}
