/*
 * Fills in an image re-upload bundle from the file path held in f: c stores the sequence number in
 * g and derives the upper-case extension in i and the MIME type in h before logging all three.
 */
package com.evdedex.messaging.background.filesharing.image;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.background.filesharing.UploadFileTaskBundle;

/**
 * ReUpload image task bundle
 */
public class ReUploadImageTaskBundle extends UploadImageTaskBundle {
    public String m;
    public String n;
    public long o;

    // derive the image type extension and content type from the file
    public final void c(int sequence){
        g = sequence;
        // The extension comes from the path in f and is stored upper-case. The MIME lookup below
        // lower-cases it again, so a JPG extension is looked up as jpg; an unknown extension
        // leaves h null.
        i = MimeTypeMap.getFileExtensionFromUrl(f).toUpperCase();
        h = MimeTypeMap.getSingleton().getMimeTypeFromExtension(i.toLowerCase());
        LPLog.b("ReUploadImageTaskBundle", new StringBuilder("build: mImageUri: ").append(e).append(" mImageTypeExtension = ").append(i)
                .append(" mImageContentType = ").append(h).toString());
    }

    @Override
    public final UploadFileTaskBundle a(int sequence) {
        throw null;
    }

    @Override
    public final UploadImageTaskBundle b(int sequence, Context context) {
        throw null;
    }
}
