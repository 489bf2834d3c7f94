package com.landelin.testing

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric

/**
 * Robolectric creates none of the manifest's content providers: starts the two that a device starts before the
 * app runs (Firebase's and ML Kit's, from the manifest), for the application of this test.
 */
fun startLibraryProviders() {
    FirebaseApp.clearInstancesForTest()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.landelin.golfgalaxy.firebaseinitprovider")
    // ML Kit's provider initializes its context once a process; the test process outlives each application.
    MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext())
}
