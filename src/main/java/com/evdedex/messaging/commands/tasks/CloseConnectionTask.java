/*
 * Closes the account's AMS socket and reports back through the inherited callback. The socket URL
 * from AccountsController is the key into SocketManager. When the current state's ordinal is 1, 2
 * or 3, the task registers a state listener and then asks the socket handler to disconnect. The
 * listener reports success on ordinal 4 or 5 and an error on any state other than 3. Any other
 * starting state succeeds at once.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketHandler;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

/**
 * close app socket
 */
public class CloseConnectionTask extends BaseAmsAccountConnectionTask {

    public final AccountsController accountsController;

    public CloseConnectionTask(AccountsController accountsController) {
        this.accountsController = accountsController;
    }

    @Override
    public String getTaskName() {
        return "CloseConnectionTask";
    }

    @Override
    public void execute() {
        LPLog.d(getTaskName(), "Running close socket task...");

        // store start time in ms
        AmsConnectionAnalytics.closeSocketTaskStartTime = System.currentTimeMillis();

        String socketId = accountsController.getSocketUrl(accountId);
        SocketState state = SocketManager.getInstance().getSocketState(socketId);
        LPLog.i(getTaskName(), "Current socket state: " + state);

        // only these socket states need to be closed
        int ordinal = state.ordinal();
        if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
            // The listener is registered before disconnect is called, so a state change raised by
            // the disconnect itself is not missed.
            SocketManager.getInstance().registerToSocketState(socketId, new SocketStateAdapter() {
                @Override
                public void onSocketStateChanged(SocketState newState) {
                    LPLog.i(getTaskName(), "new socket state:" + newState.name());
                    switch (newState.ordinal()) {
                        case 3:
                            // still closing, wait for the next state
                            break;
                        case 4:
                        case 5:
                            // Unregistering here and in the default branch means later state
                            // changes on this socket no longer reach this task's callback.
                            SocketManager.getInstance().unregisterFromSocketState(socketId, this);

                            AmsConnectionAnalytics.closeSocketTaskEndTime = System.currentTimeMillis();

                            // The logged duration is end minus start, so a start of 1,000 and an
                            // end of 1,250 give 250 millis.
                            LPLog.logFlow("AmsConnectionAnalytics", FlowTags.LOGIN, "CloseConnectionTask: task time = " +
                                    (AmsConnectionAnalytics.closeSocketTaskEndTime
                                            - AmsConnectionAnalytics.closeSocketTaskStartTime) + " millis");

                            callback.onSuccess();
                            break;
                        default:
                            SocketManager.getInstance().unregisterFromSocketState(socketId, this);
                            callback.onError(TaskType.CLOSING_SOCKET, LpError.SOCKET, new Exception("Failed to close socket. Current status: " + newState.name()));
                            break;
                    }
                }
            });

            SocketManager socketManager = SocketManager.getInstance();
            LPLog.d("SocketManager", "disconnect " + socketId);
            // The handler map is read under the manager's own lock; if no handler is registered
            // for this URL, nothing is disconnected here.
            synchronized (socketManager.socketHandlersLock) {
                SocketHandler handler = socketManager.socketHandlers.get(socketId);
                if (handler != null) {
                    handler.disconnect();
                }
            }
        } else {
            callback.onSuccess();
        }
    }
}
