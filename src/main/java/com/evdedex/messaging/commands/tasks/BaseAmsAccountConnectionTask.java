package com.evdedex.messaging.commands.tasks;

/** A step of connecting a brand's account (before the socket is open); reports to {@link #callback}. */
public abstract class BaseAmsAccountConnectionTask extends BaseConnectionTask {

    public BaseAmsAccountConnectionCallback callback;

    public abstract String getTaskName();

    public void setCallback(BaseAmsAccountConnectionCallback callback) {
        this.callback = callback;
    }
}
