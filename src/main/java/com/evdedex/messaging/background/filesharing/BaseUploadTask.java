package com.evdedex.messaging.background.filesharing;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.commands.SendFileCommand;

/**
 * An upload of a consumer's file: the subclass reads the file (f), builds the send command of its
 * kind (a) and calls g(), which runs that command (it stores, uploads and publishes the file).
 */
public abstract class BaseUploadTask {

    private static final String TAG = "BaseUploadTask";

    public final Integer sequence;
    /** The send command that stores, uploads and publishes the file. */
    public SendFileCommand a;
    /** The file's content. */
    public byte[] f;

    public BaseUploadTask(Integer sequence) {
        this.sequence = sequence;
    }

    /** The file's content. */
    public abstract byte[] b();

    /** The upload's sequence. */
    public abstract int c();

    /** The thumbnail, base64. */
    public abstract String d();

    public abstract UploadFileTaskBundle e();

    /** Runs the send command; without one (the file could not be read) nothing is sent. */
    public void g() {
        if (a == null) {
            LPLog.w(TAG, "upload " + sequence + ": no command, nothing is sent");
            return;
        }
        a.execute();
    }
}
