package com.evdedex.infra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.evdedex.infra.log.LPLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for file sharing: the encoded thumbnail sent with an upload, and the per-brand
 * folders that downloaded images are written to.
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * The folders under the app's files dir: full-size images and their small previews.
     */
    public enum ImageFolderType {
        FULL("images/full"),
        PREVIEW("images/preview");

        private final String path;

        ImageFolderType(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * The bitmap as a JPEG, encoded in base64 (no line breaks); null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the image bytes into the brand's folder of the given type and returns the file's
     * path, or null if it could not be written. A null file name gets a new unique name.
     */
    public static String saveBitmapToDisk(Context context, byte[] imageBytes, String brandId, ImageFolderType folderType, String fileName) {
        if (context == null || imageBytes == null) {
            return null;
        }
        File folder = new File(context.getFilesDir(), folderType.getPath() + File.separator + brandId);
        if (!folder.exists() && !folder.mkdirs()) {
            LPLog.w(TAG, "Cannot create image folder " + folder);
            return null;
        }
        String name = fileName != null ? fileName : UniqueID.generate() + ".jpg";
        File file = new File(folder, name);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(imageBytes);
        } catch (IOException e) {
            LPLog.w(TAG, "Cannot write image " + file + ": " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }
}
