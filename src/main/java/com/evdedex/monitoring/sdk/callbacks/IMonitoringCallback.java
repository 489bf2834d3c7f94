/*
 * Callback that receives either a map of URLs on success or an exception.
 */
package com.evdedex.monitoring.sdk.callbacks;

import java.util.HashMap;

public interface IMonitoringCallback <T, E extends Throwable> {

    void onSuccess(HashMap urls);

    void onError(Exception e);
}
