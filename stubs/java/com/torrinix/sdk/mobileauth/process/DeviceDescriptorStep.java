// Stand-in for the mobile-auth SDK's DeviceDescriptorStep (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.process;

import android.content.Context;
import java.util.Map;

/**
 * Describes the device that authenticates.
 */
public interface DeviceDescriptorStep {
    Map<String, String> execute(Context context);
}
