/*
 * Decides whether SDK configuration data is due for collection and, if so, starts the collection
 * on a new thread. Collection runs when no publish date is stored or the stored one is at least 30
 * days old; otherwise the task succeeds at once. describeConfiguration separately formats
 * configuration entries as text.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.configuration.ConfigurableResource;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.HashMap;
import java.util.Map;

public class CollectSDKConfigurationDataTask extends BaseAmsAccountConnectionTask {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Each entry's key is the resource id looked up in Configuration, and its value is the label
     * printed after configurationId. The resource type's ordinal chooses the getter, and any
     * ordinal above 2 prints unknown value.
     */
    public static StringBuilder describeConfiguration(HashMap<Integer, String> map, ConfigurableResource.ResourceType type) {
        StringBuilder builder = new StringBuilder();
        String value;

        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            value = entry.getValue();

            switch (type.ordinal()) {
                case 0:
                    value = String.valueOf(Configuration.getInteger(entry.getKey()));
                    break;

                case 1:
                    value = String.valueOf(Configuration.getBoolean(entry.getKey()));
                    break;

                case 2:
                    value = String.valueOf(Configuration.getColor(entry.getKey(), 1));

                    break;
                default:
                    value = "unknown value";
                    break;
            }

            builder.append(" configurationId= ").append(entry.getValue())
                    .append(" value= ").append(value)
                    .append("\n");
        }
        return builder;
    }

    @Override
    public String getTaskName() {
        return "CollectConfigurationDataTask";
    }

    @Override
    public void execute() {

        long currentTimeInMillis = System.currentTimeMillis();

        // -1 is the default when no publish date has been stored, and it forces collection.
        long mLastDatePublish =
                PreferenceManager.getInstance().getLongValue("configuration_data_publish_date_preference_key", "appLevelPreferences", -1L);

        LPLog.d(getTaskName(), "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        LPLog.d(getTaskName(), "Android configuration mLastDatePublish: " + mLastDatePublish);

        // 30 days is 30 * 86,400,000 = 2,592,000,000 ms, and the trailing L makes the product a
        // long. A stored 1,000 and a current 2,592,001,000 differ by exactly that amount, so
        // collection runs.
        boolean needsToExecute = mLastDatePublish == -1 || currentTimeInMillis - mLastDatePublish >= 30 * (1000 * 60 * 60 * 24L);

        if (!needsToExecute) {
            LPLog.d(getTaskName(), "Android configuration should not execute");
            callback.onSuccess();
            return;
        }

        AmsConnectionAnalytics.startSDKConfigurationTime = System.currentTimeMillis();
        // This path calls no callback method itself, and execute returns without waiting for the
        // thread.
        Thread thread = new Thread(new ConnectionTask(this, 1));
        thread.start();
    }
}
