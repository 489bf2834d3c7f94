package com.evdedex.messaging.background.filesharing.image;

import android.content.Context;

import com.evdedex.messaging.background.filesharing.UploadFileTaskBundle;

/**
 * Upload bundle of an image: besides the file bundle's values, the image's URI, its type extension
 * and its content type. (Like the compiled form it comes from, its h and i hide the file bundle's
 * h and i inside image bundles.)
 */
public abstract class UploadImageTaskBundle extends UploadFileTaskBundle {

    /** The image's URI. */
    public String e;
    /** The image's content (MIME) type. */
    public String h;
    /** The image's type extension, upper case ("PNG"). */
    public String i;

    /** Finishes the bundle for upload number sequence, reading the image with context. */
    public abstract UploadImageTaskBundle b(int sequence, Context context);
}
