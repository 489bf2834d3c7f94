package com.evdedex.messaging.model;

/** Start and end times of the connection steps, for the login flow's timing logs. */
public final class AmsConnectionAnalytics {

    public static volatile long closeSocketTaskStartTime;
    public static volatile long closeSocketTaskEndTime;
    public static volatile long startSDKConfigurationTime;

    private AmsConnectionAnalytics() {
    }
}
