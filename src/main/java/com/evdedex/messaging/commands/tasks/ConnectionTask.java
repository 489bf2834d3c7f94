package com.evdedex.messaging.commands.tasks;

import android.content.ContentValues;

import com.evdedex.infra.configuration.ConfigurableResource;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.HashMap;

/**
 * Work a connection task runs off the calling thread. Kind 1: the SDK configuration report of a
 * CollectSDKConfigurationDataTask (every configurable resource with its current value), after which
 * the publish date is stored so the report runs again only after 30 days. Kind 3: a
 * HandlePendingMessagesTask's messages still PENDING when the connection came back are marked
 * failed (ERROR), so the consumer can resend them.
 */
public class ConnectionTask implements Runnable {

    /** Configurable resources by type: resource id to name. Filled by the host's configuration setup. */
    public static final HashMap<ConfigurableResource.ResourceType, HashMap<Integer, String>> CONFIGURABLE_RESOURCES = new HashMap<>();

    private final BaseConnectionTask task;
    private final int kind;

    public ConnectionTask(BaseConnectionTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            HandlePendingMessagesTask pendingTask = (HandlePendingMessagesTask) task;
            ContentValues values = new ContentValues();
            values.put("status", MessagingChatMessage.MessageState.ERROR.ordinal());
            DataBaseExecutor.execute(() -> {
                int failed = pendingTask.messages.dbHelper.update(values, "status=?", new String[]{String.valueOf(MessagingChatMessage.MessageState.PENDING.ordinal())});
                LPLog.d("HandlePendingMessagesTask", failed + " pending messages marked as failed");
            });
            return;
        }
        BaseAmsAccountConnectionTask accountTask = (BaseAmsAccountConnectionTask) task;
        if (kind == 1) {
            StringBuilder report = new StringBuilder("Android configuration:\n");
            for (ConfigurableResource.ResourceType type : ConfigurableResource.ResourceType.values()) {
                HashMap<Integer, String> resources = CONFIGURABLE_RESOURCES.get(type);
                if (resources != null) {
                    report.append(CollectSDKConfigurationDataTask.describeConfiguration(resources, type));
                }
            }
            LPLog.d(accountTask.getTaskName(), report.toString());
            PreferenceManager.setLongValue("configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
            LPLog.logFlow("AmsConnectionAnalytics", FlowTags.LOGIN, "CollectSDKConfigurationDataTask: task time = "
                    + (System.currentTimeMillis() - AmsConnectionAnalytics.startSDKConfigurationTime) + " millis");
        }
        accountTask.callback.onSuccess();
    }
}
