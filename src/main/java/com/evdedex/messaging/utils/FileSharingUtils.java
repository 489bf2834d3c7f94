/*
 * Maps a content URI to a file-sharing category by asking the content resolver for its MIME type
 * and turning that type into an extension. The category's common file type then decides whether it
 * counts as a document.
 */
package com.evdedex.messaging.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.background.filesharing.FileSharingType;

public class FileSharingUtils {

    private static final String LOG_TAG = "FileSharingUtils";

    public static FileSharingType getFileSharingType(Context context, String uri) {
        FileSharingType type = FileSharingType.UNKNOWN;

        try {
            Uri myUri = Uri.parse(uri);
            ContentResolver cR = context.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // An unknown or unmapped MIME type gives a null extension, which leaves the result as
            // UNKNOWN.
            String extension = mime.getExtensionFromMimeType(cR.getType(myUri));
            if(extension != null) {
                type = FileSharingType.fromExtension(extension);
            }
        } catch (Exception e) {
            LPLog.error(LOG_TAG, ErrorCode.ERR_000000B8, "Failed to get file sharing type.", e);
        }

        return type;
    }

    public static boolean isDocument(FileSharingType type) {
        // A null type counts as not a document.
        return ((type != null) && (type.commonFileType == FileSharingType.CommonFileType.DOCUMENT));
    }

}
