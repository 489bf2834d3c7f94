/*
 * Closes a dialog, but only when the given dialog id belongs to the currently active dialog. In
 * that case it builds a close request with the brand's socket URL and the active dialog's
 * conversation and dialog ids and sends it. Any other case is only logged.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.socket.requests.CloseDialogRequest;

public class CloseDialogCommand implements Command {

    public final String c;
    public final String b;
    public final AmsDialogs a;
    /**
     * The callback is copied onto the request only when execute runs, so it must be assigned
     * before execute to be attached.
     */
    public ICallback d;
    /**
     * Holds the request from the most recent successful execute; it stays null when execute
     * aborts.
     */
    public CloseDialogRequest e;

    public CloseDialogCommand(AmsDialogs dialogs, String dialogId, String brandId) {
        this.a = dialogs;
        this.c = brandId;
        this.b = dialogId;
    }

    @Override
    public final void execute() {
        final Dialog dialog = a.getActiveDialog();
        if (dialog == null) {
            LPLog.e("CloseDialogCommand", ErrorCode.ERR_000000E4,"No open dialog found. Aborting resolve conversation command.");
            return;
        }
        // check that the dialog tobe closed is the current active dialog
        if (dialog.dialogId.equalsIgnoreCase(b)) {
            // The id match above ignores case, so an active dialog id of AB12 also matches ab12.
            e = new CloseDialogRequest(a.messaging.accountsController.getSocketUrl(c), dialog.conversationId, dialog.dialogId);
            e.callback = d;
            SocketManager.getInstance().send(e);
        } else {
            LPLog.e("CloseDialogCommand", ErrorCode.ERR_000000E3, "The dialog with this ID (" + b + ") is not an active dialog");
        }
    }
}
