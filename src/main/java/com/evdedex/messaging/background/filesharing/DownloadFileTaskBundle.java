package com.evdedex.messaging.background.filesharing;

import android.content.Context;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.Messaging;

/**
 * What a download of a shared file needs: the file's path on the file service (swift), the rows
 * of the file and of its message, and the brand/target it belongs to. Field a is the brand id and
 * i the application context, the names the download tasks read.
 */
public class DownloadFileTaskBundle {

    public final Messaging messaging;
    public final String targetId;
    /** The brand id. */
    public final String a;
    public final String swiftPath;
    public final long fileRowId;
    public final long messageRowId;
    /** The application context the file is saved with. */
    public final Context i;

    public DownloadFileTaskBundle(Messaging messaging, String targetId, String brandId, String swiftPath, long fileRowId, long messageRowId) {
        this.messaging = messaging;
        this.targetId = targetId;
        this.a = brandId;
        this.swiftPath = swiftPath;
        this.fileRowId = fileRowId;
        this.messageRowId = messageRowId;
        this.i = Infra.instance.context;
    }
}
