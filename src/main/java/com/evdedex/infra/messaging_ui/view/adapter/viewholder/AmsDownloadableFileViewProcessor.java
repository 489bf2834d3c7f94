/*
 * Holds the state of a file or voice message cell's status icon and chooses what that icon shows
 * from a stored load status. loadFromBundle reads the row id, URLs, type and status from a Bundle.
 * It sends the status to applyLoadStatus when a full local copy exists, or to
 * applyUploadLoadStatus when only a preview exists or the message is a document or voice message.
 * Both map status ordinals onto three abstract show methods that subclasses implement. Shared
 * helpers start an icon animation only when none is running, or clear it and reveal the voice
 * duration label.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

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

public abstract class AmsDownloadableFileViewProcessor {
    public final MessagingChatMessage.MessageType messageType;
    /**
     * -1 means no row is set yet; loadFromBundle keeps the current value when the bundle has no
     * EXTRA_FILE_ROW_ID.
     */
    public long fileRowId = -1L;
    public String localUrl;
    public String fileType;
    public String previewUrl;
    public final View rootView;
    public final ImageView fileStatusView;

    public AmsDownloadableFileViewProcessor(View view, MessagingChatMessage.MessageType type) {
        rootView = view;
        // file status icon
        fileStatusView = view.findViewById(R.id.messages_cell_download_icon);
        messageType = type;
        // Each log line starts with the icon view's hash code, which ties the entries to one
        // cell's icon.
        LPLog.b(LOG_TAG, fileStatusView.hashCode() + " ctor AmsConsumerFileViewHolder. holder hashcode: " + hashCode());
    }

    private static final String LOG_TAG = "AmsDownloadableFileViewProcessor";

    public final void loadFromBundle(Bundle bundle) {
        // localUrl, previewUrl and fileType are reset to null when their keys are missing, but
        // fileRowId keeps its previous value.
        fileRowId = bundle.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        localUrl = bundle.getString("EXTRA_LOCAL_URL", null);
        previewUrl = bundle.getString("EXTRA_PREVIEW", null);
        fileType = bundle.getString("EXTRA_FILE_TYPE", null);
        int loadStatusInt = bundle.getInt("EXTRA_LOAD_STATUS", -1);
        // A missing or negative status leaves the icon untouched. Otherwise the value is used
        // directly as an index into LoadStatus.values(), so a value at or past the number of
        // constants throws ArrayIndexOutOfBoundsException.
        if (loadStatusInt > -1) {
            boolean fullImageExists = bundle.getBoolean("EXTRA_FULL_IMAGE_EXISTS", false);
            FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.values()[loadStatusInt];
            // Example: with localUrl empty, the full-image flag false and a preview URL set, the
            // upload mapping is used; with localUrl set, the download mapping is used. If none of
            // these hold and the message is neither a document nor a voice message, nothing is
            // applied.
            if (!TextUtils.isEmpty(localUrl) || fullImageExists) {
                applyLoadStatus(loadStatus);
            } else {
                boolean previewImageExists = bundle.getBoolean("EXTRA_PREVIEW_IMAGE_EXISTS", false);
                // documents and voice messages have no preview
                if (!TextUtils.isEmpty(previewUrl) || previewImageExists ||
                        messageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT || messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    applyUploadLoadStatus(loadStatus);
                }
            }
        }
    }

    /**
     * Unlike applyLoadStatus, this mapping does not hide the icon first. Ordinals 0 and 7 show the
     * idle state, 1 to 4 show progress, 5 shows failure, and any other ordinal changes nothing.
     */
    public final void applyUploadLoadStatus(FilesTable.LoadStatus loadStatus) {
        LPLog.b(LOG_TAG, fileStatusView.hashCode() + " applyLoadStatusForUploadFlow " + loadStatus);
        // cases are FilesTable.LoadStatus ordinals
        switch (loadStatus.ordinal()) {
            case 0:
            case 7:
                showIdleState();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                showInProgressState();
                break;
            case 5:
                showFailedState();
                break;
            case 6:
                // For voice messages this call first makes the duration label visible, and the
                // step below hides it again, so the label ends up invisible on this path.
                showVoiceProgressBar();
                // Ordinal 6 shows the icon itself: a play image for voice messages and a resend
                // image for other types.
                fileStatusView.setVisibility(View.VISIBLE);
                if(messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    fileStatusView.setImageResource(R.drawable.br_play_voice);
                } else {
                    fileStatusView.setImageResource(R.drawable.ic_messages_cell_resend_icon);
                }
                if(messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    rootView.findViewById(R.id.messages_cell_voice_duration).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the icon before mapping. Ordinals 0 and 5 show failure, so ordinal 0 counts as failed
     * here but as idle in the upload mapping. Ordinals 1 to 4 show progress, 6 clears the
     * animation, and 7 or any other ordinal leaves the icon hidden.
     */
    public final void applyLoadStatus(FilesTable.LoadStatus loadStatus) {
        LPLog.b(LOG_TAG, fileStatusView.hashCode() + " applyLoadStatusForUploadFlow " + loadStatus);
        fileStatusView.setVisibility(View.INVISIBLE);
        // cases are FilesTable.LoadStatus ordinals
        switch (loadStatus.ordinal()) {
            case 0:
            case 5:
                showFailedState();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                showInProgressState();
                break;
            case 6:
                showVoiceProgressBar();
                break;
            default:
                break;
        }
    }
    
    /**
     * The abstract show methods are the subclass hooks called by the two status mappings above.
     */
    public abstract void showFailedState();

    public abstract void showIdleState();

    public abstract void showInProgressState();

    public final void startFailedAnimation() {
        LPLog.b(LOG_TAG, fileStatusView.hashCode() + " startFailedAnimation mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        // The guard keeps a running animation from being restarted by repeated calls. When none
        // runs, the play image is set and the loaded animation is started.
        if (fileStatusView.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(fileStatusView.getContext(), 2130772006);
            fileStatusView.setImageResource(R.drawable.br_play_voice);
            fileStatusView.startAnimation(animation);
        }
    }

    public final void startProgressBar() {
        LPLog.b(LOG_TAG, fileStatusView.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        // Starts reload_animation only when the icon has no animation, for the same no-restart
        // reason.
        if (fileStatusView.getAnimation() == null) {
            UIUtils.startAnimation(fileStatusView, R.drawable.reload_animation);
        }
    }

    /**
     * Starts nothing: it clears any running icon animation and, for voice messages, makes the
     * duration label visible.
     */
    public final void showVoiceProgressBar() {
        LPLog.b(LOG_TAG, fileStatusView.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        if (fileStatusView.getAnimation() != null) {
            fileStatusView.clearAnimation();
        }
        if(messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.messages_cell_voice_duration).setVisibility(View.VISIBLE);
        }
    }
}
