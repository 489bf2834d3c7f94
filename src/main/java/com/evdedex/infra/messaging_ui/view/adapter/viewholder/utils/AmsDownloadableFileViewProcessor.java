package com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Maps a file load status onto the status icon. Subclasses supply the progress, completed and
 * not-started visuals.
 */
public abstract class AmsDownloadableFileViewProcessor {

    private static final String TAG = "AmsDownloadableFileViewProcessor";

    public final ImageView fileStatusView;
    public final View rootView;
    public long fileRowId;
    public String localUrl;
    public String previewUrl;
    public final MessagingChatMessage.MessageType messageType;
    public String fileType;

    public AmsDownloadableFileViewProcessor(View rootView, MessagingChatMessage.MessageType messageType) {
        // -1 means no file row. restoreFromBundle keeps the current id when the bundle lacks the
        // key.
        fileRowId = -1;

        this.rootView = rootView;
        fileStatusView = (ImageView) rootView.findViewById(R.id.messages_cell_download_icon);

        this.messageType = messageType;

        LPLog.debug(TAG, fileStatusView.hashCode() + " ctor AmsConsumerFileViewHolder. holder hashcode: " + this.hashCode());

    }

    public abstract void showProgress();

    public abstract void showCompleted();

    public abstract void showNotStarted();


    /**
     * The URLs and file type become null when their keys are absent. The row id instead keeps its
     * previous value.
     */
    public final void restoreFromBundle(Bundle bundle) {

        fileRowId = bundle.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        localUrl = bundle.getString("EXTRA_LOCAL_URL", null);
        previewUrl = bundle.getString("EXTRA_PREVIEW", null);
        fileType = bundle.getString("EXTRA_FILE_TYPE", null);

        int loadStatusValue = bundle.getInt("EXTRA_LOAD_STATUS", -1);
        // -1 means the bundle carries no status, so no indicator change is made. The value is used
        // as an enum ordinal and must be below values().length, or indexing throws.
        if (-1 < loadStatusValue) {
            boolean hasLocalImage = bundle.getBoolean("EXTRA_FULL_IMAGE_EXISTS", false);
            FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.values()[loadStatusValue];

            // A local file selects the download flow. Otherwise the upload flow runs only with a
            // preview or for consumer documents and voice; any other message leaves the indicator
            // untouched.
            if (!TextUtils.isEmpty(localUrl) || hasLocalImage) {
                applyLoadStatus(loadStatus);
            } else {
                boolean hasImagePreview = bundle.getBoolean("EXTRA_PREVIEW_IMAGE_EXISTS", false);
                if (!TextUtils.isEmpty(previewUrl) || hasImagePreview ||
                        messageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT || messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {

                    applyUploadLoadStatus(loadStatus);
                }
            }
        }
    }

    /**
     * Upload flow. FAILED shows the resend icon, or the play icon for voice, in place of progress.
     */
    public final void applyUploadLoadStatus(FilesTable.LoadStatus loadStatus) {
        LPLog.debug(TAG, fileStatusView.hashCode() + " applyLoadStatusForUploadFlow " + loadStatus);
        switch (loadStatus) {
            case NOT_STARTED:
            case PREVIEW_ERROR:
                showNotStarted();
                break;
            case UPLOADING:
            case DOWNLOADING:
            case PROCESSING:
            case REQUESTING_URL:
                showProgress();
                break;
            case COMPLETED:
                showCompleted();
                break;
            case FAILED:
                // Reset first: it stops any running animation and re-shows the voice duration. The
                // duration is then hidden below, so swapping these steps would leave it visible.
                resetStatusIndicator();
                fileStatusView.setVisibility(View.VISIBLE);
                int resId = R.drawable.ic_messages_cell_resend_icon;
                if (messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    resId = R.drawable.br_play_voice;
                }

                fileStatusView.setImageResource(resId);
                if (messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    rootView.findViewById(R.id.messages_cell_voice_duration).setVisibility(View.INVISIBLE);
                }

                break;
        }
    }

    public final void applyLoadStatus(FilesTable.LoadStatus loadStatus) {
        LPLog.debug(TAG, fileStatusView.hashCode() + " applyLoadStatusForUploadFlow " + loadStatus);

        // The download flow starts with the icon hidden. NOT_STARTED counts as completed because
        // the file is already local. PREVIEW_ERROR has no case and just stays hidden.
        fileStatusView.setVisibility(View.INVISIBLE);

        switch (loadStatus) {
            case NOT_STARTED:
            case COMPLETED:
                showCompleted();
                break;
            case FAILED:
                resetStatusIndicator();
                break;
            case UPLOADING:
            case DOWNLOADING:
            case PROCESSING:
            case REQUESTING_URL:
                showProgress();
                break;
        }
    }

    public final void startFailedAnimation() {
        LPLog.debug(TAG, fileStatusView.hashCode() + " startFailedAnimation fileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        // Starts only when no animation is running, so repeated calls do not restart the blink.
        if (fileStatusView.getAnimation() == null) {
            // Set Animation
            Animation ROTATE_ANIMATION = AnimationUtils.loadAnimation(fileStatusView.getContext(), R.anim.blink);

            fileStatusView.setImageResource(R.drawable.br_play_voice);
            fileStatusView.startAnimation(ROTATE_ANIMATION);
        }
    }

    public final void startProgressBar() {
        LPLog.debug(TAG, fileStatusView.hashCode() + " startProgressBar fileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        // Same guard: a spinner already running is left alone.
        if (fileStatusView.getAnimation() == null) {
            UIUtils.startAnimation(fileStatusView, R.drawable.reload_animation);
        }
    }

    public final void resetStatusIndicator() {
        LPLog.debug(TAG, fileStatusView.hashCode() + " startProgressBar fileStatusView.getAnimation() = " + fileStatusView.getAnimation());

        if (fileStatusView.getAnimation() != null) {
            fileStatusView.clearAnimation();
        }

        // Voice messages get their duration label back whenever the indicator is reset.
        if (messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.messages_cell_voice_duration).setVisibility(View.VISIBLE);
        }

    }
}
