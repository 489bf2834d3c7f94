package com.landelin.testing

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import org.robolectric.Robolectric

/**
 * Robolectric creates none of the manifest's content providers: starts the two that a device starts before the
 * app runs (Firebase's and ML Kit's, from the manifest), for the application of this test.
 */
fun startLibraryProviders() {
    FirebaseApp.clearInstancesForTest()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.landelin.golfgalaxy.firebaseinitprovider")
    Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.landelin.golfgalaxy.mlkitinitprovider")
}
