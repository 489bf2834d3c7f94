/*
 * Process-wide holder that creates the Messaging object once and starts Infra initialization for
 * it. getInstance lazily builds the single factory with double-checked locking. initialize is
 * synchronized, builds Messaging only on the first call, and re-runs Infra.init on every call.
 */
package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.infra.Infra;
import com.evdedex.infra.statemachine.InitProcess;

public class MessagingFactory {

    public static MessagingFactory instance;
    public Messaging messaging;

    /**
     * Get instance of MessagingFactory
     */
    public static MessagingFactory getInstance() {
        if (instance == null) {
            synchronized (MessagingFactory.class) {
                if (instance == null) {
                    instance = new MessagingFactory();
                }
            }
        }
        return instance;
    }

    public final synchronized void initialize(Context applicationContext, MessagingInitData initData, InitProcess initProcess) {
        if (messaging == null) {
            // The repositories open the SDK database with the application context: Infra has it first.
            Infra.instance.setApplicationContext(applicationContext.getApplicationContext() != null ? applicationContext.getApplicationContext() : applicationContext);
            messaging = new Messaging();
        }

        // Runs on every call, each time with a new InitCallback that wraps the same messaging
        // instance.
        Infra.instance.init(applicationContext, initData, new Messaging.InitCallback(messaging, initProcess, applicationContext, initData));
    }
}
