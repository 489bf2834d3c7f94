package com.evdedex.messaging.background.filesharing.image;

import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.background.DownloadFileTask;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;

/**
 * Download image task
 * Saves the downloaded image to disk.
 */
public class DownloadImageTask extends DownloadFileTask {

    public DownloadImageTask(DownloadFileTaskBundle bundle) {
        super(bundle);
    }

    // Save image to disk
    @Override
    public final String d(byte[] bytesArr) {
        // Writes the bytes into the full-size image folder through ImageUtils and returns whatever
        // ImageUtils.j returns for that write.
        return ImageUtils.saveBitmapToDisk(
                b.i,
                bytesArr, // image content
                b.a,
                ImageUtils.ImageFolderType.FULL, // folder type
                null
        );
    }
}
