// Stand-in for Google Play services' TensorFlow Lite client (not served by any registry): only what
// this app uses, i.e. passing it to ModuleInstallClient as the optional module to look for. It
// answers as a device whose Play services already carry the TFLite runtime: it asks for no optional
// feature, so ModuleInstallClient reports the module available.
package com.google.android.gms.tflite.client

import android.content.Context
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi

class TfLiteClient(val context: Context) : OptionalModuleApi {
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
}
