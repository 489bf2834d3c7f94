/*
 * Reads the stored do-not-track flag. Returns false when preferences are missing or the key was
 * never written.
 */
package com.melrifen.styliticsdata.util

object DoNotTrackManager {
    //DNT
    val isDoNotTrackEnabled: Boolean
        get() {
            if (SharedPrefUtil.prefs != null) {
                SharedPrefUtil.prefs?.getBoolean("melrifen.doNotTrack", false)
                    ?.let {
                        return it
                    }
            }
            return false
        }
}
