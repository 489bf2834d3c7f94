/*
 * Prepares a voice-message upload in its constructor: it reads the local file named by the bundle
 * into memory, builds a base64 PNG thumbnail from a bundled drawable, looks up the PNG MIME type,
 * then builds a SendVoiceCommand and calls g. The overridden accessors hand the file bytes, the
 * bundle's sequence, the thumbnail and the bundle back to the base upload task.
 */
package com.evdedex.messaging.background.filesharing.voice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.AndroidFrameworkUtils;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.R;
import com.evdedex.messaging.background.filesharing.BaseUploadTask;
import com.evdedex.messaging.background.filesharing.UploadFileTaskBundle;
import com.evdedex.messaging.commands.SendVoiceCommand;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UploadVoiceTask extends BaseUploadTask {

    public final UploadFileTaskBundle i;
    public String j;
    public String k;

    /**
     * The order matters: f, j and k must all be set before i runs, because i passes k into the
     * command it builds.
     */
    public UploadVoiceTask(UploadFileTaskBundle bundle, Integer sequence) {
        super(sequence);
        this.i = bundle;

        // Set the file as Byte array
        File file = new File(bundle.f);
        // The buffer is sized from the file length cast to int, and a single read call then fills
        // it.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
            buf.read(bytes, 0, bytes.length);
            this.f = bytes;
        } catch (IOException e) {
            LPLog.f("UploadVoiceTask", ErrorCode.ERR_000000B2, "UploadVoiceTask: cannot extract file byteArray. Aborting upload file", e);
            // On a read failure the constructor stops here, so j and k stay null and i is never
            // called, which means no send command is built.
            return;
        }

        // Set a default thumbnail
        Bitmap src = BitmapFactory.decodeResource(AndroidFrameworkUtils.getResources(), R.drawable.lp_voice_message_thumbnail);
        this.j = ImageUtils.bitmapToBase64(src);

        // Set the mime type
        k = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
        // The local file path is passed on as the command's local path; null is passed for the
        // data URI argument.
        i(null, bundle.f);
    }

    @Override
    public final byte[] b() {
        return f;
    }

    @Override
    public final int c() {
        // The upload sequence is taken from the bundle's g field, not from the sequence given to
        // the constructor.
        return i.g;
    }

    @Override
    public final String d() {
        return j;
    }

    @Override
    public final UploadFileTaskBundle e() {
        return i;
    }

    /**
     * Builds the SendVoiceCommand into a from the bundle's fields, the local path and the MIME
     * type in k, then calls g.
     */
    public void i(String dataUri, String localFilePath) {
        // build a new Voice Command
        Messaging messaging = MessagingFactory.getInstance().messaging;
        UploadFileTaskBundle bundle = this.i;
        a = new SendVoiceCommand(bundle.j, // Masked message
                messaging,
                bundle.b,
                bundle.a,
                bundle.h,
                localFilePath,
                bundle.i,
                k // mimeType
        );
        g();
    }
}
