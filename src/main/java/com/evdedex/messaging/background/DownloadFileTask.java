/*
 * Downloads one shared file in a chain of asynchronous steps: execute sends a socket request, its
 * success callback starts download, and the HTTP callback hands the bytes to the subclass's d. All
 * steps share the bundle b. Each status change is written to the file's row on DataBaseExecutor,
 * and any failing step ends the chain in fail.
 */
package com.evdedex.messaging.background;

import android.text.TextUtils;

import com.evdedex.api.response.BaseGenerateURLResponse;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.request.HttpOpenStreamRequest;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;
import com.evdedex.messaging.network.socket.requests.BaseGetUrlRequest;

import org.json.JSONException;
import org.json.JSONObject;


import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a shared file: asks the service (socket, "ms.GenerateURLForDownloadFile") for a signed
 * URL of the file's swift path, fetches the bytes from the file service (swift domain of the
 * brand), lets the subclass save them (d) and stores the local path and the load status in the
 * file's row, telling the screen at each change.
 */
public abstract class DownloadFileTask {

    private static final String TAG = "DownloadFileTask";

    public final DownloadFileTaskBundle b;

    public DownloadFileTask(DownloadFileTaskBundle bundle) {
        this.b = bundle;
    }

    /** Saves the downloaded bytes on the device; returns the local path, or null when it failed. */
    public abstract String d(byte[] bytesArr);

    public void execute() {
        Messaging messaging = b.messaging;
        // Written before any check, so a download that fails at once still records REQUESTING_URL
        // and then FAILED.
        setStatus(null, FilesTable.LoadStatus.REQUESTING_URL);
        String socketUrl = messaging.accountsController.getSocketUrl(b.a);
        // Without a socket URL no request is sent and the file is marked failed.
        if (TextUtils.isEmpty(socketUrl)) {
            fail("no socket url for brand " + b.a);
            return;
        }
        JSONObject fields = new JSONObject();
        // A JSONException here marks the file failed instead of escaping to the caller.
        try {
            fields.put("relativePath", b.swiftPath);
        } catch (JSONException e) {
            fail(e.getMessage());
            return;
        }
        BaseGetUrlRequest request = new BaseGetUrlRequest(socketUrl, "ms.GenerateURLForDownloadFile", fields);
        // Only a successful reply moves on to download; any error string from the service ends as
        // FAILED.
        request.callback = new BaseGetUrlRequest.UrlCallback() {
            @Override
            public void onSuccess(BaseGenerateURLResponse response) {
                download(response);
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        };
        SocketManager.getInstance().send(request);
    }

    private void download(BaseGenerateURLResponse response) {
        // The domain comes from the account when the URL arrives; getOrCreateAccount makes an
        // account if none exists, so an empty domain is the only failure here.
        String swiftDomain = b.messaging.accountsController.getOrCreateAccount(b.a).getConnectionParam("swift");
        if (TextUtils.isEmpty(swiftDomain)) {
            fail("no file service domain for brand " + b.a);
            return;
        }
        setStatus(null, FilesTable.LoadStatus.DOWNLOADING);
        HttpOpenStreamRequest httpRequest = new HttpOpenStreamRequest(response.signedUrl(swiftDomain));
        httpRequest.callback = new ICallback<Response, Exception>() {
            @Override
            public void onSuccess(Response value) {
                byte[] bytes;
                // try-with-resources closes the body even when bytes() throws; a null body counts
                // as a failure.
                try (ResponseBody body = value.body()) {
                    if (body == null) {
                        fail("empty file response");
                        return;
                    }
                    bytes = body.bytes();
                } catch (Exception e) {
                    fail(e.getMessage());
                    return;
                }
                // The subclass's d decides success: a non-null path is stored as COMPLETED, and
                // null fails.
                String localPath = d(bytes);
                if (localPath == null) {
                    fail("the file could not be saved");
                } else {
                    setStatus(localPath, FilesTable.LoadStatus.COMPLETED);
                }
            }

            @Override
            public void onError(Exception error) {
                fail(error.getMessage());
            }
        };
        HttpHandler.execute(httpRequest);
    }

    /**
     * localPath is null for every status but COMPLETED. The row is updated before the target is
     * notified, so the screen reads the new status.
     */
    private void setStatus(String localPath, FilesTable.LoadStatus status) {
        DataBaseExecutor.execute(() -> {
            b.messaging.amsFiles.updateFile(b.fileRowId, localPath, status);
            b.messaging.amsMessages.notifyFileUpdated(b.targetId);
        });
    }

    /**
     * Each failure is logged with the swift path and stored as FAILED with no local path; nothing
     * retries.
     */
    private void fail(String error) {
        LPLog.e(TAG, ErrorCode.ERR_0000016L, "Download of " + b.swiftPath + " failed: " + error);
        setStatus(null, FilesTable.LoadStatus.FAILED);
    }
}
