// Stand-in for the mobile-auth SDK's DefaultDescriptorStep (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal;

import android.content.Context;
import android.os.Build;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes the device by its make, model, OS level and app package.
 */
public class DefaultDescriptorStep implements DeviceDescriptorStep {
    @Override
    public Map<String, String> execute(Context context) {
        Map<String, String> descriptor = new LinkedHashMap<>();
        descriptor.put("manufacturer", String.valueOf(Build.MANUFACTURER));
        descriptor.put("model", String.valueOf(Build.MODEL));
        descriptor.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        descriptor.put("package", context.getPackageName());
        return descriptor;
    }
}
