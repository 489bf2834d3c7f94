/*
 * Writes downloaded voice-message bytes to a new .m4a file in the audio utilities' voice folder
 * and returns the file's absolute path, or null when the write fails.
 */
package com.evdedex.messaging.background.filesharing.voice;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.LPAudioUtils;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.DownloadFileTask;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Download voice task
 * Saves the downloaded voice message to a local file.
 */
public class DownloadVoiceTask extends DownloadFileTask {

    public DownloadVoiceTask(DownloadFileTaskBundle bundle) {
        super(bundle);
    }

    // Defines how to save a local file
    @Override
    public final String d(byte[] bytesArr) {
        LPAudioUtils audioUtils = MessagingFactory.getInstance().messaging.getAudioUtils();
        // A freshly generated unique name is used for each call, so repeated downloads of the same
        // content produce separate files instead of overwriting one.
        File file = new File(audioUtils.getVoiceFolder(), UniqueID.generate() + ".m4a");
        LPLog.b("LPAudioUtils", "saveByteArrayToDisk: filePath: " + file.getAbsolutePath());
        // Try-with-resources closes the stream on success and on both failure paths.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(bytesArr);
        } catch (FileNotFoundException e) {
            LPLog.f("LPAudioUtils", ErrorCode.ERR_00000029, "saveByteArrayToDisk: File not found", e);
            // Every failure is logged and reported as null rather than thrown, so a null return
            // means nothing usable was written.
            return null;
        } catch (IOException e) {
            LPLog.f("LPAudioUtils", ErrorCode.ERR_0000002A, "saveByteArrayToDisk: IOException", e);
            return null;
        }
        LPLog.b("LPAudioUtils", "saveByteArrayToDisk: file absolute path: " + file.getAbsolutePath());
        // The path is returned only after the whole byte array has been written without an
        // exception.
        return file.getAbsolutePath();
    }
}
