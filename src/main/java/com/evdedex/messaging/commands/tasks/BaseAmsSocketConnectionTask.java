package com.evdedex.messaging.commands.tasks;

/** A step of starting the session over an open socket; reports to {@link #callback}. */
public abstract class BaseAmsSocketConnectionTask extends BaseConnectionTask {

    public BaseAmsSocketConnectionCallback callback;

    /** The brand's account the task runs for. */
    public void init(String accountId) {
        this.accountId = accountId;
    }
}
